/*
 * Shows the settlement details for the logged-in account. onCreate injects the title bar, looks up
 * the text views, sets up the title and calls getData, which requests ClearingInfoParams for
 * BaseUserInfo.cpid. A successful reply with accessId 311 is parsed into infoData by the inherited
 * analysis helper. initView then copies its financial, info and address maps into the views, and a
 * failure with that id shows a toast.
 */
package com.dorlenia.app.flow.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.flow.bean.ClearingInfoData;
import com.dorlenia.app.flow.flowParams.ClearingInfoParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

/**
 * 结算信息
 */

public class ClearingInfoActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {

    /**
     * Filled by ViewUtils.inject; the plain TextView fields below are looked up by hand in
     * onCreate.
     */
    @ViewInject(R.id.clearing_info_uib)
    UITitleBackView clearing_info_uib;

    private TextView tv_cash_bank;
    private TextView tv_account_name;
    private TextView tv_bank_name;
    private TextView tv_household_name;
    private TextView tv_invoice_type;
    private TextView tv_tax_registration_certificate;
    private TextView tv_basic_bank_name;
    private TextView tv_basic_account_name;
    private TextView tv_place_of_registration;
    private TextView tv_phone_of_registration;
    private TextView tv_basic_account_number;
    private TextView tv_goods_name;
    private TextView tv_contanct_name;
    private TextView tv_contanct_phone;
    private TextView tv_contanct_address;
    private TextView tv_statements_email;

    /**
     * Null until the 311 response is parsed; initView is only called after that.
     */
    private ClearingInfoData infoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clearing_info);
        ViewUtils.inject(this);
        // These lookups must follow setContentView, which creates the views they search.
        tv_statements_email= (TextView) findViewById(R.id.tv_statements_email);
        tv_cash_bank = (TextView) findViewById(R.id.tv_cash_bank);
        tv_account_name = (TextView) findViewById(R.id.tv_account_name);
        tv_bank_name = (TextView) findViewById(R.id.tv_bank_name);
        tv_household_name = (TextView) findViewById(R.id.tv_household_name);
        tv_invoice_type = (TextView) findViewById(R.id.tv_invoice_type);
        tv_tax_registration_certificate = (TextView) findViewById(R.id.tv_tax_registration_certificate);
        tv_basic_bank_name = (TextView) findViewById(R.id.tv_basic_bank_name);
        tv_basic_account_name = (TextView) findViewById(R.id.tv_basic_account_name);
        tv_place_of_registration = (TextView) findViewById(R.id.tv_place_of_registration);
        tv_phone_of_registration = (TextView) findViewById(R.id.tv_phone_of_registration);
        tv_basic_account_number = (TextView) findViewById(R.id.tv_basic_account_number);
        tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
        tv_contanct_name = (TextView) findViewById(R.id.tv_contanct_name);
        tv_contanct_phone = (TextView) findViewById(R.id.tv_contanct_phone);
        tv_contanct_address = (TextView) findViewById(R.id.tv_contanct_address);

        // The views are found before getData, so they exist when the response fills them.
        initTitle();
        getData();
    }

    /**
     * The financial map is read without a null check and must be present. The info and address
     * maps are optional; if one is null, its views keep their layout text.
     */
    private void initView() {
        tv_cash_bank.setText(infoData.getFinancialMap().getBank());
        tv_account_name.setText(infoData.getFinancialMap().getBankname());
        tv_bank_name.setText(infoData.getFinancialMap().getBankaccount());
        if (infoData.getInfoMap() != null) {
            tv_statements_email.setText(infoData.getInfoMap().getEmail());
            tv_household_name.setText(infoData.getInfoMap().getAccountname());
            // Invoice type 1 shows the ordinary VAT invoice label and 2 the special VAT invoice
            // label; any other value leaves the view unchanged.
            if (infoData.getInfoMap().getInvoicetype() == 1) {
                tv_invoice_type.setText("增值税普票");
            }else if (infoData.getInfoMap().getInvoicetype() == 2) {
                tv_invoice_type.setText("增值税专票");
            }
            tv_tax_registration_certificate.setText(infoData.getInfoMap().getTaxno());
            tv_basic_bank_name.setText(infoData.getInfoMap().getBankname());
            tv_basic_account_name.setText(infoData.getInfoMap().getAccount());
            tv_place_of_registration.setText(infoData.getInfoMap().getRegisteredaddr());
            tv_phone_of_registration.setText(infoData.getInfoMap().getRegisteredphone());
            tv_goods_name.setText(infoData.getInfoMap().getGoodsname());
        }
        // Contact name, phone and detailed address all come from the address map.
        if (infoData.getAddrMap() != null) {
            tv_contanct_name.setText(infoData.getAddrMap().getContact());
            tv_contanct_phone.setText(infoData.getAddrMap().getMp());
            tv_contanct_address.setText(infoData.getAddrMap().getDetailsaddr());
        }
    }

    private void initTitle() {
        clearing_info_uib.setBackImageVisiale(true);
        clearing_info_uib.setRightContentVisbile(false);
        clearing_info_uib.setOnBackImageClickListener(this);
        clearing_info_uib.setTitleText("结算信息");
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * Both flags are sent as the string "1", and the account is given as salecpid; the reply goes
     * to onSuccess or onFailure under accessId 311.
     */
    public void getData() {
        ClearingInfoParams infoParams = new ClearingInfoParams();
        infoParams.iscomorper = "1";
        infoParams.iscporsalecp = "1";
        infoParams.salecpid = BaseUserInfo.cpid;
        HttpClientTwoUtils.obtain(this, infoParams, this).send();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 311:
                // The anonymous TypeToken keeps the generic type, so the parser builds a
                // ClearingInfoData.
                TypeToken<ClearingInfoData> token = new TypeToken<ClearingInfoData>() {
                };
                infoData = analysis.getBean(responseInfo.result, token.getType());
                // The views are filled only after parsing, since initView reads infoData.
                initView();
                break;
        }

    }

    @Override
    public void onFailure(HttpException e, String s, int accessId) {
        switch (accessId) {
            case 311:
                // The screen stays open, showing whatever the layout held before.
                ToastUtil.showMessage(this, "获取结算信息失败");
                break;
        }

    }

    /**
     * Nothing is done when a request starts.
     */
    @Override
    public void onStart(int i) {

    }
}
