/*
 * A confirmation screen with a titled back bar and a single button. Both the button and the back
 * image call finish(), so either one closes the screen.
 */
package com.dorlenia.app.dorlenia.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.view.UITitleBackView;

/**
 * 说明：提交成功
 */
public class InfoPostSuccessActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener {

    @ViewInject(R.id.infopost_success_activity_title)
    UITitleBackView set_uib;
    @Bind(R.id.reg_button)
    Button reg_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infopost_success);
        // ViewUtils.inject fills set_uib and ButterKnife.bind fills reg_button. Both search the
        // layout set just above, so they must follow setContentView.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        // Only the back image is used; the right side of the title bar is hidden and has no
        // listener.
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("提交成功");

        reg_button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // reg_button is the only view given this listener, so every other id falls to the default
        // branch and does nothing.
        switch (v.getId()) {
            case R.id.reg_button:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

}
