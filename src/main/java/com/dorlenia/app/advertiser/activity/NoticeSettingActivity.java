/*
 * Shows the advertiser's stored mobile number, a link to a number-change screen and an on/off
 * image switch. initData runs from onStart, so the number is re-read each time the screen becomes
 * visible. It parses the "advertiser_info" preference string into an AdvertiserInfo. The switch
 * state lives only in isOpen and the image shown, and each tap flips both together.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.bean.AdvertiserInfo;
import com.dorlenia.app.flow.activity.UpdatePhoneNumberActivity;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.UITitleBackView;

/**
 * 类说明：消息设置
 */
public class NoticeSettingActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {
    @ViewInject(R.id.notice_uib)
    UITitleBackView notice_uib;
    private AdvertiserInfo info;
    private TextView tv_phone_number,tv_change_number;
    private ImageView iv_status;
    /**
     * Starts false. After any tap, the icon_switch_selected image pairs with true and icon_switch
     * with false.
     */
    private boolean isOpen=false;//true--开启，false-关闭

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        ViewUtils.inject(this);
        tv_phone_number=(TextView) findViewById(R.id.tv_phone_number);
        iv_status=(ImageView) findViewById(R.id.iv_status);
        tv_change_number=(TextView) findViewById(R.id.tv_change_number);
        tv_change_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(NoticeSettingActivity.this, UpdatePhoneNumberActivity.class);
                startActivity(intent);
            }
        });
        iv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isOpen){
                    iv_status.setImageDrawable(getResources().getDrawable(R.drawable.icon_switch));
                    isOpen=false;
                }else{
                    iv_status.setImageDrawable(getResources().getDrawable(R.drawable.icon_switch_selected));
                    isOpen=true;
                }
            }
        });
        initTitle();
    }

    /**
     * Loading here rather than in onCreate means the number is read again whenever the screen
     * returns to the front, for example after coming back from UpdatePhoneNumberActivity. A change
     * stored under "advertiser_info" while another screen was in front therefore shows up.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initData();
    }

    private void initData() {
        // The preference must hold a string that BaseAnalysis.getBean can turn into an
        // AdvertiserInfo, because info is dereferenced for getMp two lines below.
        String infoStr = PreferenceUtils.getString(NoticeSettingActivity.this, "advertiser_info");
        BaseAnalysis analysis=new BaseAnalysis();
        info= analysis.getBean(infoStr, new TypeToken<AdvertiserInfo>() {
        }.getType());
        tv_phone_number.setText(info.getMp());
    }

    @Override
    public void onBackImageClick() {
        finish();
    }
    private void initTitle() {
        notice_uib.setBackImageVisiale(true);
        notice_uib.setRightContentVisbile(false);
        notice_uib.setOnBackImageClickListener(this);
        notice_uib.setTitleText("消息设置");
    }
}
