/*
 * Loads one order's details by id from the server and fills a detail screen with them. onCreate
 * binds views, reads the Integer id extra, attaches an empty list adapter, sets up the title bar
 * and then sends the request through HttpClientTwoUtils with this activity as the callback.
 * onSuccess parses the response for request id 233 into orderDetailData and writes its fields into
 * the bound views and the stage list. onFailure shows a toast for the same id, and both callbacks
 * ignore any other id.
 */
package com.dorlenia.app.advertiser.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.ConstantTable;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.WeChatOrderDetailParams;
import com.dorlenia.app.advertiser.adapter.WeChatOrderNumberAdapter;
import com.dorlenia.app.advertiser.bean.WeChatOrderDetailData;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

public class WeChatOrderDetailActivity extends BaseActivity implements
        UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {

    @ViewInject(R.id.order_detail_uib)
    UITitleBackView order_detail_uib;

    @Bind(R.id.tv_order_no)
    TextView tv_order_no;

    @Bind(R.id.iv_image)
    ImageView iv_image;

    @Bind(R.id.tv_name_text)
    TextView tv_name_text;

    @Bind(R.id.tv_introduce)
    TextView tv_introduce;

    @Bind(R.id.tv_time_text)
    TextView tv_time_text;

    @Bind(R.id.tv_type_name)
    TextView tv_type_name;

    @Bind(R.id.tv_order_money)
    TextView tv_order_money;

    @Bind(R.id.tv_refund_pay)
    TextView tv_refund_pay;

    private ChildListView lv_order_number;

    private WeChatOrderNumberAdapter adapter;

    private WeChatOrderDetailData orderDetailData;

    /**
     * Order id from the launching intent; initData copies it into the request params.
     */
    int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        // Unboxing requires an Integer "id" extra; if it is absent, the null unboxes with a
        // NullPointerException and the screen fails to open.
        id = (Integer) getIntent().getSerializableExtra("id");
        lv_order_number = (ChildListView) findViewById(R.id.lv_order_number);

        // Set before any response arrives so the list always has an adapter; onSuccess then
        // refills this same instance.
        adapter = new WeChatOrderNumberAdapter(this);

        lv_order_number.setAdapter(adapter);
        initTitle();
        // Runs last so the views and id used by the request and its callbacks are already set.
        initData();
    }


    private void initData() {
        WeChatOrderDetailParams detailParams = new WeChatOrderDetailParams();
        detailParams.id = id;
        // The result comes back through onSuccess or onFailure keyed by a request id; this class
        // acts only on 233.
        HttpClientTwoUtils.obtain(this, detailParams, this).send();
    }

    private void initTitle() {
        order_detail_uib.setBackImageVisiale(true);
        order_detail_uib.setRightContentVisbile(false);
        order_detail_uib.setOnBackImageClickListener(this);
        order_detail_uib.setTitleText("订单详情");
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onStart(int accessId) {


    }

    @Override
    public void onSuccess(ResponseInfo<String> response, int requestID) {
        switch (requestID) {
            case 233:
                ConstantTable table=new ConstantTable();
                // The anonymous TypeToken subclass carries the full target type to the parser; a
                // null result skips every view update and leaves the layout as inflated.
                orderDetailData = analysis.getBean(
                        response.result,
                        new TypeToken<WeChatOrderDetailData>() {
                        }.getType());
                if (orderDetailData != null) {
                    // Each stage appends one parenthesised group in the MM-dd pattern passed to
                    // Utils.getDate: both dates give "(start~end)", one date gives just that date
                    // in parentheses, and no dates give "()". Several stages are concatenated with
                    // no separator.
                    String timeText="";
                    if (orderDetailData.getWeekStageList().size()>0)
                    {
                        for (WeChatOrderDetailData.WeekStageListBean weekStageListBean : orderDetailData.getWeekStageList()) {
                            timeText+="(";
                            if (!StringUtils.isEmpty(weekStageListBean.getStarDate())){
                                timeText+= Utils.getDate(weekStageListBean.getStarDate(), "yyyy-MM-dd", "MM-dd");}
                            // The tilde is added only when both dates are present, so a one-sided
                            // range has no dangling separator.
                            if (!StringUtils.isEmpty(weekStageListBean.getStarDate())&&!StringUtils.isEmpty(weekStageListBean.getEndDate())){
                                timeText+= "~";}
                            if (!StringUtils.isEmpty(weekStageListBean.getEndDate())){
                                timeText+=Utils.getDate(weekStageListBean.getEndDate(), "yyyy-MM-dd", "MM-dd");}
                            timeText+= ")";
                        }
                        tv_time_text.setText(timeText);
                    }
                    tv_type_name.setText(table.getConstant(orderDetailData.getProgLeiXing()));
                    // An empty stage list keeps whatever the adapter already holds. Otherwise the
                    // list goes to the existing adapter through setData, or to a new adapter if
                    // none exists, and the list is redrawn.
                    if (orderDetailData.getWeekStageList().size()>0)
                    {
                        if (adapter == null) {
                            adapter = new WeChatOrderNumberAdapter(this,orderDetailData.getWeekStageList());
                            lv_order_number.setAdapter(adapter);
                        } else {
                            adapter.setData(orderDetailData.getWeekStageList());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    tv_order_no.setText("订单编号："+orderDetailData.getBookNo());
                    PicassoUtils.loadImageViewHolder(this, orderDetailData.getImageUrl(), R.drawable.bg_none, iv_image);
                    tv_name_text.setText(orderDetailData.getProgName());
                    tv_introduce.setText(orderDetailData.getPromoRequire());
                    // Amounts are concatenated exactly as the getters return them, with the unit
                    // suffix; no number formatting is applied here.
                    tv_order_money.setText("订单金额："+orderDetailData.getActualValue()+"元");
                    tv_refund_pay.setText("实扣金额："+orderDetailData.getRefundPay()+"元");

                }


                break;


        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int requestID) {
        // Only request 233 shows the failure toast; error and msg are not displayed.
        switch (requestID) {
            case 233:
                ToastUtil.showMessage(this, "获取订单详细失败");
                break;
        }
    }
}
