/*
 * Lets the user type a revision opinion and submit it for the item whose videopaycartId came with
 * the starting intent. A text watcher keeps isCanPost in step with whether the input is empty, and
 * shows v_not_post only while the input is empty. onClick sends an AmendmentParams request only
 * when posting is allowed. The reply comes back through onSuccess and onFailure under access id
 * 256, and a success closes the screen.
 */
package com.dorlenia.app.flow.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.AmendmentParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

public class ReviseOpinionActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    @ViewInject(R.id.revise_opinion_title)
    UITitleBackView set_uib;
    @Bind(R.id.et_input)
    EditText et_input;
    @Bind(R.id.button2)
    TextView button2;
    @Bind(R.id.v_not_post)
    View v_not_post;
    /**
     * Stays false until the first text change, so a tap before anything is typed sends nothing.
     */
    private boolean isCanPost;
    private int videopaycartId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revise_opinion);
        // The starter must supply an Integer extra under this key. The cast unboxes it, so a
        // missing extra throws during onCreate.
        videopaycartId = (int) getIntent().getSerializableExtra("videopaycartId");
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("修改意见");
        button2.setOnClickListener(this);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so clearing the field again disables posting and shows
                // v_not_post again.
                if (s.length() == 0) {
                    isCanPost = false;
                    v_not_post.setVisibility(View.VISIBLE);
                } else {
                    isCanPost = true;
                    v_not_post.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button2:
                // This flag, not the button's enabled state, is what stops a submission while the
                // input is empty.
                if (isCanPost){
                AmendmentParams amendmentParams=new AmendmentParams();
                amendmentParams.suggestion=et_input.getText().toString();
                // The id is sent as its decimal string, so 42 becomes "42".
                amendmentParams.videopaycartId=String.valueOf(videopaycartId);
                HttpClientTwoUtils.obtain(this,amendmentParams,this).send();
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
            // Only a reply under access id 256 shows the confirmation and closes the screen; other
            // ids do nothing.
            case 256:
                ToastUtil.showMessage(this, "提交成功");
                finish();
                break;

        }

    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 256:
                ToastUtil.showMessage(this, "提交修改意见失败");
                break;

        }
    }

    @Override
    public void onStart(int accessId) {

    }
}
