/*
 * Collects a contact name, a phone number and an application reason, then posts them as one
 * application request. xUtils injects the title bar and ButterKnife injects the inputs and the
 * button. The button checks the three fields in a fixed order and, once all are filled, sendData
 * builds the parameters and sends them with this activity as callback. Only callbacks carrying
 * access id 404 are acted on: success shows a toast and closes the screen, failure shows a toast
 * and leaves the input in place.
 */
package com.dorlenia.app.dorlenia.activity;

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
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.dorleniaParams.JustApplyParams;

public class JustApplyActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    /**
     * Injected by ViewUtils, not ButterKnife, so onCreate needs both inject calls.
     */
    @ViewInject(R.id.just_apply_title_activity)
    UITitleBackView set_uib;
    @Bind(R.id.et_contect_ad)
    EditText et_contect_ad;
    @Bind(R.id.et_code_ad)
    EditText et_code_ad;
    @Bind(R.id.et_weixin_ad)
    EditText et_weixin_ad;
    @Bind(R.id.btn_apply_advertisers)
    Button btn_apply_advertisers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_just_apply);
        // Both injections look views up in the content view, so they must follow setContentView;
        // set_uib is used right after and stays null until ViewUtils runs.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("公证人申请");
        btn_apply_advertisers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first empty field is reported, in the order contact, phone, reason;
                // sendData runs only when all three are non-empty.
                if (StringUtils.isEmpty(et_contect_ad.getText().toString())) {
                    ToastUtil.showMessage(JustApplyActivity.this, "请输入联系人");
                } else if (StringUtils.isEmpty(et_code_ad.getText().toString())) {
                    ToastUtil.showMessage(JustApplyActivity.this, "请输入联系电话");
                } else if (StringUtils.isEmpty(et_weixin_ad.getText().toString())) {
                    ToastUtil.showMessage(JustApplyActivity.this, "请输入申请理由");
                } else {
                    sendData();
                }
            }
        });
    }

    private void sendData() {
        JustApplyParams params = new JustApplyParams();
        // The user id comes from the preferences entry "UserId" and is not checked here.
        params.user_id = PreferenceUtils.getString(JustApplyActivity.this, "UserId");
        params.apply_reason = et_weixin_ad.getText().toString();
        params.contact_name = et_contect_ad.getText().toString();
        params.contact_phone = et_code_ad.getText().toString();
        params.user_identity_status = "0";
        params.user_identity_type = "2";
        // Results arrive in onSuccess or onFailure of this activity.
        HttpClientTwoUtils.obtain(JustApplyActivity.this, params, JustApplyActivity.this).send();
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onRightTextViewClick() {
    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, final int accessId) {
        switch (accessId) {
            case 404:
                ToastUtil.showMessage(this, "申请成功");
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, final int accessId) {
        switch (accessId) {
            case 404:
                ToastUtil.showMessage(this, "申请失败");
                break;
            default:
                break;
        }
    }
}
