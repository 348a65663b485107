/*
 * Shows an advertiser account's balance, the amount being withdrawn, bank details and a list of
 * transaction records, and opens the withdrawal, withdrawal-record and bank-change screens.
 * onCreate binds views, registers clicks and attaches an adapter over the empty historyData list.
 * Each onStart then sends four HTTP requests through HttpClientTwoUtils, with this activity as the
 * callback. Replies come back to onSuccess or onFailure keyed by an integer accessId, and each
 * case fills bean, historyData or a text view. bean stays null until its reply is parsed, and the
 * click handlers that need it do nothing until then.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.CheckFinanceParams;
import com.dorlenia.app.advertiser.adParams.FinanceManagementHistoryParams;
import com.dorlenia.app.advertiser.adParams.FinanceManagementParams;
import com.dorlenia.app.advertiser.adParams.SalerRefundPayParams;
import com.dorlenia.app.advertiser.adParams.WithDrawingParams;
import com.dorlenia.app.advertiser.adapter.TransactionRecordAdapter;
import com.dorlenia.app.advertiser.bean.FinanceManagementBean;
import com.dorlenia.app.advertiser.bean.FinanceManagementHistoryData;
import com.dorlenia.app.advertiser.bean.SalerRefundPayData;
import com.dorlenia.app.advertiser.bean.WithDrawingData;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.flow.activity.ApplyNowActivity;
import com.dorlenia.app.flow.activity.ChangeBankInfoActivity;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

public class FinanceManagementActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, View.OnClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    //控件注解
    @ViewInject(R.id.financial_uib)
    UITitleBackView financial_uib;
    /**
     * Looked up by hand in onCreate rather than by annotation, so it is null until findViewById
     * runs there.
     */
    ChildListView clv_finacial_management;
    @Bind(R.id.ll_apply_now)
    LinearLayout ll_apply_now;
    @Bind(R.id.btn_update)
    Button btn_update;
    @Bind(R.id.withdrawals_record)
    TextView withdrawals_record;
    @Bind(R.id.tv_balance)
    TextView tv_balance;
    @Bind(R.id.tv_withdrawals)
    TextView tv_withdrawals;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_bank_name)
    TextView tv_bank_name;
    @Bind(R.id.tv_bank_number)
    TextView tv_bank_number;
    //变量声明
    private List<FinanceManagementHistoryData> historyData = new ArrayList<FinanceManagementHistoryData>();
    /**
     * Null until a 242 reply parses; onClick and initView check it before use.
     */
    private FinanceManagementBean bean;
    private TransactionRecordAdapter transactionRecordAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_management);
        // Both injectors must run after setContentView. ViewUtils fills financial_uib and
        // ButterKnife fills the @Bind fields, and the listener calls below would throw
        // NullPointerException on any field still null.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        addActivity(this);
        //注册点击事件
        ll_apply_now.setOnClickListener(this);
        btn_update.setOnClickListener(this);
        withdrawals_record.setOnClickListener(this);
        //初始化控件
        clv_finacial_management = (ChildListView) findViewById(R.id.clv_finacial_management);
        // The adapter exists before initContractHistoryData runs, so that method takes its setData
        // branch here.
        transactionRecordAdapter = new TransactionRecordAdapter(this);
        clv_finacial_management.setAdapter(transactionRecordAdapter);
        initContractHistoryData();
        //初始化视图
        initTitle();
    }

    /**
     * 通知服务器刷新金额
     */
    private void getData() {
        //校验财务信息
        CheckFinanceParams financeParams = new CheckFinanceParams();
        financeParams.salorcpid = BaseUserInfo.userId;
        financeParams.isCpOrSalecp = "1";
        // The same activity serves as context and callback for all four requests, so their replies
        // are told apart only by accessId in onSuccess and onFailure.
        HttpClientTwoUtils.obtain(this, financeParams, this).send();
        //提现中金额
        WithDrawingParams drawingParams = new WithDrawingParams();
        // Integer.parseInt throws NumberFormatException when userId is not a decimal integer,
        // which stops this method before the remaining requests are sent.
        drawingParams.salorcpid = Integer.parseInt(BaseUserInfo.userId);
        drawingParams.status = 1;
        HttpClientTwoUtils.obtain(this, drawingParams, this).send();
        //可提现金额
        SalerRefundPayParams payParams = new SalerRefundPayParams();
        payParams.salecpId = Integer.parseInt(BaseUserInfo.userId);
        HttpClientTwoUtils.obtain(this, payParams, this).send();
        //交易历史记录的刷新
        FinanceManagementHistoryParams historyParams = new FinanceManagementHistoryParams();
        // Fixed values, so every refresh sends the same 0 and 20 and the list is replaced, never
        // appended to.
        historyParams.firstResult = 0;
        historyParams.maxResult = 20;
        historyParams.bookstatus = "4";
        historyParams.salecpid = BaseUserInfo.userId;
        HttpClientTwoUtils.obtain(this, historyParams, this).send();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so coming back from ApplyNowActivity or
        // ChangeBankInfoActivity requests all figures again.
        getData();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        financial_uib.setBackImageVisiale(true);
        financial_uib.setRightContentVisbile(false);
        financial_uib.setOnBackImageClickListener(this);
        financial_uib.setTitleText("财务管理");
    }

    /**
     * 交易历史记录的data
     */
    private void initContractHistoryData() {
        // The null branch builds a fresh adapter around historyData. Otherwise the current
        // historyData reference is handed to the existing adapter, and in both cases the list view
        // is told to redraw.
        if (transactionRecordAdapter == null) {
            transactionRecordAdapter = new TransactionRecordAdapter(this, historyData);
            clv_finacial_management.setAdapter(transactionRecordAdapter);
        } else {
            transactionRecordAdapter.setData(historyData);
        }
        transactionRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.withdrawals_record://提现记录
                // Ignores the tap until the 242 reply has set bean; financialid is passed as a
                // String, not a number.
                if (bean != null) {
                    Intent intentWithdrawalsRecord = new Intent(this, AdvertiserPresentRecordActivity.class);
                    intentWithdrawalsRecord.putExtra("financialid", String.valueOf(bean.getFinancialid()));
                    startActivity(intentWithdrawalsRecord);
                }
                break;
            case R.id.ll_apply_now://立即提现
                if (bean != null) {
                    Intent intent = new Intent(this, ApplyNowActivity.class);
                    intent.putExtra("financialid", String.valueOf(bean.getFinancialid()));
                    intent.putExtra("balance", bean.getBalance());
                    startActivity(intent);
                }
                break;
            case R.id.btn_update://更新
                // Needs no loaded data, so it opens even before any reply has arrived.
                Intent intentUpdateBankCard = new Intent(this, ChangeBankInfoActivity.class);
                startActivity(intentUpdateBankCard);
                break;
            default:
                break;
        }
    }

    /**
     * 请求成功
     *
     * @param responseInfo
     * @param accessId
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // Replies are routed by accessId; an id not listed falls to default and is dropped.
        switch (accessId) {
            case 242://基本信息
                bean = analysis.getBeanList(responseInfo.result, new TypeToken<FinanceManagementBean>() {
                }.getType());
                initView();
                break;
            case 248://交易历史记录
                historyData = analysis.getBeanList(responseInfo.result, new TypeToken<List<FinanceManagementHistoryData>>() {
                }.getType());
                initContractHistoryData();
                break;
            case 297:
                Object data = analysis.getBean(responseInfo.result, new TypeToken<Object>() {
                }.getType());
                // When the parsed reply is null, a toast asks for bank card details. Only
                // otherwise is a FinanceManagementParams request sent, and its reply comes back
                // through this same method.
                if (data == null) {
                    ToastUtil.showMessage(FinanceManagementActivity.this, "请完善银行卡信息");
                } else {
                    FinanceManagementParams params = new FinanceManagementParams();
                    params.salorcpid = BaseUserInfo.userId;
                    HttpClientTwoUtils.obtain(this, params, this).send();
                }
                break;
            // Both this case and initView write tv_balance, so the shown balance comes from
            // whichever of the two replies is handled last.
            case 299://可提现金额
                SalerRefundPayData payData = analysis.getBean(responseInfo.result, new TypeToken<SalerRefundPayData>() {
                }.getType());
                if (payData != null) {
                    tv_balance.setText(payData.getRefundPay() + "");
                }
                break;
            case 298://提现中金额
                WithDrawingData drawingData = analysis.getBean(responseInfo.result, new TypeToken<WithDrawingData>() {
                }.getType());
                if (drawingData != null) {
                    tv_withdrawals.setText("提现中：" + drawingData.getWithdrawPay());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Leaves the views as they were when parsing yielded null.
        if (bean != null) {
            tv_balance.setText(bean.getBalance() + "");
            tv_name.setText(bean.getBankname());
            tv_bank_name.setText(bean.getBank());
            tv_bank_number.setText(bean.getBankaccount());
        }

    }

    /**
     * 访问失败
     *
     * @param error
     * @param msg
     * @param accessId
     */
    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Only failures with ids 242 and 248 show a toast; failures of the other requests change
        // nothing on screen.
        switch (accessId) {
            case 242://基本信息
                ToastUtil.showMessage(FinanceManagementActivity.this, "获取基本信息失败");
                break;
            case 248://交易历史记录
                ToastUtil.showMessage(FinanceManagementActivity.this, "获取交易记录失败");
                break;
            default:
                break;
        }
    }

    /**
     * Request-start callback from HttpClientTwoUtils.HttpTwoCallBack, distinct from the lifecycle
     * onStart(); it does nothing here.
     */
    @Override
    public void onStart(int accessId) {

    }
}
