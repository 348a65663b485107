/*
 * Shows the details of one order awaiting review and lets the user accept or refuse it. onCreate
 * binds the views, installs an empty video adapter and requests the order detail using the Integer
 * "id" extra. onSuccess switches on accessId, and its order-detail branch fills the text fields,
 * records bookId and replaces the adapter according to the program type. Accepting first sends a
 * finance check, and the confirm dialog is shown only from a response branch that gets non-null
 * data; confirming calls sendData to set the order's status. Refusing hands bookId to
 * RefusedOrderActivity.
 */
package com.dorlenia.app.flow.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.CheckFinanceParams;
import com.dorlenia.app.flow.adapter.WaitOrderDetailAdapter;
import com.dorlenia.app.flow.adapter.WaitOrderWeChatDetailAdapter;
import com.dorlenia.app.flow.adapter.WaitOrderWeiBoDetailAdapter;
import com.dorlenia.app.flow.bean.BookStageData;
import com.dorlenia.app.flow.bean.OrderCenterDetailData;
import com.dorlenia.app.flow.flowParams.OrderButtonParams;
import com.dorlenia.app.flow.flowParams.OrderCenterDetailParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.List;

/**
 * Every request built here passes this activity as its callback, so all responses come back to
 * onSuccess or onFailure and are told apart only by accessId.
 */
public class WaitAuditOrderActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    @ViewInject(R.id.wait_audit_order_title)
    UITitleBackView set_uib;

    @Bind(R.id.rv_wait_order_details)
    RecyclerView mRecyclerView; //待审核视频订单详情

    @Bind(R.id.btn_refused_order)
    Button btn_refused_order;

    @Bind(R.id.confirm_order)
    Button confirm_order;

    @Bind(R.id.tv_order_number)
    TextView tv_order_number;

    @Bind(R.id.tv_tv_name)
    TextView tv_tv_name;//栏目

    @Bind(R.id.tv_type)
    TextView tv_type;//投放类型

    @Bind(R.id.tv_play_volume)
    TextView tv_play_volume;//播放量

    @Bind(R.id.tv_order_amount)
    TextView tv_order_amount;//订单金额

    @Bind(R.id.tv_ad_name)
    TextView tv_ad_name;//广告名称

    @Bind(R.id.tv_ad_detail)
    TextView tv_ad_detail;//产品信息

    @Bind(R.id.tv_promotion_claim)
    TextView tv_promotion_claim;//宣传诉求

    @Bind(R.id.tv_delivery_status)
    TextView tv_delivery_status;//投放状态

    @Bind(R.id.img_pic)
    ImageView img_pic;//图片

    @Bind(R.id.ly_video_number)
    LinearLayout ly_video_number;//播放量位置的布局

    private WaitOrderDetailAdapter adapter;//视频
    private WaitOrderWeChatDetailAdapter waitOrderWeChatDetailAdapter;
    private WaitOrderWeiBoDetailAdapter waitOrderWeiBoDetailAdapter;
    private List<BookStageData> listBeen;
    /**
     * Empty until the order detail arrives; refusing or accepting before then sends an empty id.
     */
    String bookId = "";
    private OrderCenterDetailData orderDatas;
    /**
     * Built once in onCreate; its buttons dismiss this same field, so it must be assigned before
     * they can be tapped.
     */
    private Dialog dialog;
    HttpClientTwoUtils net_HttpClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_audit_order);
        // xUtils fills the @ViewInject title bar and ButterKnife fills the @Bind fields; both need
        // setContentView to have run first so the ids exist.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        addActivity(this);
        // 通过该方法判断 是否 显示头部 返回按钮
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("订单详情");

        btn_refused_order.setOnClickListener(this);
        confirm_order.setOnClickListener(this);

        // 设置布局管理器
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager1);//待审核页面

        mRecyclerView.setNestedScrollingEnabled(false);

        // Holds no data yet; it stays on screen if the detail never arrives or its type matches no
        // adapter branch.
        adapter = new WaitOrderDetailAdapter(this);
        mRecyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        // The caller must put an Integer "id" extra; without it the unboxing cast throws.
        int id = (Integer) intent.getSerializableExtra("id");
        OrderCenterDetailParams orderCenterDetailParams = new OrderCenterDetailParams();
        orderCenterDetailParams.id = id;
        HttpClientTwoUtils.obtain(this, orderCenterDetailParams, this).send();
        dialog = createLoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_order://接受订单
                // Checks the current user's finances before anything is changed; the confirm
                // dialog appears only later, from onSuccess, not from this tap.
                CheckFinanceParams financeParams = new CheckFinanceParams();
                financeParams.salorcpid = BaseUserInfo.cpid;
                financeParams.isCpOrSalecp = "2";
                HttpClientTwoUtils.obtain(this, financeParams, this).send();
                break;
            case R.id.btn_refused_order:// 拒绝
                // Passes the possibly empty bookId; this screen stays open underneath.
                Intent intent = new Intent(this, RefusedOrderActivity.class);
                intent.putExtra("bookId", bookId);
                startActivity(intent);
                break;
        }
    }

    //接受订单
    private void sendData() {
        OrderButtonParams orderButtonParams = new OrderButtonParams();
        orderButtonParams.bookId = bookId;
        // Requests status 3, which the detail branch displays as 投放中.
        orderButtonParams.bookStatus = "3";
        orderButtonParams.refusalReason = "null";
        net_HttpClient = HttpClientTwoUtils.obtain(this, orderButtonParams, this).send();
    }

    //接受弹出框
    public Dialog createLoadingDialog(Context context) {
        // Inflated without a parent; the dialog later receives only the ll_layout_accept_order
        // view from it.
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_accept_order, null); // 得到加载view
        LinearLayout ll_layout = (LinearLayout) v.findViewById(R.id.ll_layout_accept_order);// 加载布局
        Button btn_sure = (Button) v.findViewById(R.id.btn_sure);
        Button btn_cancel = (Button) v.findViewById(R.id.btn_cancel);
        //提交按钮
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the activity's dialog field, the same instance this method returns to
                // onCreate.
                dialog.dismiss();
                sendData();
            }
        });
        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Dialog loadingDialog = new Dialog(context, R.style.testDialog); // 创建自定义样式dialog
        loadingDialog.setContentView(ll_layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT)); // 设置布局
        return loadingDialog;
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onStart(int accessId) {

    }

    //成功执行
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // accessId alone picks the branch; any id not listed is ignored.
        switch (accessId) {
            case 297:
                // Parsed as a plain Object only to test for null: null shows a toast asking the
                // user to complete bank-card details on the PC site, anything else opens the
                // confirm dialog.
                Object data = analysis.getBean(responseInfo.result, new TypeToken<Object>() {
                }.getType());
                if (data == null) {
                    ToastUtil.showMessage(this, "请到PC端完善银行卡信息");
                } else {
                    dialog.show();
                }
                break;
            case 302:
                // Closes the screen without refreshing the shown details.
                finish();
                break;
            case 303:
                //订单详情
                orderDatas = analysis.getBean(responseInfo.result, new TypeToken<OrderCenterDetailData>() {
                }.getType());
                // Stored as text because both OrderButtonParams and the refuse intent take it as a
                // String.
                bookId = String.valueOf(orderDatas.getBookId());
                tv_tv_name.setText(StringUtils.checkEmpty(orderDatas.getProgName()));
                tv_order_number.setText(StringUtils.checkEmpty(orderDatas.getBookNo()));
                // When getSalecpMap() is null the advertiser-name view keeps its layout text.
                if(orderDatas.getSalecpMap() != null){
                    tv_ad_name.setText(StringUtils.checkEmpty(orderDatas.getSalecpMap().getCompName()));
                }
                tv_ad_detail.setText(StringUtils.checkEmpty(orderDatas.getPriBusiness()));
                // Only type 34 shows a play count; 35, 36 and 37 hide the play-count row, and any
                // other value leaves both the type label and the row untouched.
                if (orderDatas.getProgLeiXing() == 34){
                    tv_type.setText("视频");
                    if(orderDatas.getVideo() != null){
                        tv_play_volume.setText(String.valueOf(orderDatas.getVideo().getVideoNum()));
                    }

                }else if(orderDatas.getProgLeiXing() == 36){
                    tv_type.setText("微博");
                    ly_video_number.setVisibility(View.GONE);
                }else if(orderDatas.getProgLeiXing() == 35){
                    tv_type.setText("微信");
                    ly_video_number.setVisibility(View.GONE);
                }else if(orderDatas.getProgLeiXing() == 37){
                    tv_type.setText("官广");
                    ly_video_number.setVisibility(View.GONE);
                }
                PicassoUtils.loadImageViewHolder(context, orderDatas.getImageUrl(), R.drawable.bg_none, img_pic);
                tv_order_amount.setText(String.valueOf(orderDatas.getBookValue()));
                tv_promotion_claim.setText(StringUtils.checkEmpty(orderDatas.getPromoRequire()));
                // Statuses 2 to 5 map to labels; any other value leaves the status view as laid
                // out.
                if(orderDatas.getBookStatus()==2){
                    tv_delivery_status.setText("待核审");
                }else if(orderDatas.getBookStatus()==3){
                    tv_delivery_status.setText("投放中");
                }else if(orderDatas.getBookStatus()==4){
                    tv_delivery_status.setText("已投放");
                }else if(orderDatas.getBookStatus()==5){
                    tv_delivery_status.setText("已拒绝");
                }

                // Round-trips the stage data through JSON so whatever type getBookStage returns is
                // rebuilt as a List<BookStageData>; a null stage yields a null list.
                Gson gson = new Gson();
                String info = gson.toJson(orderDatas.getBookStage());
                listBeen= gson.fromJson(info, new TypeToken<List<BookStageData>>() {
                }.getType());

                // A new adapter is created for types 34, 35 and 36; type 37 and any other value
                // keep the empty adapter from onCreate, so no stage rows appear.
                if(orderDatas.getProgLeiXing() == 34){
                    adapter = new WaitOrderDetailAdapter(context);
                    adapter.setData(listBeen);
                    mRecyclerView.setAdapter(adapter);
                }else if(orderDatas.getProgLeiXing() == 35){
                    waitOrderWeChatDetailAdapter = new WaitOrderWeChatDetailAdapter(context);
                    waitOrderWeChatDetailAdapter.setData(listBeen);
                    mRecyclerView.setAdapter(waitOrderWeChatDetailAdapter);
                }else if(orderDatas.getProgLeiXing() == 36){
                    waitOrderWeiBoDetailAdapter = new WaitOrderWeiBoDetailAdapter(context);
                    waitOrderWeiBoDetailAdapter.setData(listBeen);
                    mRecyclerView.setAdapter(waitOrderWeiBoDetailAdapter);
                }

                break;
        }
    }

    //执行失败
    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Shows the same network-error toast for every accessId, so a failed accept, status change
        // or detail load looks alike to the user.
        Toast.makeText(this, "点击失败请检查你的网络", Toast.LENGTH_SHORT).show();
    }
}
