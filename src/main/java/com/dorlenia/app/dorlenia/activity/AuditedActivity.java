/*
 * Shows the audit management screen with a title bar that only has a back button. It also keeps
 * the article id and reject reason passed in by the caller.
 */
package com.dorlenia.app.dorlenia.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.view.UITitleBackView;

/**
 * 审核管理界面
 */
public class AuditedActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, UITitleBackView.OnRightTextViewClickListener {

    /**
     * 返回
     */
    @ViewInject(R.id.audited_title_activity)
    UITitleBackView set_uib;
    String article_id;
    String reject_reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audited);
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        // Both extras are read with getSerializableExtra and cast to String. An absent extra gives
        // null, and a value of another type would fail the cast.
        article_id=(String)getIntent().getSerializableExtra("article_id");
        reject_reason=(String) getIntent().getSerializableExtra("reject_reason");
        //返回按键的图片设置成可见状态
        set_uib.setBackImageVisiale(true);
        //设置右边的textView状态为View.Gone不可见
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("审核管理");
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 销毁当前界面
     */
    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * The right text view is hidden in onCreate, so this handler is left empty.
     */
    @Override
    public void onRightTextViewClick() {


    }
}
