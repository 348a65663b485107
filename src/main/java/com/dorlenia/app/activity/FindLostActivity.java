/*
 * Screen for recovering an account by phone number or email. onCreate goes fullscreen, finds the
 * views, loads a persisted attempt count and wires the click listeners. Each press of the send
 * button raises the count, and from five on it shows mAlert2 instead of checking input. Below that
 * limit, showAlertDialog checks the fields and shows or hides an inline error in mAlert1.
 */
package com.dorlenia.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.TelAndMailNumMatchUtil;

public class FindLostActivity extends BaseActivity implements View.OnClickListener {

    ImageView mIvBack, mIvClose;
    EditText mETPhoneNumb, mETMailNum;
    TextView mAlert1, mAlert2;
    Button mSendButton;
    String mPhoneNum, mMailNum;
    /**
     * Attempts made so far, starting from the stored "findAccount_times" value.
     */
    int mCount = 0;
    Long mSaveTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the window starts without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_findlost);
        PushAgent.getInstance(this).onAppStart();
        initView();
        initData();
        initLisstener();
    }

    private void initLisstener() {
        mIvBack.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        mSendButton.setOnClickListener(this);
    }

    private void initData() {
        // The count is stored as a long and narrowed to int here.
        mCount = (int) PreferenceUtils.getLong(getApplicationContext(), "findAccount_times");

    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.mylogin_iv_back);
        mIvClose = (ImageView) findViewById(R.id.mylogin_iv_close);
        mSendButton = (Button) findViewById(R.id.reg_button);
        mETPhoneNumb = (EditText) findViewById(R.id.reg_et_mobilenumber);
        mETMailNum = (EditText) findViewById(R.id.reg_et_mail);
        mAlert1 = (TextView) findViewById(R.id.reg_tv_alert1);
        mAlert2 = (TextView) findViewById(R.id.reg_tv_alert2);

        mAlert2.setBackgroundResource(R.drawable.edittextbackground);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mylogin_iv_back:
                finish();
                break;
            case R.id.mylogin_iv_close:
                // Close opens MainActivity with "page" set to 2 and finishes this screen, while
                // back only finishes it.
                Intent intent = new Intent(FindLostActivity.this, MainActivity.class);
                intent.putExtra("page",2);
                startActivity(intent);
                finish();
                break;
            case R.id.reg_button:
                // Incremented before the check, so with a stored 3 the first press makes 4 and
                // validates, and the second makes 5 and shows mAlert2.
                mCount++;
                if (mCount>=5){
                    mSaveTimes = System.currentTimeMillis();
                    // The count is written back only once it reaches 5, so presses below the limit
                    // are not remembered across launches; nothing in this class lowers the stored
                    // value, so later launches hit the limit branch on the first press.
                    PreferenceUtils.setLong(getApplicationContext(), "findAccount_times", mCount);
                    mAlert2.setVisibility(View.VISIBLE);
                } else {
                    showAlertDialog();
                }
                break;
        }

    }

    //提示框
    private void showAlertDialog() {
        mPhoneNum = mETPhoneNumb.getText().toString().trim();
        mMailNum = mETMailNum.getText().toString().trim();
        LogUtils.d("mPhoneNum" + mPhoneNum);
        LogUtils.d("mMailNum" + mMailNum);

        // Both fields blank prompts for either one.
        if (TextUtils.isEmpty(mPhoneNum) && TextUtils.isEmpty(mMailNum)) {
            mAlert1.setText("请输入注册手机号或者邮箱");
            mAlert1.setVisibility(View.VISIBLE);
        } else if (mPhoneNum.length() > 0) {
            TelAndMailNumMatchUtil match = new TelAndMailNumMatchUtil(mPhoneNum);
            // A matchNum above 3 counts as an invalid number; 3 or below hides the error.
            if (match.matchNum() > 3) {
                mAlert1.setText("请输入正确的手机号");
                mAlert1.setVisibility(View.VISIBLE);
                return;
            } else {
                mAlert1.setVisibility(View.GONE);
            }
        } else {
            // Reached only with an empty phone field and a non-empty email, which must pass
            // isEmail.
            if (!TelAndMailNumMatchUtil.isEmail(mMailNum)) {
                mAlert1.setText("请输入正确的邮箱");
                mAlert1.setVisibility(View.VISIBLE);
                return;
            } else {
                mAlert1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session and page tracking start here and end in onPause under the same page name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("FindLostActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("FindLostActivity");
    }
}
