/*
 * Collects the fields of an advertiser review form, runs a resend countdown on the code button and
 * checks the form locally when the submit button is pressed. onCreate injects the title bar, looks
 * up the inputs and wires three clickable views to onClick, which dispatches by view id. The code
 * button starts postCode, whose Runnable ticks on mHandler. onDestroy clears that handler so no
 * tick touches the button afterwards. No request is sent here: the HTTP callbacks are empty, and a
 * complete form only shows a toast.
 */
package com.dorlenia.app.advertiser.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

public class InfomationPostActivity extends BaseActivity implements HttpClientUtils.HttpCallBack, View.OnClickListener, UITitleBackView.onBackImageClickListener {
    @ViewInject(R.id.notice_uib)
    com.dorlenia.app.view.UITitleBackView notice_uib;
    private EditText et_contect;
    private EditText et_phone;
    private EditText et_code;
    private EditText et_weixin;
    private EditText et_quhao;
    private EditText et_zongji;
    private EditText et_fenji;
    private EditText et_company_name;
    private TextView et_major_type;
    private EditText et_direct_business;
    private ImageView iv_agree;
    private Button  code_button;
    private Button  reg_button;
    /**
     * Starts true, so the agreement counts as given until the user taps iv_agree once.
     */
    private  boolean isSelected=true;
    /**
     * Created lazily by the first postCode call and stays null if the code button is never used,
     * which is why onDestroy checks it.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infomation_post);
        ViewUtils.inject(this);
        PushAgent.getInstance(this).onAppStart();
        //获取控件
        et_contect = (EditText) findViewById(R.id.et_contect);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_code = (EditText) findViewById(R.id.et_code);
        et_weixin = (EditText) findViewById(R.id.et_weixin);
        et_quhao = (EditText) findViewById(R.id.et_quhao);
        et_zongji = (EditText) findViewById(R.id.et_zongji);
        et_fenji = (EditText) findViewById(R.id.et_fenji);
        et_company_name = (EditText) findViewById(R.id.et_company_name);
        et_major_type = (TextView) findViewById(R.id.et_major_type);
        et_direct_business = (EditText) findViewById(R.id.et_direct_business);
        iv_agree= (ImageView) findViewById(R.id.iv_agree);
        code_button= (Button) findViewById(R.id.code_button);
        reg_button= (Button) findViewById(R.id.reg_button);
        initListener();
        initTitle();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // the countdown Runnable.
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * 初始化点击事件
     */
    private void initListener() {
        //注册点击事件
        iv_agree.setOnClickListener(this);
        code_button.setOnClickListener(this);
        reg_button.setOnClickListener(this);
    }
    /**
     * 初始化标题
     */
    private void initTitle() {
        notice_uib.setBackImageVisiale(true);
        notice_uib.setRightContentVisbile(false);
        notice_uib.setOnBackImageClickListener(this);
        notice_uib.setTitleText("审核资料提交");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {

    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {

    }
    @Override
    public void onStart(int accessId) {

    }
    @Override
    public void onBackImageClick() {
        finish();
    }
    /**
     * 点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_agree:
                // Toggles the checkbox image and isSelected together, so the image always matches
                // the flag that isComplete checks.
                if (isSelected){
                    iv_agree.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_unselect));
                    isSelected=false;
                }else
                {
                    iv_agree.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_select));
                    isSelected=true;
                }
                break;
            case R.id.code_button:
                // Only an exactly empty string is rejected; the number's format is not checked,
                // and no code is requested from anywhere.
                if (et_phone.getText().toString().equals("")){
                    ToastUtil.showMessage(InfomationPostActivity.this,"手机号不能为空");
                }else {
                    postCode();
                }
                break;
            case R.id.reg_button:
                // The success message appears only when isComplete returns true, which means every
                // checked field is filled.
                if (isComplete()){
                    ToastUtil.showMessage(InfomationPostActivity.this,"注册成功");
                }
                break;

        }
    }

    /**
     * 发送验证码倒计时
     */
    public void postCode() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        // Clears any tick still pending before scheduling a new one, so two countdowns never run
        // at once on this handler.
        mHandler.removeCallbacksAndMessages(null);
        // The first tick runs one second after the press, and disabling the button now keeps it
        // inactive during that gap too.
        code_button.setClickable(false);
        mHandler.postDelayed(new Runnable() {
            // A press cancels any running counter and starts a new one. time is decremented
            // before display, so the text runs from 59 down to 1, one step per second. After 60
            // ticks (about 60 s) the label resets and the button is clickable again.
            int time = 60;

            @Override
            public void run() {
                --time;
                code_button.setText(time + "秒重新发送");
                code_button.setClickable(false);
                // On this branch no further postDelayed is made, so the Runnable is not scheduled
                // again until the next press.
                if (time == 0) {
                    code_button.setText("发送验证码");
                    code_button.setClickable(true);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }
    /**
     * Checks the fields in a fixed order, shows a toast for only the first empty one and returns
     * false. The agreement flag is checked last. et_quhao, et_zongji and et_fenji are not checked
     * and may stay blank. Text made only of spaces counts as filled because the test is
     * equals(""). Example: with both contact and phone empty, only the contact message appears.
     */
    public boolean isComplete(){
        boolean complete=false;
        if (et_contect.getText().toString().equals("")){
            ToastUtil.showMessage(InfomationPostActivity.this,"联系人不能为空");
        }else if (et_phone.getText().toString().equals("")){
            ToastUtil.showMessage(InfomationPostActivity.this,"手机号不能为空");
        }else if (et_code.getText().toString().equals("")){
            ToastUtil.showMessage(InfomationPostActivity.this,"验证码不能为空");
        }else if (et_weixin.getText().toString().equals("")){
            ToastUtil.showMessage(InfomationPostActivity.this,"微信号不能为空");
        }else if (et_company_name.getText().toString().equals("")){
            ToastUtil.showMessage(InfomationPostActivity.this,"企业名称不能为空");
        }else if (et_major_type.getText().toString().equals("")){
            ToastUtil.showMessage(InfomationPostActivity.this,"行业类型不能为空");
        }else if (et_direct_business.getText().toString().equals("")){
            ToastUtil.showMessage(InfomationPostActivity.this,"直营业务不能为空");
        }else if (!isSelected){
            ToastUtil.showMessage(InfomationPostActivity.this,"请同意广告主承诺");
        }
        else {
            complete=true;
        }
        return complete;
    }
}
