/*
 * Shows the statistics screen with a title bar whose back action finishes the activity. Views are
 * bound by both xUtils and ButterKnife after the layout is set, and the title bar is configured
 * only after that binding.
 */
package com.dorlenia.app.advertiser.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.view.UITitleBackView;

public class ViewStatisticsADActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener {

    @ViewInject(R.id.view_statistic_ad_title)
    UITitleBackView set_uib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_statistics_ad);
        // Injects set_uib, which the setup calls below need.
        ViewUtils.inject(this);
        ButterKnife.bind(this);

        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("查看统计");
    }

    @Override
    public void onClick(View view) {

    }



    @Override
    public void onBackImageClick() {
        finish();
    }
}
