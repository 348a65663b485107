/*
 * Shows an income summary for the current cpid. onCreate sets the layout, lets xUtils inject the
 * title bar, looks up four text views and only then sends one request through HttpClientTwoUtils
 * with the activity as its callback. The reply comes back in onSuccess, where an accessId of 307
 * is parsed into an IncomeProfileData and written to those four views. Any failure shows a toast
 * instead.
 */
package com.dorlenia.app.flow.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.flow.bean.IncomeProfileData;
import com.dorlenia.app.flow.flowParams.IncomeProfileParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.view.UITitleBackView;

/**
 * 收入概况
 * @file IncomeProfileActivity.java
 * @description 用来显示收入概况
 */
public class IncomeProfileActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {

    @ViewInject(R.id.income_profile_uib)
    UITitleBackView income_profile_uib;

    private TextView tv_balance,tv_month_order,tv_total_income,tv_total_order;
    private IncomeProfileData incomeProfileData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_profile);
        // Fills income_profile_uib from its @ViewInject id; it must run after setContentView and
        // before initTitle, which calls methods on that field.
        ViewUtils.inject(this);
        initTitle();
        tv_balance = (TextView) findViewById(R.id.tv_balance);
        tv_month_order = (TextView) findViewById(R.id.tv_month_order);
        tv_total_income = (TextView) findViewById(R.id.tv_total_income);
        tv_total_order = (TextView) findViewById(R.id.tv_total_order);
        // Sent last, so the four views are already assigned when onSuccess writes to them.
        initHttpData();
    }

    private void initHttpData() {
        IncomeProfileParams incomeProfileParams = new IncomeProfileParams();
        // BaseUserInfo.cpid is held as a string; parseInt throws NumberFormatException unless it
        // is a plain decimal integer such as "42".
        incomeProfileParams.cpid = Integer.parseInt(BaseUserInfo.cpid);
        HttpClientTwoUtils.obtain(this,incomeProfileParams,this).send();
    }

    private void initTitle() {
        income_profile_uib.setBackImageVisiale(true);
        income_profile_uib.setOnBackImageClickListener(this);
        income_profile_uib.setRightContentVisbile(false);
        income_profile_uib.setTitleText("收入概况");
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
        switch (accessId) {
            case 307:
                incomeProfileData = analysis.getBean(responseInfo.result,new TypeToken<IncomeProfileData>(){}.getType());
                tv_balance.setText(String.valueOf(incomeProfileData.getBalancePay()));
                tv_month_order.setText("本月成单 : "+incomeProfileData.getBooknum());
                // Each total is turned into text with String.valueOf and gets its unit appended,
                // so a getBooknumall of 12 shows as "12单".
                tv_total_income.setText(String.valueOf(incomeProfileData.getBalancePayall())+"元");
                tv_total_order.setText(String.valueOf(incomeProfileData.getBooknumall())+"单");
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
    }

}
