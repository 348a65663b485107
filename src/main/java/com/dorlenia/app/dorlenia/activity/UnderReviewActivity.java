/*
 * Runs a timed review form: the intent supplies the article id, a pass-or-reject flag and a time
 * limit in seconds. A CountDownTimer shows the remaining time as mm:ss in tv_times. Pressing
 * btn_save sends an AuditParams request only if an opinion was typed and tv_times does not read
 * "00:00", which is what both timer expiry and cancel write. The activity passes itself as the
 * HTTP callback and shows a toast for the outcome.
 */
package com.dorlenia.app.dorlenia.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.dorleniaParams.AuditParams;

/**
 * 审核管理 界面
 */

public class UnderReviewActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    @Bind(R.id.tv_times)
    TextView tv_times;
    @Bind(R.id.checkbox_tong_guo)
    CheckBox checkbox_tong_guo; // 通过
    @Bind(R.id.checkbox_bo_hui)
    CheckBox checkbox_bo_hui;   // 驳回
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.et_yi_jian)
    EditText et_yi_jian;
    /**
     * Filled by xUtils ViewUtils.inject rather than ButterKnife, so both inject calls in onCreate
     * are needed for every view field to be set.
     */
    @ViewInject(R.id.under_review_title_activity)
    UITitleBackView set_uib;
    String name;
    Long time;
    int confirmRefused;
    String article_id;

    /**
     * Countdown length in milliseconds, derived in onCreate from the "time" extra.
     */
    private long TIME; // 倒计时
    private final long INTERVAL = 1000; // 时间间隔
    private MyCountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_review);
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        // The "confirmRefused" and "time" extras are unboxed, so they must be present. A flag
        // value of 1 ticks checkbox_tong_guo; any other value ticks checkbox_bo_hui.
        confirmRefused = (int) getIntent().getSerializableExtra("confirmRefused");
        article_id = (String) getIntent().getSerializableExtra("article_id");
        name = (String) getIntent().getSerializableExtra("name");
        time = (Long) getIntent().getSerializableExtra("time");
        // Converts seconds to milliseconds; for example, time 90 gives a 90000 ms countdown.
        TIME = time * 1000;
        if (confirmRefused == 1){
            checkbox_tong_guo.setChecked(true);
            checkbox_bo_hui.setChecked(false);
        } else {
            checkbox_tong_guo.setChecked(false);
            checkbox_bo_hui.setChecked(true);
        }

        // 标题设置
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("审核管理");
        // 倒计时
        startTimer();
        // btn
        btn_save.setOnClickListener(this);


    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // Only accessId 251 shows a success toast and responses with any other id are ignored
        // here, while onFailure toasts for every id.
        switch (accessId){
            case 251:
                Toast.makeText(this,"操作成功",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        Toast.makeText(this,"操作失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart(int accessId) {

    }

    /**
     * 开始倒计时
     */
    public void start(View view) {
        // The timer is only created when it is null, so this reuses an existing timer;
        // CountDownTimer.start restarts it from the full TIME.
        startTimer();
    }

    /**
     * 截止
     */
    public void cancel(View view) {
        // Writing "00:00" makes onClick treat the review as expired and refuse to submit.
        tv_times.setText("00:00");
        cancelTimer();
    }

    private void startTimer() {
        if (timer == null) {
            timer = new MyCountDownTimer(TIME, INTERVAL);
        }
        timer.start();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            // Nulling lets the next startTimer build a fresh timer instead of restarting a
            // cancelled one.
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing to tv_times once the activity is destroyed.
        cancelTimer();
    }

    /**
     * 倒计时器
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 75400 ms gives s = 75, shown as 01:15, and 42000 ms
            // gives 00:42.
            long s = millisUntilFinished / 1000;
            if (s <= 59) {
                tv_times.setText(String.format("00:%02d",s));
            } else {
                long minutes = s / 60;  // 剩余的分钟数
                long seconds = s % 60;  // 剩余的秒数
                tv_times.setText(String.format("%02d:%02d",minutes,seconds));
            }
        }

        @Override
        public void onFinish() {
            tv_times.setText("00:00");
            cancelTimer();
        }
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onRightTextViewClick() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                if (et_yi_jian.getText().toString().length() != 0){
                    // The timer text is the expiry check, so this comparison must match the
                    // "00:00" written by onFinish and cancel.
                    if (!tv_times.getText().toString().equals("00:00")){
                        sendHttpData();
                    } else {
                        Toast.makeText(this, "已过审核时间", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请填写审核意见", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void sendHttpData() {
        // 审核结果提交
        AuditParams auditParams = new AuditParams();
        auditParams.article_id = article_id;
        auditParams.reject_reason = et_yi_jian.getText().toString();
        // The checkboxes are reset from confirmRefused, so the status sent follows the intent flag
        // and not what the user ticked: 1 sends article_status "2", anything else sends "3".
        if (confirmRefused == 1){
            checkbox_tong_guo.setChecked(true);
            checkbox_bo_hui.setChecked(false);
            auditParams.article_status = "2";
        } else  {
            checkbox_tong_guo.setChecked(false);
            checkbox_bo_hui.setChecked(true);
            auditParams.article_status = "3";
        }
        auditParams.article_category = "3";
        HttpClientTwoUtils.obtain(UnderReviewActivity.this,auditParams,this).send();
    }
}
