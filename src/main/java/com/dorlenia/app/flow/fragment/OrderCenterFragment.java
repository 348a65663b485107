/*
 * Lists the user's orders filtered by status. A horizontal tab row holds five fixed status
 * entries, and tapping one through orderTypeClick marks it selected, stores its status and sends
 * the order request again. onStart sends a request on each start, reusing the status last chosen
 * in bookStatus1. Replies with access id 230 are parsed into orderDatas and shown in a vertical
 * list, or the no-data text appears when the list is empty. The back image posts a FinishFragment
 * event on the default EventBus.
 */
package com.dorlenia.app.flow.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.BaseEventBus;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.adParams.MyOrderParams;
import com.dorlenia.app.advertiser.bean.MyOrderData;
import com.dorlenia.app.advertiser.bean.MyOrderTypeData;
import com.dorlenia.app.advertiser.listener.MyOrderTypeListener;
import com.dorlenia.app.flow.adapter.MyOrderCenterAdapter;
import com.dorlenia.app.flow.adapter.MyOrderCenterTypeAdapter;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderCenterFragment extends Fragment implements MyOrderTypeListener, UITitleBackView
        .onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    /**
     * Filled by ViewUtils.inject in onCreateView, not by ButterKnife.
     */
    @ViewInject(R.id.my_order_center_uib)
    UITitleBackView my_order_uib;
    private RecyclerView rv_order_type;
    private RecyclerView ll_my_order;
    private MyOrderCenterTypeAdapter orderTypeAdapter;
    private MyOrderCenterAdapter myOrderCenterAdapter;
    /**
     * Belongs to the fragment instance, so it outlives a recreated view; the isEmpty guard in
     * onCreateView keeps the tabs from being added twice.
     */
    private List<MyOrderTypeData> orderTypeDatas = new ArrayList<>();
    private List<MyOrderData> orderDatas = new ArrayList<>();
    /**
     * Reused for every request: initData1 sets all of its fields, and orderTypeClick changes only
     * bookstatus, so sort and paging keep the values from initData1.
     */
    private MyOrderParams orderParams = new MyOrderParams();


    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * -1 matches the status of the first, initially selected tab, so the first load is unfiltered
     * by tab choice.
     */
    int bookStatus1 = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_center, null);
        ButterKnife.bind(this, view);
        ViewUtils.inject(this, view);
        /**
         * 生成recycle
         */
        rv_order_type = (RecyclerView) view.findViewById(R.id.rv_order_center_type);
        ll_my_order = (RecyclerView) view.findViewById(R.id.ll_my_order_center);
        orderTypeAdapter = new MyOrderCenterTypeAdapter(getActivity());
        orderTypeAdapter.setOrderTypeListener(this);
        //设置水平方向
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        // The status tabs scroll sideways; the order list below keeps the default vertical
        // orientation.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_order_type.setLayoutManager(mLinearLayoutManager);
        rv_order_type.setAdapter(orderTypeAdapter);

        //X显示订单列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ll_my_order.setLayoutManager(linearLayoutManager);
        // Created empty here, so onSuccess normally refills this adapter with setData instead of
        // creating a new one.
        myOrderCenterAdapter = new MyOrderCenterAdapter(getActivity());
        ll_my_order.setAdapter(myOrderCenterAdapter);
        myOrderCenterAdapter.notifyDataSetChanged();

        my_order_uib.setOnBackImageClickListener(this);

        if (orderTypeDatas.isEmpty()) {
        // Each entry holds a label, its selected flag and the status sent as bookstatus; only the
        // first starts selected.
        MyOrderTypeData myOrderTypeData = new MyOrderTypeData("全部", true, -1);
        orderTypeDatas.add(myOrderTypeData);
        myOrderTypeData = new MyOrderTypeData("待审核", false, 2);
        orderTypeDatas.add(myOrderTypeData);

        myOrderTypeData = new MyOrderTypeData("投放中", false, 3);
        orderTypeDatas.add(myOrderTypeData);

        myOrderTypeData = new MyOrderTypeData("已投放", false, 4);
        orderTypeDatas.add(myOrderTypeData);

        myOrderTypeData = new MyOrderTypeData("已拒绝", false, 5);
        orderTypeDatas.add(myOrderTypeData);
        }

        orderTypeAdapter.setData(orderTypeDatas);
        rv_order_type.setAdapter(orderTypeAdapter);
        orderTypeAdapter.notifyDataSetChanged();
        initTitle();

        return view;
    }

    private void initTitle() {
        my_order_uib.setOnBackImageClickListener(this);
        my_order_uib.setRightContentVisbile(false);
        my_order_uib.setBackImageVisiale(true);
        my_order_uib.setTitleText("我的订单");
    }

    /**
     * Integer.parseInt throws NumberFormatException if BaseUserInfo.cpid is null or not a number.
     */
    private void initData1() {
        orderParams.salecpId = Integer.parseInt(BaseUserInfo.cpid);
        orderParams.bookstatus = bookStatus1;
        orderParams.timesort = 1;
        // Every request, including those from orderTypeClick, asks from firstResult 0 with
        // maxResult 10.
        orderParams.firstResult = 0;
        orderParams.maxResult = 10;
        HttpClientTwoUtils.obtain(getActivity(), orderParams, this)
                .send();
    }

    /**
     * Runs each time the fragment starts, so returning to it reloads the list with the last chosen
     * status.
     */
    @Override
    public void onStart() {
        super.onStart();
        initData1();

    }

    /**
     * Example: tapping position 2 with status 3 selects entry 2, deselects entries 0, 1, 3 and 4,
     * stores 3 in bookStatus1 and sends a request with bookstatus 3.
     */
    @Override
    public void orderTypeClick(int position, int bookStatus) {
        //第一次进来的时候bookStatus1=-1 初始化是默认全部
        for (int i = 0; i < orderTypeDatas.size(); i++) {
            if (i == position) {
                orderTypeDatas.get(i).setSelect(true);
            } else {
                orderTypeDatas.get(i).setSelect(false);
            }
        }

        bookStatus1 = bookStatus;
        orderTypeAdapter.setData(orderTypeDatas);
        rv_order_type.setAdapter(orderTypeAdapter);
        orderTypeAdapter.notifyDataSetChanged();

        orderParams.bookstatus = bookStatus;
        HttpClientTwoUtils.obtain(getActivity(), orderParams, this)
                .send();
    }


    /**
     * Posts FinishFragment(true) on the default bus rather than removing the fragment itself.
     */
    @Override
    public void onBackImageClick() {
        EventBus.getDefault().post(new BaseEventBus.FinishFragment(true));
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        BaseAnalysis baseAnalysis = new BaseAnalysis();
        switch (accessId) {
            //订单列表
            case 230:
                // Replaces orderDatas with the parsed list each time, so the shown list reflects
                // only the latest reply.
                orderDatas = baseAnalysis.getBeanList(responseInfo.result, new TypeToken<List<MyOrderData>>() {
                }
                        .getType());
                //设置显示
                if (orderDatas.size() > 0) {
                    // A new adapter is built only when none exists; otherwise the existing one
                    // takes the new list and is redrawn.
                    if (myOrderCenterAdapter == null) {
                        myOrderCenterAdapter = new MyOrderCenterAdapter(getActivity(), orderDatas);
                        ll_my_order.setAdapter(myOrderCenterAdapter);
                    } else {

                        myOrderCenterAdapter.setData(orderDatas);
                    }

                    myOrderCenterAdapter.notifyDataSetChanged();
                    //X显示订单列表
                    tv_no_data.setVisibility(View.GONE);
                    ll_my_order.setVisibility(View.VISIBLE);
                } else {
                    //显示没有数据的提示
                    tv_no_data.setVisibility(View.VISIBLE);
                    ll_my_order.setVisibility(View.GONE);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Left empty: a failed request keeps the list and the no-data text as they were.
     */
    @Override
    public void onFailure(HttpException error, String msg, int accessId) {

    }

    /**
     * Request-start callback from HttpTwoCallBack, separate from the lifecycle onStart(); nothing
     * happens when a request begins.
     */
    @Override
    public void onStart(int accessId) {

    }

}
