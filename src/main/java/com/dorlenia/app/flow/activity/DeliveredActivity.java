/*
 * Shows the details of one order, fetched by its id. onCreate sets up the title bar and the
 * RecyclerView with a placeholder adapter, reads the Integer "id" extra and sends an
 * OrderCenterDetailParams request through HttpClientTwoUtils with this activity as the callback.
 * onSuccess handles only access id 303. It parses the body into OrderCenterDetailData, fills the
 * text views, maps the numeric type and status codes to labels, and swaps in a list adapter that
 * matches the type. The title bar is injected by ViewUtils and the other views by ButterKnife, and
 * both run before any of those fields is used.
 */
package com.dorlenia.app.flow.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.flow.adapter.PutInOrderDetailAdapter;
import com.dorlenia.app.flow.adapter.PutInOrderGuanGuangDetailAdapter;
import com.dorlenia.app.flow.adapter.PutInOrderWechatDetailAdapter;
import com.dorlenia.app.flow.adapter.PutInOrderWeiBoDetailAdapter;
import com.dorlenia.app.flow.bean.OrderCenterDetailData;
import com.dorlenia.app.flow.flowParams.OrderCenterDetailParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.listener.OfficialListener;

/**
 * 商单订单详情页面
 */
public class DeliveredActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, OfficialListener, HttpClientTwoUtils.HttpTwoCallBack {
    /**
     * Filled by xUtils ViewUtils.inject, not by ButterKnife, which is why onCreate calls both
     * injectors.
     */
    @ViewInject(R.id.putin_audit_order_title)
    UITitleBackView set_uib;
    @Bind(R.id.tv_order_number)
    TextView tv_order_number;
    @Bind(R.id.tv_tv_name)
    TextView tv_tv_name;
    @Bind(R.id.tv_type)
    TextView tv_type;
    @Bind(R.id.tv_play_volume)
    TextView tv_play_volume;
    @Bind(R.id.tv_order_amount)
    TextView tv_order_amount;
    @Bind(R.id.tv_ad_name)
    TextView tv_ad_name;
    @Bind(R.id.tv_ad_detail)
    TextView tv_ad_detail;
    @Bind(R.id.tv_actually_deserved)
    TextView tv_actually_deserved;
    @Bind(R.id.tv_promotion_claim)
    TextView tv_promotion_claim;
    @Bind(R.id.tv_delivery_status)
    TextView tv_delivery_status;
    @Bind(R.id.img_picture)
    ImageView img_picture;
    @Bind(R.id.ly_video_number)
    LinearLayout ly_video_number;
    @Bind(R.id.rv_putin_order_details)
    RecyclerView mRecyclerView;//投放单详情明细
    /**
     * Starts as a placeholder created in onCreate. For type 34 it is replaced by an adapter that
     * also knows the booking id.
     */
    private PutInOrderDetailAdapter adapter;
    /**
     * These three adapters stay null unless the response carries their type code: 35, 36 or 37.
     */
    private PutInOrderWechatDetailAdapter putInOrderWechatDetailAdapter;
    private PutInOrderWeiBoDetailAdapter putInOrderWeiBoDetailAdapter;
    private PutInOrderGuanGuangDetailAdapter putInOrderGuanGuangDetailAdapter;

    /**
     * Null until the 303 response arrives. It is only read inside onSuccess.
     */
    private OrderCenterDetailData orderDatas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before either injector runs, because both look up ids in the
        // content view.
        setContentView(R.layout.activity_delivered);
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("订单详情");
        //绑定投放单条目
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager1);
        // Stops the list from taking part in nested scrolling with an enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Gives the list an adapter before any data comes back. onSuccess replaces it once the
        // order type is known.
        adapter = new PutInOrderDetailAdapter(this);
        mRecyclerView.setAdapter(adapter);

        // The caller must put an Integer under "id". A missing extra fails when it is unboxed, and
        // a value of another type fails at the cast.
        int data = (Integer) getIntent().getSerializableExtra("id");
        OrderCenterDetailParams orderCenterDetailParams = new OrderCenterDetailParams();
        orderCenterDetailParams.id = data;
        // The answer comes back through onSuccess or onFailure with an access id. Only 303 is
        // handled below.
        HttpClientTwoUtils.obtain(this, orderCenterDetailParams, this).send();
    }

    /**
     * Both click callbacks exist only to satisfy the listener interfaces and do nothing.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onClick(int id) {

    }

    @Override
    public void onBackImageClick() {
        // The title bar's back image closes this screen.
        finish();
    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> result, int accessId) {
        switch (accessId) {
            case 303:
                // Parses the raw response body into the detail bean. Every line below reads from
                // it.
                orderDatas = analysis.getBean(result.result, new TypeToken<OrderCenterDetailData>() {
                }.getType());
                tv_tv_name.setText(orderDatas.getProgName());
                tv_order_number.setText(orderDatas.getBookNo());//订单编号
                // When SalecpMap is absent, the ad name keeps whatever the layout shows.
                if (orderDatas.getSalecpMap() != null) {
                    tv_ad_name.setText(orderDatas.getSalecpMap().getCompName());
                }
                //类型转换
                if (orderDatas.getProgLeiXing() == 34) {//视频
                    tv_type.setText("视频");
                    // For type 34 the play count is filled only when a video object is present.
                    // The count row stays visible either way.
                    if (orderDatas.getVideo() != null) {
                        tv_play_volume.setText(String.valueOf(orderDatas.getVideo().getVideoNum()));
                    }
                } else if (orderDatas.getProgLeiXing() == 36) {//微博
                    tv_type.setText("微博");
                    // Non-video types hide the play-count row. A code outside 34–37 leaves both
                    // the type text and the row as the layout defines them.
                    ly_video_number.setVisibility(View.GONE);
                } else if (orderDatas.getProgLeiXing() == 35) {//微信
                    tv_type.setText("微信");
                    ly_video_number.setVisibility(View.GONE);
                } else if (orderDatas.getProgLeiXing() == 37) {//官广
                    tv_type.setText("官广");
                    ly_video_number.setVisibility(View.GONE);
                }
                // The amount is shown as String.valueOf of getBookValue, with no formatting.
                tv_order_amount.setText(String.valueOf(orderDatas.getBookValue()));//订单金额
                tv_promotion_claim.setText(orderDatas.getPromoRequire());//推广要求
                tv_ad_detail.setText(orderDatas.getPriBusiness());
                // Loads the order image into img_picture, passing R.drawable.bg_none along with
                // the URL.
                PicassoUtils.loadImageViewHolder(context, orderDatas.getImageUrl(), R.drawable.bg_none, img_picture);//图片
                //预订单状态
                if (orderDatas.getBookStatus() == 2) {
                    // Status codes map to labels: 2 → "待核审", 3 → "投放中", 4 → "已投放", 5 → "已拒绝". Any
                    // other code leaves the text unchanged.
                    tv_delivery_status.setText("待核审");
                } else if (orderDatas.getBookStatus() == 3) {
                    tv_delivery_status.setText("投放中");
                } else if (orderDatas.getBookStatus() == 4) {
                    tv_delivery_status.setText("已投放");
                } else if (orderDatas.getBookStatus() == 5) {
                    tv_delivery_status.setText("已拒绝");
                }
                // Each type gets its own adapter, built with the booking id and given the
                // bookStage rows. For a code outside 34–37 the empty placeholder from onCreate
                // stays in place.
                if (orderDatas.getProgLeiXing() == 34) {//视频
                    adapter = new PutInOrderDetailAdapter(context, orderDatas.getBookId());
                    adapter.setData(orderDatas.getBookStage());//预定单明细
                    mRecyclerView.setAdapter(adapter);
                } else if (orderDatas.getProgLeiXing() == 35) {//微信
                    putInOrderWechatDetailAdapter = new PutInOrderWechatDetailAdapter(context, orderDatas.getBookId());
                    putInOrderWechatDetailAdapter.setData(orderDatas.getBookStage());
                    mRecyclerView.setAdapter(putInOrderWechatDetailAdapter);
                } else if (orderDatas.getProgLeiXing() == 36) {//微博
                    putInOrderWeiBoDetailAdapter = new PutInOrderWeiBoDetailAdapter(context, orderDatas.getBookId());
                    putInOrderWeiBoDetailAdapter.setData(orderDatas.getBookStage());
                    mRecyclerView.setAdapter(putInOrderWeiBoDetailAdapter);
                } else if (orderDatas.getProgLeiXing() == 37) {//官广
                    putInOrderGuanGuangDetailAdapter = new PutInOrderGuanGuangDetailAdapter(context, orderDatas.getBookId());
                    putInOrderGuanGuangDetailAdapter.setData(orderDatas.getBookStage());
                    mRecyclerView.setAdapter(putInOrderGuanGuangDetailAdapter);
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Shows the same network toast whatever the access id or error is, and leaves the views
        // empty.
        Toast.makeText(this, "获取数据失败，请检查网络", Toast.LENGTH_SHORT).show();
    }
}
