/*
 * Changes the notification phone number in two steps: first request a verification code for the
 * typed number, then submit that number together with the code. onClick validates the number
 * before getCode sends the first request. On success the typed number and the returned responsePk
 * are kept in phone_num and responsePK, and a 60-second countdown locks the resend link. The save
 * request is sent only while phone_num is set and still equals the field, and it carries
 * responsePK as messageid. mHandler drives the countdown, and onDestroy clears it.
 */
package com.dorlenia.app.flow.activity;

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
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.ChangeMessagePhoneParams;
import com.dorlenia.app.advertiser.adParams.MessageCodeParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.TelAndMailNumMatchUtil;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

public class UpdatePhoneNumberActivity extends BaseActivity implements View.OnClickListener,
        UITitleBackView.onBackImageClickListener,
        HttpClientTwoUtils.HttpTwoCallBack {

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
    private Handler mHandler; //计时
    private int responsePK;//请求码
    /**
     * Holds the number for which a code request last succeeded; it stays empty until then, which
     * blocks saving.
     */
    private String phone_num = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_phone_number);
        //注解框架
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        //按钮显示
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        //监听事件
        set_uib.setOnBackImageClickListener(this);
        //修改标题名字
        set_uib.setTitleText("更改通知手机号");
        //获取验证码
        tv_get_code.setOnClickListener(this);
        //保存按钮
        button3.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code: //获取验证码
                if (StringUtils.isEmpty(et_phone_number.getText().toString())) {
                    ToastUtil.showMessage(this, "请输入更改通知的手机号码");
                } else if (new TelAndMailNumMatchUtil(et_phone_number.getText().toString()).matchNum() > 3) {
                    ToastUtil.showMessage(this, "请输入正确的手机号码");
                } else {
                    getCode();
                }
                break;
            case R.id.button3: //确认保存
                // Example: if a code was sent for one number and the field is then edited to a
                // different number, the equals check fails and the wrong-number toast is shown
                // instead of a request being sent.
                if (!phone_num.isEmpty() && phone_num.equals(et_phone_number.getText().toString())){
                    ChangeMessagePhoneParams params = new ChangeMessagePhoneParams();
                    params.account = et_phone_number.getText().toString();
                    params.identifycode = et_code_input.getText().toString();
                    // The pk saved from the code response links this save request to the code that
                    // was sent.
                    params.messageid = String.valueOf(responsePK);
                    params.status = "0";
                    twoUtils = HttpClientTwoUtils.obtain(this, params, this).send();
                }else {
                    ToastUtil.showMessage(this, "请输入正确的手机号码");
                }
        }
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Removing every pending callback stops the countdown runnable from touching
            // tv_get_code after the activity has been destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    /**
     * 获取短信验证码
     */
    private void getCode() {
        MessageCodeParams params = new MessageCodeParams();
        params.messageid = "null";
        params.account = et_phone_number.getText().toString();
        twoUtils = HttpClientTwoUtils.obtain(this, params, this).send();
    }

    @Override
    public void onStart(int accessId) {
    }


    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 228:
                // The number is recorded only on success, so a failed request leaves the previous
                // value, or the empty string, in place.
                phone_num = et_phone_number.getText().toString();
                //倒计时操作
                if (mHandler == null) {
                    mHandler = new Handler();
                }
                // The link stays clickable until the first tick one second later, so a quick
                // second tap can start another request; clearing the queued callbacks here keeps
                // only one countdown running.
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    // Worked count: the first run, one second after success, lowers time to 59 and
                    // shows 59. Each later run is posted one second after the previous one, and
                    // the run that reaches 0 restores the label and makes the link clickable
                    // again, about 60 seconds after success.
                    int time = 60;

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
                Gson gson = new Gson();
                BaseData baseData = gson.fromJson(responseInfo.result, BaseData.class);
                // This pk is sent back as messageid when saving. It is read only after the
                // countdown has been posted.
                responsePK = baseData.getResponsePk();
                break;
            case 229:
                    ToastUtil.showMessage(this,"修改手机号码成功");
                finish();
                break;
        }
    }


    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId){
            case 228: //验证码
                ToastUtil.showMessage(this,"获取验证码失败");
                break;
            case 229:
                ToastUtil.showMessage(this,"修改手机号码失败");
                break;
        }
    }
}
