/*
 * Shows an advertiser's invoices on two tabs: orders that can still be invoiced and invoices
 * already issued. onCreate binds the views, gives each list an adapter, wires the two tab headers
 * and requests the first tab's data. Each request goes through HttpClientTwoUtils with this
 * activity as callback, and the reply comes back in onSuccess or onFailure. An accessId of 223
 * belongs to the apply list and 224 to the history list. Successful replies replace the matching
 * list field, which is then pushed into its adapter.
 */
package com.dorlenia.app.advertiser.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.InvoiceApplyParams;
import com.dorlenia.app.advertiser.adParams.InvoiceHistoryParams;
import com.dorlenia.app.advertiser.adapter.InvoiceApplyAdapter;
import com.dorlenia.app.advertiser.adapter.InvoiceHistoryAdapter;
import com.dorlenia.app.advertiser.bean.InvoiceApplyData;
import com.dorlenia.app.advertiser.bean.InvoiceHistoryData;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票管理
 */

public class InvoiceManagementActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener,HttpClientTwoUtils.HttpTwoCallBack{
    /**
     * Filled by ViewUtils.inject in onCreate; it stays null before that call.
     */
    @ViewInject(R.id.invoice_uib)UITitleBackView invoice_uib;
    private ChildListView clv_invoice_apply,clv_invoice_history;
    private LinearLayout ll_invoice_apply,ll_invoice_history;
    private TextView tv_invoice_apply,tv_invoice_history;
    private ImageView iv_invoice_apply,iv_invoice_history;
    private ScrollView sv_invoice_apply,sv_invoice_history;
    private InvoiceApplyAdapter invoiceApplyAdapter;
    private InvoiceHistoryAdapter invoiceHistoryAdapter;
    /**
     * Both lists are replaced as a whole by onSuccess, never appended to, so each fetch shows only
     * its latest page.
     */
    private List<InvoiceApplyData> applyDatas = new ArrayList<>();
    private List<InvoiceHistoryData> historyData = new ArrayList<>();
    private HttpClientTwoUtils twoUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_management);
        // Must come before initTitle, which dereferences the injected title bar.
        ViewUtils.inject(this);
        initTitle();

        clv_invoice_apply = (ChildListView) findViewById(R.id.clv_invoice_apply);
        clv_invoice_history = (ChildListView) findViewById(R.id.clv_invoice_history);
        ll_invoice_apply = (LinearLayout) findViewById(R.id.ll_invoice_apply);
        ll_invoice_history = (LinearLayout) findViewById(R.id.ll_invoice_history);
        tv_invoice_apply = (TextView) findViewById(R.id.tv_invoice_apply);
        tv_invoice_history = (TextView) findViewById(R.id.tv_invoice_history);
        iv_invoice_apply = (ImageView) findViewById(R.id.iv_invoice_apply);
        iv_invoice_history = (ImageView) findViewById(R.id.iv_invoice_history);
        sv_invoice_apply = (ScrollView) findViewById(R.id.sv_invoice_apply);
        sv_invoice_history = (ScrollView) findViewById(R.id.sv_invoice_history);


        invoiceApplyAdapter = new InvoiceApplyAdapter(InvoiceManagementActivity.this);
        clv_invoice_apply.setAdapter(invoiceApplyAdapter);

        // Created here so the later success handlers take their else branch and only swap the data
        // into the existing adapter.
        invoiceHistoryAdapter = new InvoiceHistoryAdapter(this);
        clv_invoice_history.setAdapter(invoiceHistoryAdapter);
        // With historyData still empty, this just binds an empty list to the history adapter until
        // its tab is opened.
        initInvoiceHistoryData();

        // Selecting a tab turns its label orange (252,101,17) and shows its indicator, greys the
        // other tab (49,53,59), and swaps which ScrollView is shown.
        ll_invoice_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //可申请发票
                tv_invoice_apply.setTextColor(Color.rgb(252,101,17));
                iv_invoice_apply.setVisibility(View.VISIBLE);
                tv_invoice_history.setTextColor(Color.rgb(49, 53, 59));
                iv_invoice_history.setVisibility(View.INVISIBLE);

                sv_invoice_history.setVisibility(View.GONE);
                sv_invoice_apply.setVisibility(View.VISIBLE);
                // Fetches again on every tab switch instead of reusing the last result.
                getApplyData();
            }
        });

        ll_invoice_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //已开发票
                tv_invoice_history.setTextColor(Color.rgb(252, 101, 17));
                iv_invoice_history.setVisibility(View.VISIBLE);
                tv_invoice_apply.setTextColor(Color.rgb(49, 53, 59));
                iv_invoice_apply.setVisibility(View.INVISIBLE);

                sv_invoice_history.setVisibility(View.VISIBLE);
                sv_invoice_apply.setVisibility(View.GONE);
                // Fetching is deferred until this tab is first opened; onCreate loads only the
                // apply tab.
                getHistoryData();
            }
        });

        // Loads the apply tab first, matching the tab shown at start.
        getApplyData();
    }

    /**
     * 获取可申请的发票
     */
    private void getApplyData(){
        InvoiceApplyParams params = new InvoiceApplyParams();
        params.bookstatus = "4";//可申请状态
        params.isinvoice = "0";
        // firstResult 0 and maxResult 20 ask for only the first 20 records; nothing here requests
        // later pages.
        params.firstResult = 0;
        params.maxResult = 20;
        // The reply arrives asynchronously in onSuccess or onFailure on this activity.
        HttpClientTwoUtils.obtain(this,params,InvoiceManagementActivity.this).send();
    }

    private void initInvoiceApplyData(){
        // In the flow shown, onCreate has already built the adapter, so this null branch runs only
        // if that setup is skipped.
        if (invoiceApplyAdapter == null){
            invoiceApplyAdapter = new InvoiceApplyAdapter(this,applyDatas);
            clv_invoice_apply.setAdapter(invoiceApplyAdapter);
        }else {
            invoiceApplyAdapter.setData(applyDatas);
        }
        // Needed so the list view redraws after setData hands it the new rows.
        invoiceApplyAdapter.notifyDataSetChanged();
    }

    /**
     * 获取已开发票
     */
    private void getHistoryData(){
        InvoiceHistoryParams params = new InvoiceHistoryParams();
        params.invoicestatus = 4;//已开发票
        params.maxResult = 20;
        params.firstResult = 0;
        HttpClientTwoUtils.obtain(this,params,InvoiceManagementActivity.this).send();
    }

    private void initInvoiceHistoryData(){
        if (invoiceHistoryAdapter == null){
            invoiceHistoryAdapter = new InvoiceHistoryAdapter(this,historyData);
            clv_invoice_history.setAdapter(invoiceHistoryAdapter);
        }else {
            invoiceHistoryAdapter.setData(historyData);
        }
        invoiceHistoryAdapter.notifyDataSetChanged();
    }

    private void initTitle(){
        invoice_uib.setBackImageVisiale(true);
        invoice_uib.setRightContentVisbile(false);
        invoice_uib.setOnBackImageClickListener(InvoiceManagementActivity.this);
        invoice_uib.setTitleText("发票管理");
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // getBeanList parses responseInfo.result into typed beans, using the TypeToken to keep the
        // generic list type.
        BaseAnalysis analysis = new BaseAnalysis();
        switch (accessId){
            // 223 fills the apply list and 224 the history list; any other accessId is ignored.
            case 223:
                applyDatas = new ArrayList<>();
                applyDatas = analysis.getBeanList(responseInfo.result,new TypeToken<List<InvoiceApplyData>>(){}.getType());
                initInvoiceApplyData();
                break;
            case 224:
                historyData = new ArrayList<>();
                historyData = analysis.getBeanList(responseInfo.result,new TypeToken<List<InvoiceHistoryData>>(){}.getType());
                initInvoiceHistoryData();
                break;

        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Only the two known requests show a toast; other failures pass silently and leave the
        // list as it was.
        switch (accessId){
            case 223:
                ToastUtil.showMessage(this,"获取可开票订单失败");
                break;
            case 224:
                ToastUtil.showMessage(this,"获取开票记录失败");
                break;
        }
    }
}
