/*
 * Shows one order's details and lets the user mark it as put in. onCreate installs a placeholder
 * list adapter and builds the confirm dialog once, then requests the order by its int "id" extra.
 * The replies arrive in onSuccess and onFailure, routed by accessId. Case 303 stores the parsed
 * order in orderDatas, which is shared state that the finish button and the dialog later read; it
 * also fills the header and swaps in the progress adapter that matches the program type. The
 * adapters receive this activity through setListener. The no-argument onClick shows the dialog,
 * whose confirm button sends the stage request through the current type's adapter and closes the
 * screen.
 */
package com.dorlenia.app.flow.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.dorlenia.app.flow.bean.BookStageData;
import com.dorlenia.app.flow.bean.OrderCenterDetailData;
import com.dorlenia.app.flow.flowParams.OrderCenterDetailParams;
import com.dorlenia.app.flow.flowParams.PutProgramParams;
import com.dorlenia.app.flow.listener.PutInOrderListener;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.listener.OfficialListener;

import java.util.List;

/**
 * Order detail screen. It loads one order by the "id" extra, fills the header views and then picks
 * a progress-list adapter by the order's program type. The finish button sends bookStatus "4" for
 * that order.
 */
public class PutInOrderActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, OfficialListener, HttpClientTwoUtils.HttpTwoCallBack, PutInOrderListener {

    private List<BookStageData> listBeen;
    /**
     * This starts as an empty video adapter so the list has an adapter before the detail arrives.
     * A type-34 reply replaces it with a filled one.
     */
    private PutInOrderDetailAdapter adapter;

    @Bind(R.id.rv_putin_order_details)
    RecyclerView mRecyclerView;
    @Bind(R.id.btn_finish_put_in)
    Button btn_finish_put_in;
    /**
     * This field carries the xUtils annotation rather than ButterKnife's, so only the
     * ViewUtils.inject call in onCreate sets it.
     */
    @ViewInject(R.id.putin_audit_order_title)
    UITitleBackView set_uib;
    @Bind(R.id.tv_order_number)TextView tv_order_number;
    @Bind(R.id.tv_tv_name)TextView tv_tv_name;
    @Bind(R.id.tv_type)TextView tv_type;
    @Bind(R.id.tv_play_volume)TextView tv_play_volume;
    @Bind(R.id.tv_order_amount)TextView tv_order_amount;
    @Bind(R.id.tv_ad_name)TextView tv_ad_name;
    @Bind(R.id.tv_ad_detail)TextView tv_ad_detail;
    @Bind(R.id.tv_promotion_claim)TextView tv_promotion_claim;
    @Bind(R.id.tv_delivery_status)TextView tv_delivery_status;
    @Bind(R.id.img_picture)ImageView img_picture;
    @Bind(R.id.ly_video_number)LinearLayout ly_video_number;

    /**
     * Null until the 303 reply is parsed. It is replaced on every later 303 reply.
     */
    private OrderCenterDetailData orderDatas;
    private Dialog dialog;

    /**
     * Each 303 reply creates only one of these three adapters, the one for its type code. Fields
     * for the other types keep whatever they held, which is null if no reply of that type has
     * arrived.
     */
    private PutInOrderWechatDetailAdapter putInOrderWechatDetailAdapter;
    private PutInOrderWeiBoDetailAdapter putInOrderWeiBoDetailAdapter;
    private PutInOrderGuanGuangDetailAdapter putInOrderGuanGuangDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_in_order);
        // Both injectors search the content view, so they must run after setContentView. ViewUtils
        // sets set_uib, and ButterKnife sets the @Bind fields through the generated binder.
        ViewUtils.inject(this);
        ButterKnife.bind(this);

        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("订单详情");

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager1);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new PutInOrderDetailAdapter(context);
        mRecyclerView.setAdapter(adapter);


        btn_finish_put_in.setOnClickListener(this);

        // The dialog is built once here and reused. Later, onClick() only shows it.
        dialog = createLoadingDialog(this);

        // The extra must be an Integer. If it is missing, the unboxing throws
        // NullPointerException; if it has another type, the cast throws ClassCastException.
        int data= (int) getIntent().getSerializableExtra("id");
        OrderCenterDetailParams orderCenterDetailParams =new OrderCenterDetailParams();
        orderCenterDetailParams.id=data;
        // The reply is handled in onSuccess, where case 303 parses it as an OrderCenterDetailData.
        HttpClientTwoUtils.obtain(this, orderCenterDetailParams, this).send();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish_put_in:
                //点击投放完成接口
                putInData();
                break;
        }
    }

    private void putInData() {
        // Guards against a tap that comes before the detail has loaded. Without it, getBookId
        // would be called on null.
        if (orderDatas == null) {
            return;
        }
        PutProgramParams params = new PutProgramParams();
        // Concatenating with "" turns the numeric book id into the string the params field holds.
        params.bookId = orderDatas.getBookId() + "";
        // Status 4 is the value onSuccess labels "已投放".
        params.bookStatus = "4";
        // The reply is expected in onSuccess case 312, which shows a toast and closes the screen.
        HttpClientTwoUtils.obtain(this, params, this).send();

    }

    @Override
    public void onClick(int position) {

    }

    //title回退
    @Override
    public void onBackImageClick() {

        finish();

    }

    //完成投放的确认对话框
    public Dialog createLoadingDialog(Context context) {
        // 首先得到整个View
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_finish_delivery, null);
        // Only the ll_finish_delivery subtree becomes the dialog's content, not the inflated root.
        LinearLayout ll_layout = (LinearLayout) v.findViewById(R.id.ll_finish_delivery);

        Button btn_sure = (Button) v.findViewById(R.id.btn_finish_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 10 is set before finish() so the caller receives it. This confirm
                // button sends the put-in of the stage whose button opened the dialog, through the
                // adapter that lists this order's stages.
                if (orderDatas.getProgLeiXing() == 36) {
                    // The type codes match the ones onSuccess uses to create adapters, so each
                    // branch calls the adapter built for the current order. For example, type 35
                    // reaches the WeChat adapter's initHttpUrl. For a code outside 34 to 37, no
                    // request is sent, but result 10 is still set and the screen still closes.
                    putInOrderWeiBoDetailAdapter.initHttpUrl();
                } else if (orderDatas.getProgLeiXing() == 37) {
                    putInOrderGuanGuangDetailAdapter.initHttpUrl();
                } else if (orderDatas.getProgLeiXing() == 35) {
                    putInOrderWechatDetailAdapter.initHttpUrl();
                } else if (orderDatas.getProgLeiXing() == 34) {
                    adapter.initHttpUrl();
                }
                PutInOrderActivity.this.setResult(10);
                finish();
            }
        });
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.testDialog);
        // FILL_PARENT in both directions makes the content take the full space the testDialog
        // style gives the window.
        loadingDialog.setContentView(ll_layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        return loadingDialog;
    }

    @Override
    public void onClick() {
        // Shows the confirm dialog created in onCreate. Its buttons decide what happens next.
        dialog.show();
    }


    //网络请求成功的回调方法
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {

        // Replies are routed by accessId. Any id other than 303 or 312 is ignored.
        switch (accessId) {
            //订单详情
            case 303:
                // The TypeToken supplies the target type for the JSON parse done through the
                // inherited analysis helper.
                orderDatas = analysis.getBean(responseInfo.result,
                        new TypeToken<OrderCenterDetailData>() {
                        }.getType());

                    //视频名称和排期号
                    tv_tv_name.setText(orderDatas.getProgName());
                    tv_order_number.setText(orderDatas.getBookNo());

                //公司名称和主营业务
                tv_ad_name.setText(orderDatas.getSalecpMap().getCompName());
                tv_ad_detail.setText(orderDatas.getPriBusiness());

                //显示视频图片
                PicassoUtils.loadImageViewHolder(context, orderDatas.getImageUrl(),
                        R.drawable.bg_none, img_picture);

                //视频数量*****************
                if (orderDatas.getProgLeiXing()==34){
                    // Only video orders keep the ly_video_number row visible, and they fill the
                    // count only when getVideo is non-null. Types 35, 36 and 37 hide the row. Any
                    // other code leaves both tv_type and the row as the layout defines them.
                    tv_type.setText("视频");
                    if(orderDatas.getVideo()!=null){
                    tv_play_volume.setText(String.valueOf(orderDatas.getVideo().getVideoNum()));
                    }
                }else if(orderDatas.getProgLeiXing()==36){
                    tv_type.setText("微博");
                    ly_video_number.setVisibility(View.GONE);

                }else if(orderDatas.getProgLeiXing()==35){
                    tv_type.setText("微信");
                    ly_video_number.setVisibility(View.GONE);

                }else if(orderDatas.getProgLeiXing()==37){
                    tv_type.setText("官广");
                    ly_video_number.setVisibility(View.GONE);
                }

                //订单金额
                tv_order_amount.setText(String.valueOf(orderDatas.getBookValue()));
                //推广要求
                tv_promotion_claim.setText(orderDatas.getPromoRequire());

                //发货状态
                if(orderDatas.getBookStatus()==2){
                    // Status codes 2 to 5 map to the four labels. Any other value leaves the text
                    // as it was.
                    tv_delivery_status.setText("待核审");
                }else if (orderDatas.getBookStatus()==3){
                    tv_delivery_status.setText("投放中");
                }else if (orderDatas.getBookStatus()==4){
                    tv_delivery_status.setText("已投放");
                }else if (orderDatas.getBookStatus()==5){
                    tv_delivery_status.setText("已拒绝");
                }

                //进度条
                //判断传进来的数据类型
                if (orderDatas.getProgLeiXing()==34) {
                    //视频的投放进度展示
                    adapter = new PutInOrderDetailAdapter(context);
                    adapter.setListener(PutInOrderActivity.this);
                    adapter.setData(orderDatas.getBookStage());
                    mRecyclerView.setAdapter(adapter);
                    //微信的投放进度展示
                } else if(orderDatas.getProgLeiXing()==35){
                    putInOrderWechatDetailAdapter = new PutInOrderWechatDetailAdapter(context);
                    putInOrderWechatDetailAdapter.setListener(PutInOrderActivity.this);
                    putInOrderWechatDetailAdapter.setData(orderDatas.getBookStage());
                    mRecyclerView.setAdapter(putInOrderWechatDetailAdapter);
                    //微博
                }else if(orderDatas.getProgLeiXing()==36){
                    putInOrderWeiBoDetailAdapter = new PutInOrderWeiBoDetailAdapter(context);
                    putInOrderWeiBoDetailAdapter.setListener(PutInOrderActivity.this);
                    putInOrderWeiBoDetailAdapter.setData(orderDatas.getBookStage());
                    mRecyclerView.setAdapter(putInOrderWeiBoDetailAdapter);//官广
                }else if(orderDatas.getProgLeiXing()==37){
                    putInOrderGuanGuangDetailAdapter = new PutInOrderGuanGuangDetailAdapter(context);
                    putInOrderGuanGuangDetailAdapter.setListener(PutInOrderActivity.this);
                    putInOrderGuanGuangDetailAdapter.setData(orderDatas.getBookStage());
                    mRecyclerView.setAdapter(putInOrderGuanGuangDetailAdapter);
                }
                break;
            case 312:
                // Unlike the dialog's confirm path, this success path closes the screen without
                // setting a result code.
                ToastUtil.showMessage(this, "投放成功");
                finish();
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {

        // Each failing request gets its own message. Failures with other ids are silent.
        switch (accessId){
            case 303:
                Toast.makeText(this, "获取信息失败", Toast.LENGTH_SHORT).show();
                break;
            case 312:
                Toast.makeText(this, "本单投放失败", Toast.LENGTH_SHORT).show();
                break;

        }

    }

    @Override
    public void onStart(int accessId) {

    }

}
