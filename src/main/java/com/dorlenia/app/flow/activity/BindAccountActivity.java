/*
 * Runs the message settings screen. onCreate wires the title bar, a link to
 * UpdatePhoneNumberActivity, and a switch icon whose click swaps its drawable and flips isOpen.
 * onStart calls initData, which parses the AdvertiserInfo JSON stored in preferences and shows its
 * phone number. The number is therefore read again each time the screen returns to the foreground,
 * including after coming back from the update screen.
 */
package com.dorlenia.app.flow.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.bean.AdvertiserInfo;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.UITitleBackView;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener {

    @ViewInject(R.id.activity_bind_account_title)
    UITitleBackView set_uib;
    @Bind(R.id.tv_update_phone_number)
    TextView tv_update_phone_number;
    @Bind(R.id.tv_phone_num)
    TextView tv_phone_num;
    @Bind(R.id.iv_status)
    ImageView iv_status;
    /**
     * Only tracks which switch drawable is shown and starts false; nothing in this class stores or
     * sends it.
     */
    private boolean isOpen = false;
    private AdvertiserInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account);
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("消息设置");


        tv_update_phone_number.setOnClickListener(this);

        iv_status.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each tap flips the state and shows the matching icon: icon_switch when off,
                // icon_switch_selected when on.
                if (isOpen) {
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.icon_switch);
                    iv_status.setImageDrawable(drawable);
                    isOpen = false;
                } else {
                    Drawable drawable = getResources().getDrawable(
                            R.drawable.icon_switch_selected);
                    iv_status.setImageDrawable(drawable);
                    isOpen = true;
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_update_phone_number:
                Intent intent = new Intent(BindAccountActivity.this, UpdatePhoneNumberActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * initData runs on every start rather than once in onCreate, so a number changed on another
     * screen shows on return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    private void initData() {
        // Relies on the "flow_info" preference holding JSON that parses to an AdvertiserInfo,
        // since info is read right after.
        String infoJson = PreferenceUtils.getString(this, "flow_info");
        BaseAnalysis analysis = new BaseAnalysis();
        // The anonymous subclass keeps the generic type, so the parser builds an AdvertiserInfo
        // rather than an erased type.
        TypeToken<AdvertiserInfo> token = new TypeToken<AdvertiserInfo>() {
        };
        info = analysis.getBean(infoJson,
                token.getType());
        tv_phone_num.setText(info.getMp());

    }

    @Override
    public void onBackImageClick() {
        finish();
    }
}
