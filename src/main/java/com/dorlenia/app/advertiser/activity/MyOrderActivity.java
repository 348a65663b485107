/*
 * Lists the user's orders under a horizontal row of status tabs. onCreate builds six tabs, 全部 with
 * -1 and statuses 1 to 5, and wires the adapters. Every onResume and every tab click calls
 * initData, which refills the shared orderParams with the user id and the selected status and
 * sends it. The reply comes back to onSuccess with access id 230, where the parsed list replaces
 * the old one and either the list or the no-data text is shown.
 */
package com.dorlenia.app.advertiser.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.MyOrderParams;
import com.dorlenia.app.advertiser.adapter.MyOrderAdapter;
import com.dorlenia.app.advertiser.adapter.MyOrderTypeAdapter;
import com.dorlenia.app.advertiser.bean.MyOrderData;
import com.dorlenia.app.advertiser.bean.MyOrderTypeData;
import com.dorlenia.app.advertiser.listener.MyOrderTypeListener;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单：顶部一行订单状态，下面是该状态的订单，点击订单进入对应类型的订单详情
 */
public class MyOrderActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener,
        MyOrderTypeListener, MyOrderAdapter.orderPayListener, HttpClientTwoUtils.HttpTwoCallBack {

    private UITitleBackView my_order_uib;
    private RecyclerView rv_order_type;
    private ListView lv_my_order;
    private TextView tv_no_data;
    private MyOrderTypeAdapter orderTypeAdapter;
    private MyOrderAdapter orderAdapter;
    /**
     * Tab models; a tab's index in this list is the position orderTypeClick receives.
     */
    private List<MyOrderTypeData> orderTypeDatas = new ArrayList<>();
    private List<MyOrderData> orderDatas = new ArrayList<>();
    /**
     * Reused for every request; initData overwrites all its fields each time.
     */
    private MyOrderParams orderParams = new MyOrderParams();
    //选中的订单状态，-1为全部
    private int bookStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        my_order_uib = (UITitleBackView) findViewById(R.id.my_order_uib);
        rv_order_type = (RecyclerView) findViewById(R.id.rv_order_type);
        lv_my_order = (ListView) findViewById(R.id.lv_my_order);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);

        my_order_uib.setBackImageVisiale(true);
        my_order_uib.setRightContentVisbile(false);
        my_order_uib.setOnBackImageClickListener(this);
        my_order_uib.setTitleText("我的订单");

        // 订单状态与MyOrderAdapter显示的状态一致
        orderTypeDatas.add(new MyOrderTypeData("全部", true, -1));
        // The third argument is the status a tab sends; the first tab starts selected with -1,
        // matching the initial bookStatus.
        orderTypeDatas.add(new MyOrderTypeData("待付款", false, 1));
        orderTypeDatas.add(new MyOrderTypeData("待确定", false, 2));
        orderTypeDatas.add(new MyOrderTypeData("进行中", false, 3));
        orderTypeDatas.add(new MyOrderTypeData("已完成", false, 4));
        orderTypeDatas.add(new MyOrderTypeData("已取消", false, 5));
        orderTypeAdapter = new MyOrderTypeAdapter(this);
        orderTypeAdapter.setOrderTypeListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_order_type.setLayoutManager(layoutManager);
        rv_order_type.setAdapter(orderTypeAdapter);
        orderTypeAdapter.setData(orderTypeDatas);

        orderAdapter = new MyOrderAdapter(this);
        orderAdapter.setPayListenter(this);
        lv_my_order.setAdapter(orderAdapter);
    }

    /**
     * 每次回到页面都重新获取，保留选中的状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // userId must hold a decimal integer, or parseInt throws NumberFormatException.
        orderParams.salecpId = Integer.parseInt(BaseUserInfo.userId);
        orderParams.bookstatus = bookStatus;
        orderParams.timesort = 1;
        // Always the first page, start 0 and count 10; no later page is requested here.
        orderParams.firstResult = 0;
        orderParams.maxResult = 10;
        HttpClientTwoUtils.obtain(this, orderParams, this).send();
    }

    /**
     * MyOrderTypeAdapter先传位置，再传该状态
     */
    @Override
    public void orderTypeClick(int position, int status) {
        // Marks only the clicked tab: clicking position 2 (待确定, status 2) selects it, clears the
        // other five, sets bookStatus to 2 and reloads.
        for (int i = 0; i < orderTypeDatas.size(); i++) {
            orderTypeDatas.get(i).setSelect(i == position);
        }
        orderTypeAdapter.setData(orderTypeDatas);
        bookStatus = status;
        initData();
    }

    /**
     * 去付款：没有在线支付
     */
    @Override
    public void payListenter(int position) {
        // The position is ignored; every order gets the same message.
        ToastUtil.showMessage(this, "暂不支持在线支付");
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * Nothing is shown while a request runs.
     */
    @Override
    public void onStart(int accessId) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // 230 is the only id handled; responses with any other id are ignored.
        switch (accessId) {
            case 230:
                orderDatas = analysis.getBeanList(responseInfo.result, new TypeToken<List<MyOrderData>>() {
                }.getType());
                orderAdapter.setData(orderDatas);
                // An empty result hides the list and shows the no-data text instead.
                if (orderDatas.size() > 0) {
                    tv_no_data.setVisibility(View.GONE);
                    lv_my_order.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                    lv_my_order.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 230:
                // On failure the list keeps whatever it showed before.
                ToastUtil.showMessage(this, "获取订单失败");
                break;
        }
    }
}
