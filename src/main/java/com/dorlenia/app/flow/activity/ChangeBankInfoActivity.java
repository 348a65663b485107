/*
 * Checks a phone number by SMS code before opening UpdateBankCardActivity. Tapping the get-code
 * label checks the number and sends ChangeBankInfoParams. On success (accessId 258), the code from
 * the response and the number are saved, and a 60-second countdown disables the label. The confirm
 * button then requires the same number and a matching code before starting the bank card screen,
 * and onDestroy clears the countdown's handler.
 */
package com.dorlenia.app.flow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseData;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.ChangeBankInfoParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.TelAndMailNumMatchUtil;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

public class ChangeBankInfoActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {


    @ViewInject(R.id.update_phone_number_title)
    UITitleBackView set_uib;
    @Bind(R.id.tv_get_code)
    TextView tv_get_code;
    @Bind(R.id.et_phone_number)
    EditText et_phone_number;
    @Bind(R.id.button3)
    Button button3;
    @Bind(R.id.et_code_input)
    EditText et_code_input;

    /**
     * Number the current code belongs to, set in onSuccess; the confirm button compares the field
     * against it.
     */
    private String phone_num = "";

    /**
     * Code from the last successful response, compared in decimal against the typed text.
     */
    private int idencode;

    private String financialid;

    /**
     * Created on the first successful code request and reused for later countdowns.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone_number);
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        addActivity(this);
        financialid = (String) getIntent().getSerializableExtra("financialid");

        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("银行卡信息修改");
        tv_get_code.setOnClickListener(this);
        button3.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_code:
                if (StringUtils.isEmpty(et_phone_number.getText().toString())) {
                    ToastUtil.showMessage(ChangeBankInfoActivity.this, "请输入更改通知的手机号码");
                } else if (new TelAndMailNumMatchUtil(et_phone_number.getText().toString()).matchNum() > 3) {
                    ToastUtil.showMessage(ChangeBankInfoActivity.this, "请输入正确的手机号码");
                } else {
                    ChangeBankInfoParams params = new ChangeBankInfoParams();
                    params.financialid = BaseUserInfo.userId;
                    params.account = et_phone_number.getText().toString();
                    // The reply arrives in onSuccess or onFailure with accessId 258.
                    twoUtils = HttpClientTwoUtils.obtain(this, params, this).send();
                }

                break;
            case R.id.button3:
                // Editing the number after a code was sent fails this check, so a code only works
                // for the number it was sent to.
                if (!phone_num.equals(et_phone_number.getText().toString())) {
                    ToastUtil.showMessage(ChangeBankInfoActivity.this, "请输入正确的手机号");

                } else if (StringUtils.isEmpty(et_code_input.getText().toString()) || !et_code_input.getText().toString().equals(String.valueOf(idencode)))
                    ToastUtil.showMessage(ChangeBankInfoActivity.this, "请输入正确的验证码");
                else {
                    // The code is matched as text: if idencode is 482, only "482" passes, not
                    // "0482".
                    Intent intentUpdateBankCard = new Intent(
                            this, UpdateBankCardActivity.class);
                    // The extra carries BaseUserInfo.userId under the financialid key.
                    intentUpdateBankCard.putExtra("financialid", BaseUserInfo.userId);
                    startActivity(intentUpdateBankCard);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 258:
                Gson gson = new Gson();
                BaseData baseData = gson.fromJson(responseInfo.result, BaseData.class);
                idencode = baseData.getIdencode();
                // The number is taken from the field when the response arrives, and confirm checks
                // against that number.
                phone_num = et_phone_number.getText().toString();
                ToastUtil.showMessage(this, "发送成功");
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                // The first tick runs after 1 s and shows 59. Each tick posts itself again 1000 ms
                // later until time reaches 0 after 60 s, when the label text and clickability are
                // restored.
                mHandler.postDelayed(new Runnable() {
                    private int time = 60;

                    @Override
                    public void run() {
                        time--;
                        tv_get_code.setText(time + "秒重新发送");
                        tv_get_code.setClickable(false);
                        if (time == 0) {
                            tv_get_code.setText("获取验证码");
                            tv_get_code.setClickable(true);
                        } else {
                            mHandler.postDelayed(this, 1000);
                        }
                    }
                }, 1000);
                break;
        }

    }

    @Override
    public void onFailure(HttpException e, String s, int accessId) {
        switch (accessId) {
            // Only ids 229 and 258 show a message; 258 is the code request made on this screen.
            case 229:
                ToastUtil.showMessage(this, "修改手机号码失败");
                break;
            case 258:
                ToastUtil.showMessage(this, "获取验证码失败");
        }
    }

    @Override
    public void onStart(int i) {
    }

    @Override
    protected void onDestroy() {
        // Removes every pending callback, including the countdown, so no tick touches the views
        // after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
