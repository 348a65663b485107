/*
 * Shows the details of a single order, fetched from the server using the id passed in the starting
 * intent. onCreate injects the views, sets up the title bar and a RecyclerView with an empty
 * adapter, then sends an OrderCenterDetailParams request. The result comes back through the
 * HttpTwoCallBack methods. onSuccess parses the response into an OrderCenterDetailData, maps its
 * numeric type and status codes to labels, and replaces the list adapter with one that matches the
 * order type. A failed request only shows a toast, and the screen keeps its layout defaults.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.flow.adapter.WaitOrderDetailAdapter;
import com.dorlenia.app.flow.adapter.WaitOrderWeChatDetailAdapter;
import com.dorlenia.app.flow.adapter.WaitOrderWeiBoDetailAdapter;
import com.dorlenia.app.flow.bean.BookStageData;
import com.dorlenia.app.flow.bean.OrderCenterDetailData;
import com.dorlenia.app.flow.flowParams.OrderCenterDetailParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.view.UITitleBackView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RejectedOrderActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    /**
     * At most one of the three adapter fields ends up on the RecyclerView, and onSuccess picks it
     * by the order's type code.
     */
    private WaitOrderWeiBoDetailAdapter waitOrderWeiBoDetailAdapter;
    private WaitOrderWeChatDetailAdapter waitOrderWeChatDetailAdapter;
    @Bind(R.id.rv_wait_order_details)
    RecyclerView mRecyclerView;
    @ViewInject(R.id.wait_audit_order_title)
    UITitleBackView set_uib;
    /**
     * Stage rows converted from the response; this is set only when the stage list in the response
     * is an ArrayList.
     */
    private List<BookStageData> listBeen;
    private int orderNum;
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
    @Bind(R.id.tv_promotion_claim)
    TextView tv_promotion_claim;
    @Bind(R.id.tv_delivery_status)
    TextView tv_delivery_status;
    @Bind(R.id.tv_denial_reason)
    TextView tv_denial_reason;
    @Bind(R.id.img_pic)
    ImageView img_pic;
    private OrderCenterDetailData orderDatas;
    @Bind(R.id.ly_video_number)
    LinearLayout ly_video_number;
    private WaitOrderDetailAdapter adapter;
    /**
     * Starts empty so it is never null before a response arrives; onSuccess replaces it with the
     * order's book id as text.
     */
    String bookId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rejected_order);
        // Two injection libraries are used: ViewUtils fills the @ViewInject title bar and
        // ButterKnife fills the @Bind fields. Both calls are needed, and both must follow
        // setContentView.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("订单详情");
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager1);
        // Disables nested scrolling, so the list does not send nested scroll events to a scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        // An adapter without data is attached first so the list has one before the response
        // arrives; onSuccess may swap it for another.
        adapter = new WaitOrderDetailAdapter(this);
        mRecyclerView.setAdapter(adapter);
        // The starter must put an Integer extra under "id". The cast unboxes it, so a missing
        // extra throws here before any request is sent.
        int id = (int) getIntent().getSerializableExtra("id");
        OrderCenterDetailParams orderCenterDetailParams=new OrderCenterDetailParams();
        orderCenterDetailParams.id=id;
        // The answer arrives asynchronously in onSuccess or onFailure, tagged with an access id.
        // Only access id 303 is handled on success; replies with any other id are ignored.
        HttpClientTwoUtils.obtain(this,orderCenterDetailParams,this).send();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 303:
                Type commonType = new TypeToken<OrderCenterDetailData>() {
                }.getType();
                orderDatas = analysis.getBean(responseInfo.result, commonType);
                // If parsing yields null, nothing on screen is updated and bookId stays empty.
                if (orderDatas!=null) {
                    bookId = String.valueOf(orderDatas.getBookId());
                    tv_tv_name.setText(orderDatas.getProgName());
                    tv_order_number.setText(orderDatas.getBookNo());
                    // Type code 34 is the only one that keeps the play-volume row visible and
                    // fills it. Codes 35, 36 and 37 hide the row, and any other code leaves both
                    // the type label and the row unchanged.
                    if (orderDatas.getProgLeiXing() == 34) {
                        tv_type.setText("视频");
                        // For type 34 the order must carry a video object, because its count is
                        // read without a null check.
                        tv_play_volume.setText(String.valueOf(orderDatas.getVideo().getVideoNum()));
                    } else if (orderDatas.getProgLeiXing() == 36) {
                        tv_type.setText("微博");
                        ly_video_number.setVisibility(View.GONE);
                    } else if (orderDatas.getProgLeiXing() == 35) {
                        tv_type.setText("微信");
                        ly_video_number.setVisibility(View.GONE);
                    }else if (orderDatas.getProgLeiXing() == 37) {
                        tv_type.setText("官广");
                        ly_video_number.setVisibility(View.GONE);
                    }
                    tv_order_amount.setText(String.valueOf(orderDatas.getBookValue()));
                    tv_promotion_claim.setText(orderDatas.getPromoRequire());
                    PicassoUtils.loadImageViewHolder(context,orderDatas.getImageUrl(),R.drawable.bg_none,img_pic);
                    // Status codes 2 to 5 each get a label; any other code leaves the status text
                    // as the layout set it.
                    if (orderDatas.getBookStatus() == 2) {
                        tv_delivery_status.setText("待核审");
                    } else if (orderDatas.getBookStatus() == 3) {
                        tv_delivery_status.setText("投放中");
                    } else if (orderDatas.getBookStatus() == 4) {
                        tv_delivery_status.setText("已投放");
                    } else if (orderDatas.getBookStatus() == 5) {
                        tv_delivery_status.setText("已拒绝");
                    }
                    // The stage list can hold either a list or a number, so its runtime type
                    // decides which branch runs.
                    if (orderDatas.getWeekStageList() instanceof ArrayList) {
                        Gson gson = new Gson();
                        // Writing the list back to JSON and reading it again with a
                        // List<BookStageData> type turns whatever element objects the parsed list
                        // holds into BookStageData instances.
                        String json = gson.toJson(orderDatas.getWeekStageList()); // json 是字符串
                        listBeen = gson.fromJson(json, new TypeToken<List<BookStageData>>() {
                        }.getType());
                        // Types 34, 35 and 36 each get their own adapter class over the same rows.
                        // For type 37 or any other code, the empty adapter from onCreate stays
                        // attached.
                        if (orderDatas.getProgLeiXing() == 34) {
                            adapter = new WaitOrderDetailAdapter(context);
                            adapter.setData(listBeen);
                            mRecyclerView.setAdapter(adapter);
                        } else if (orderDatas.getProgLeiXing() == 35) {
                            waitOrderWeChatDetailAdapter = new WaitOrderWeChatDetailAdapter(context);
                            waitOrderWeChatDetailAdapter.setData(listBeen);
                            mRecyclerView.setAdapter(waitOrderWeChatDetailAdapter);
                        } else if (orderDatas.getProgLeiXing() == 36) {
                            waitOrderWeiBoDetailAdapter = new WaitOrderWeiBoDetailAdapter(context);
                            waitOrderWeiBoDetailAdapter.setData(listBeen);
                            mRecyclerView.setAdapter(waitOrderWeiBoDetailAdapter);
                        }

                    } else if (orderDatas.getWeekStageList() instanceof Integer) {
                        // A numeric value goes into orderNum, and the list keeps its current
                        // adapter.
                        orderNum = (int) orderDatas.getWeekStageList();
                    }
                    // getSalecpMap() must not return null; only a missing company name is replaced
                    // by an empty string.
                    tv_ad_name.setText(orderDatas.getSalecpMap().getCompName()==null ? "" : orderDatas.getSalecpMap().getCompName() );
                    tv_ad_detail.setText(orderDatas.getPriBusiness() ==null ? "" : orderDatas.getPriBusiness());
                    // Sets the promotion text a second time, now with null turned into an empty
                    // string; because this call comes last, its value is what the screen shows.
                    tv_promotion_claim.setText(orderDatas.getPromoRequire()==null? "" : orderDatas.getPromoRequire());
                    tv_denial_reason.setText(orderDatas.getRefusalReason()==null? "": orderDatas.getRefusalReason());
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // The same network message is shown for every access id, and the screen keeps whatever it
        // was showing before.
        Toast.makeText(this, "加载失败请检查你的网络", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onStart(int accessId) {

    }
}
