/*
 * Runs the withdrawal request screen. onCreate reads the account id and the available balance from
 * the intent, injects the views, and keeps the amount field between 1 and the balance as the user
 * types. The button checks the amount again, and sendData posts it through HttpClientTwoUtils with
 * this activity as the callback. Results come back to onSuccess and onFailure keyed by accessId,
 * where 243 either closes the screen on success or shows a failure toast.
 */
package com.dorlenia.app.flow.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.dorlenia.app.advertiser.adParams.ApplyNowParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

@SuppressWarnings("deprecation")
public class ApplyNowActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {

    @ViewInject(R.id.update_phone_number_title)
    UITitleBackView set_uib;
    /**
     * Upper limit for the amount; any typed value above it is replaced by it.
     */
    private double balance;
    private String financialid;
    @Bind(R.id.button2)
    Button button2;
    @Bind(R.id.tv_money_text)
    EditText tv_money_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_now);
        financialid = (String) getIntent().getSerializableExtra("financialid");
        // The extra must be present as a Double, since the cast result is unboxed into a
        // primitive.
        balance = (Double) getIntent().getSerializableExtra("balance");
        // ViewUtils fills the @ViewInject title bar and ButterKnife fills the @Bind fields; both
        // must run before the views are used below.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("提现申请");
        //当金额输入不足1或多于总金额时提供默认值
        tv_money_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Text that does not parse, such as "" or ".", yields NaN and is left alone so the
                // user can keep typing.
                if (!Double.isNaN(parseMoney(tv_money_text.getText().toString()))) {
                    if (Double.parseDouble(tv_money_text.getText().toString()) < 1) {
                        // setText fires this watcher again, so the replacement is checked once
                        // more. With balance 200.0, typing "350" becomes "200.0" and "0.5" becomes
                        // "1".
                        tv_money_text.setText("1");
                    } else if (Double.parseDouble(tv_money_text.getText().toString()) > balance) {
                        tv_money_text.setText(balance + "");
                    }
                    // setText moves the cursor to the start, so it is put back after the last
                    // character.
                    tv_money_text.setSelection(tv_money_text.getText().length());
                }
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or non-numeric input is reported with the minimum-amount message.
                if (Double.isNaN(parseMoney(tv_money_text.getText().toString()))) {
                    ToastUtil.showMessage(ApplyNowActivity.this,"最少不能少于1元");
                    return;
                }
                // Both bounds are inclusive: with balance 200.0, both 1 and 200 are sent.
                if (Double.parseDouble(tv_money_text.getText().toString()) >= 1 &&
                        Double.parseDouble(tv_money_text.getText().toString()) <= balance) {
                    sendData();
                } else if (Double.parseDouble(tv_money_text.getText().toString()) < 1) {
                    ToastUtil.showMessage(ApplyNowActivity.this,"最少不能少于1元");
                }
                else if (Double.parseDouble(tv_money_text.getText().toString()) > balance) {
                    ToastUtil.showMessage(ApplyNowActivity.this,"不能超过" + balance + "元");
                }

            }
        });
    }

    /**
     * The amount is sent as the raw text in the field, not as the parsed number.
     */
    private void sendData() {
        ApplyNowParams params = new ApplyNowParams();
        params.financialid = financialid;
        params.salorcpid = BaseUserInfo.cpid;
        params.withdrawPay = tv_money_text.getText().toString();
        HttpClientTwoUtils.obtain(this, params, this).send();
    }

    /**
     * Turns a parse failure into NaN so callers can test with Double.isNaN instead of catching an
     * exception.
     */
    private double parseMoney(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /**
     * The button has its own listener, so this interface method does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 243://提现
                ToastUtil.showMessage(this, "提现成功");
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(HttpException e, String s, int accessId) {
        switch (accessId) {
            case 243://提现
                // The screen stays open after a failure, so the request can be sent again.
                ToastUtil.showMessage(this, "提现失败");
                break;
            default:
                break;
        }

    }

    @Override
    public void onStart(int accessId) {

    }
}
