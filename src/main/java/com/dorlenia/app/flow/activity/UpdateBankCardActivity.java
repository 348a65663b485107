/*
 * Lets the user edit bank card details and submit them in one request. onCreate inflates the
 * layout, injects the title bar with xUtils and the other views with ButterKnife, and then hooks
 * up the back arrow and the save button. The save handler builds the request from the three text
 * fields and the stored user id. The activity receives the result through its HttpTwoCallBack
 * methods, closing on success and showing a toast on failure.
 */
package com.dorlenia.app.flow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.UpdateBankCardParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

/**
 * 银行卡信息修改界面
 */
public class UpdateBankCardActivity extends BaseActivity implements View.OnClickListener,
                                                                    UITitleBackView.onBackImageClickListener,
                                                                    HttpClientTwoUtils.HttpTwoCallBack {

    @ViewInject(R.id.update_bank_order_title)
    UITitleBackView set_uib;
    @Bind(R.id.button2)
    Button button2;
    @Bind(R.id.et_account_number)
    EditText et_account_number;
    @Bind(R.id.et_bank_name)
    EditText et_bank_name;
    @Bind(R.id.et_account_name)
    EditText et_account_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_bank_card);
        //注解框架
        ViewUtils.inject(this);
        // Both injections must come after setContentView because they look views up in the
        // inflated layout; until then set_uib and button2 are null.
        ButterKnife.bind(this);
        //按钮显示
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        //监听事件
        set_uib.setOnBackImageClickListener(this);
        //修改标题名字
        set_uib.setTitleText("银行卡信息修改");
        //保存信息
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInfo();
            }
        });

    }

    /**
     * 保存银行卡信息
     */
    private void saveInfo() {
        // Field text is sent exactly as typed, with no trimming and no empty check, so a blank
        // field is submitted as an empty string.
        UpdateBankCardParams params = new UpdateBankCardParams();
        params.financialid = BaseUserInfo.cpid;
        params.bank = et_bank_name.getText().toString();
        params.bankaccount = et_account_number.getText().toString();
        params.bankname = et_account_name.getText().toString();
        // The activity is passed both as the context and as the callback, so the reply arrives in
        // onSuccess or onFailure below.
        HttpClientTwoUtils.obtain(this, params, this).send();
    }


    @Override
    public void onClick(View view) {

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
        // Only accessId 259 is handled here; a result for any other id is ignored.
        switch (accessId) {
            case 259:
                finish();
                finishActivity();
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            // Only accessId 259 is reported to the user; failures of other requests pass silently.
            case 259:
                ToastUtil.showMessage(this,"保存失败");
                break;
        }
    }
}
