/*
 * Shows a financial center screen: a horizontal strip of three settlement-status tabs above a list
 * of records fetched for the current user's cpid. Tapping a tab marks it selected, stores its
 * status code in the shared request parameters and re-sends the list request. The list response
 * arrives in onSuccess under access id 306 and replaces the list, or shows the no-data text when
 * it is empty. Tapping an item's view action requests that item's trade number (response 308),
 * which is shown in a dialog whose button dismisses it.
 */
package com.dorlenia.app.flow.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.adapter.MyOrderTypeAdapter;
import com.dorlenia.app.advertiser.bean.MyOrderData;
import com.dorlenia.app.advertiser.bean.MyOrderTypeData;
import com.dorlenia.app.advertiser.listener.MyOrderTypeListener;
import com.dorlenia.app.flow.activity.IncomeProfileActivity;
import com.dorlenia.app.flow.adapter.FinancialCenterAdapter;
import com.dorlenia.app.flow.bean.FinancialCenterItemData;
import com.dorlenia.app.flow.bean.SerialNumberData;
import com.dorlenia.app.flow.flowParams.FinancialCenterParams;
import com.dorlenia.app.flow.flowParams.SerialNumberParams;
import com.dorlenia.app.flow.listener.SeeSerialNumberListener;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * 财务中心
 */
public class FinancialCenterFragment extends Fragment implements MyOrderTypeListener, UITitleBackView.onBackImageClickListener,
        UITitleBackView.OnRightTextViewClickListener,SeeSerialNumberListener,HttpClientTwoUtils.HttpTwoCallBack{

    /**
     * Injected by ViewUtils.inject in onCreateView, so initTitle must run after that call.
     */
    @ViewInject(R.id.my_financial_center_uib)
    UITitleBackView my_order_uib;
    /**
     * rv_order_type holds the horizontal status tabs; ll_my_order holds the financial records and
     * is hidden when a response has none.
     */
    private RecyclerView rv_order_type,ll_my_order;
    private MyOrderTypeAdapter orderTypeAdapter;
    private FinancialCenterAdapter financialCenterAdapter;

    /**
     * Tab entries built by initData; orderTypeClick keeps exactly one of them selected.
     */
    private List<MyOrderTypeData> orderTypeDatas = new ArrayList<MyOrderTypeData>();
    private List<MyOrderData> orderDatas = new ArrayList<MyOrderData>();
    /**
     * Most recently created dialog; the OK button listener built in createLoadingDialog dismisses
     * whatever this field holds when clicked, so each created dialog must be stored here before it
     * is shown.
     */
    private Dialog dialog;
    private SeeSerialNumberListener serialNumberListener;
    /**
     * Last parsed trade-number response, overwritten on each 308 success.
     */
    private SerialNumberData serialNumberData;

    /**
     * Bound by ButterKnife.bind in onCreateView; shown in place of the list when a 306 response
     * holds no items.
     */
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_financial_center,null);
        // Both binding libraries run before any field they fill is read: tv_no_data by
        // ButterKnife, my_order_uib by ViewUtils.
        ButterKnife.bind(this,view);
        ViewUtils.inject(this,view);
        rv_order_type = (RecyclerView) view.findViewById(R.id.rv_financial_center_type);
        ll_my_order = (RecyclerView) view.findViewById(R.id.ll_my_financial_center);
        orderTypeAdapter = new MyOrderTypeAdapter(getActivity());
        orderTypeAdapter.setOrderTypeListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_order_type.setLayoutManager(layoutManager);
        rv_order_type.setAdapter(orderTypeAdapter);
        // initData must follow setAdapter because it pushes the tab list into orderTypeAdapter and
        // reattaches it to rv_order_type.
        initData();
        LinearLayoutManager layoutManagers = new LinearLayoutManager(getActivity());
        ll_my_order.setLayoutManager(layoutManagers);
        // The list starts with this adapter; onSuccess later feeds it through setData, and item
        // view taps come back through lookOver.
        financialCenterAdapter = new FinancialCenterAdapter();
        financialCenterAdapter.setSerialNumber(this);
        ll_my_order.setAdapter(financialCenterAdapter);
        financialCenterAdapter.notifyDataSetChanged();
        initTitle();
        dialog = createLoadingDialog(getActivity(), "");
        // Issues the first list request with status -1, matching the "全部" tab that initData
        // selects.
        initHttpData();
        return view;
    }

    /***
     *财务中心列表，参数初始化
     */
    FinancialCenterParams financialCenterParams = new FinancialCenterParams();
    List<FinancialCenterItemData> financialCenterItemDataList = new ArrayList<FinancialCenterItemData>();
    /**
     * Reuses the financialCenterParams field, so later tab taps keep this cpid and change only
     * balanceStatus; parseInt throws NumberFormatException if BaseUserInfo.cpid is not a decimal
     * integer.
     */
    private void initHttpData() {
        financialCenterParams.cpid = Integer.parseInt(BaseUserInfo.cpid);
        financialCenterParams.balanceStatus = -1;
        HttpClientTwoUtils.obtain(getActivity(),financialCenterParams,this).send();
    }


    @Override
    public void orderTypeClick(int position,int bookStatus) {
        for (int i=0;i<orderTypeDatas.size();i++){
            if(i==position){
                orderTypeDatas.get(i).setSelect(true);
            }else {
                orderTypeDatas.get(i).setSelect(false);
            }
        }
        orderTypeAdapter.setData(orderTypeDatas);
        rv_order_type.setAdapter(orderTypeAdapter);
        orderTypeAdapter.notifyDataSetChanged();
        financialCenterParams.balanceStatus = bookStatus;
        HttpClientTwoUtils.obtain(getActivity(),financialCenterParams,this).send();
    }

    /**
     * Hides the back image and turns the right text into a "收入概况" button handled by
     * onRightTextViewClick.
     */
    private void initTitle() {
        my_order_uib.setOnBackImageClickListener(this);
        my_order_uib.setRightContentVisbile(true);
        my_order_uib.setBackImageVisiale(false);
        my_order_uib.setTitleText("财务中心");
        my_order_uib.setRightTextViewColor(getActivity().getResources().getColor(R.color.color_ffffff));
        my_order_uib.setOnRightTextViewClickListener(this);
        my_order_uib.setRigthTextView("收入概况");
        my_order_uib.setRightBackGroundColor(getActivity().getResources().getColor(R.color.pitch_black));
    }

    /**
     * Status codes are -1 for all, 0 for unsettled and 1 for settled; orderTypeClick copies the
     * tapped one into balanceStatus.
     */
    private void initData() {
        orderTypeDatas.clear();
        MyOrderTypeData data = new MyOrderTypeData("全部",true,-1);
        orderTypeDatas.add(data);
        MyOrderTypeData data1 = new MyOrderTypeData("未结算",false,0);
        orderTypeDatas.add(data1);
        MyOrderTypeData data2 = new MyOrderTypeData("已结算",false,1);
        orderTypeDatas.add(data2);
        orderTypeAdapter.setData(orderTypeDatas);
        rv_order_type.setAdapter(orderTypeAdapter);
        orderTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Left empty; initTitle hides the back image.
     */
    @Override
    public void onBackImageClick() {

    }

    @Override
    public void onRightTextViewClick() {
        Intent intent = new Intent(getActivity(), IncomeProfileActivity.class);
        startActivity(intent);
    }

    @Override
    public void lookOver(int position) {
        SerialNumberParams serialNumberParams = new SerialNumberParams();
        serialNumberParams.bookId=  financialCenterItemDataList.get(position).getBookId();
        HttpClientTwoUtils.obtain(getActivity(),serialNumberParams,this).send();

    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        BaseAnalysis baseaAnalysis = new BaseAnalysis();
        switch (accessId){
            case 306:/***获取财务中心列表***/
                financialCenterItemDataList = baseaAnalysis.getBeanList(responseInfo.result, new TypeToken<List<FinancialCenterItemData>>() {
                }.getType());
                // A non-empty list swaps the adapter data and shows the list; an empty one hides
                // it and shows tv_no_data.
                if(financialCenterItemDataList.size()>0){
                    if(financialCenterAdapter==null){
                        financialCenterAdapter = new FinancialCenterAdapter(getActivity(),financialCenterItemDataList);
                        ll_my_order.setAdapter(financialCenterAdapter);
                    }else {
                        financialCenterAdapter.setData(financialCenterItemDataList);
                    }
                    financialCenterAdapter.notifyDataSetChanged();
                    tv_no_data.setVisibility(View.GONE);
                    ll_my_order.setVisibility(View.VISIBLE);
                }else {
                    tv_no_data.setVisibility(View.VISIBLE);
                    ll_my_order.setVisibility(View.GONE);
                }
                break;
            case 308:/***获取流水号***/
                serialNumberData = baseaAnalysis.getBean(responseInfo.result, new TypeToken<SerialNumberData>() {
                }.getType());
                // With no parsed response or an empty trade number, the dialog shows this fallback
                // text instead.
                String serialNumber = "暂无流水号";
                if(serialNumberData!=null && !StringUtils.isEmpty(serialNumberData.getTradeNo())){
                    serialNumber = "流水号："+serialNumberData.getTradeNo();
                }
                // Assigning to the dialog field before show lets the OK button dismiss this
                // dialog.
                dialog = createLoadingDialog(getActivity(), serialNumber);
                dialog.show();
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId){
            case 306:/***获取财务中心列表***/
                ToastUtil.showMessage(getActivity(),"获取财务中心列表失败");
                break;
            case 308:/***获取流水号***/
                ToastUtil.showMessage(getActivity(),"获取流水号失败");
                break;
        }
    }
    /**
     * Builds but does not show the dialog; the caller must store the result in the dialog field so
     * the OK button can dismiss it.
     */
    public Dialog createLoadingDialog(Context context, String text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_see_serial_number, null);// 得到加载view
        LinearLayout ll_layout = (LinearLayout) v.findViewById(R.id.ll_layout);
        TextView tv_serial_number = (TextView) v.findViewById(R.id.tv_serial_number);
        TextView tv_sure_btn = (TextView) v.findViewById(R.id.tv_sure_btn);

        tv_serial_number.setText(text);
        tv_sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        Dialog loadingDialog = new Dialog(context,R.style.testDialog);// 创建自定义样式dialog
        // Only ll_layout from the inflated view becomes the content, filling the dialog in both
        // directions.
        loadingDialog.setContentView(ll_layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;

    }
}
