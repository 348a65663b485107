/*
 * Loads one order's details by id and shows them on the order detail layout. onCreate binds views,
 * sets an empty WeiboOrderNumberAdapter on lv_order_number, reads the Integer id extra and sets up
 * the title bar. initData then sends WeiboOrderDetailParams carrying that id through
 * HttpClientTwoUtils, with this activity as the callback. onSuccess handles only request id 234:
 * it parses the body into orderDetailData and writes a stage count, the list rows and the order
 * text fields. onFailure shows a toast for the same id.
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
import com.dorlenia.app.advertiser.adParams.WeiboOrderDetailParams;
import com.dorlenia.app.advertiser.adapter.WeiboOrderNumberAdapter;
import com.dorlenia.app.advertiser.bean.WeiboOrderDetailData;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

public class WeiboOrderDetailActivity extends BaseActivity implements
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

    private WeiboOrderNumberAdapter adapter;

    private WeiboOrderDetailData orderDetailData;

    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        lv_order_number = (ChildListView) findViewById(R.id.lv_order_number);

        // Attached up front so the list has an adapter before data arrives; onSuccess reuses it
        // through setData.
        adapter = new WeiboOrderNumberAdapter(this);

        lv_order_number.setAdapter(adapter);
        // Must run before initData, which copies id into the request params; a missing extra makes
        // the Integer unboxing throw.
        id = (Integer) getIntent().getSerializableExtra("id");
        initTitle();
        initData();
    }



    private void initData() {
        WeiboOrderDetailParams weiboOrderDetailParams = new WeiboOrderDetailParams();
        weiboOrderDetailParams.id = id;
        HttpClientTwoUtils.obtain(this, weiboOrderDetailParams, this).send();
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
            case 234:
                ConstantTable table=new ConstantTable();
                // The TypeToken subclass passes the full type to the parser; if parsing yields
                // null, none of the views below change.
                orderDetailData = analysis.getBean(
                        response.result,
                        new TypeToken<WeiboOrderDetailData>() {
                        }.getType());
                if (orderDetailData != null) {


                    // The count comes from the week stage list, e.g. three entries give 共计：3条. The
                    // rows below come from getBookStage, so the two lists are separate.
                    tv_time_text.setText("共计："+orderDetailData.getWeekStageList().size()+"条");
                    tv_type_name.setText(table.getConstant(orderDetailData.getProgLeiXing()));
                    // Only a non-empty book stage list updates the rows; an empty one leaves the
                    // rows already shown.
                    if (orderDetailData.getBookStage().size()>0)
                    {
                        if (adapter == null) {
                            adapter = new WeiboOrderNumberAdapter(this,orderDetailData.getBookStage());
                            lv_order_number.setAdapter(adapter);
                        } else {
                            adapter.setData(orderDetailData.getBookStage());
                        }
                        adapter.notifyDataSetChanged();
                    }
                    tv_order_no.setText("订单编号："+orderDetailData.getBookNo());
                    tv_name_text.setText(orderDetailData.getProgName());
                    tv_introduce.setText(orderDetailData.getPromoRequire());
                    // tv_refund_pay receives getActualValue and tv_order_money receives
                    // getSumMoney, each after its label prefix and followed by the unit suffix.
                    tv_refund_pay.setText("订单金额："+String.valueOf(orderDetailData.getActualValue())+"元");
                    tv_order_money.setText("实扣金额"+String.valueOf(orderDetailData.getSumMoney())+"元  ");

                }


                break;


        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int requestID) {
        // Only request 234 shows the toast; other ids are ignored and error and msg are not
        // displayed.
        switch (requestID) {
            case 234:
                ToastUtil.showMessage(this, "获取订单详细失败");
                break;
        }
    }
}
