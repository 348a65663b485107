/*
 * Shows the advertiser profile saved in preferences under "advertiser_info". onCreate inflates the
 * layout, injects the title bar with xUtils and the text fields with ButterKnife, then calls
 * initTitle and initData, which both use those injected views. Both injections must therefore run
 * before those two calls.
 */
package com.dorlenia.app.advertiser.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.ConstantTable;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.bean.AdvertiserInfo;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.UITitleBackView;

public class AdvertiserInfoActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {

    @Bind(R.id.tv_name) TextView tv_name;
    @Bind(R.id.tv_phone_number) TextView tv_phone_number;
    @Bind(R.id.tv_company_name) TextView tv_company_name;
    @Bind(R.id.tv_industry_type) TextView tv_industry_type;
    @Bind(R.id.tv_main_business) TextView tv_main_business;

    /**
     * This view is injected by ViewUtils.inject and not by ButterKnife.bind, so onCreate needs
     * both calls.
     */
    @ViewInject(R.id.info_uib) UITitleBackView info_uib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertiser_info);
        ViewUtils.inject(this);
        ButterKnife.bind(this);

        initTitle();
        initData();
    }

    private void initData() {
        String advertiserInfoJson = PreferenceUtils.getString(this, "advertiser_info");
        BaseAnalysis analysis = new BaseAnalysis();
        ConstantTable table = new ConstantTable();
        // getBean turns the stored JSON into an AdvertiserInfo. When it returns null, no field is
        // set and the layout's own text stays.
        AdvertiserInfo info = analysis.getBean(advertiserInfoJson, new TypeToken<AdvertiserInfo>(){}.getType());
        if (info != null) {
            if (info.getContact() != null) {
                tv_name.setText(info.getContact());
            }
            tv_name.setText(info.getContact());
            tv_phone_number.setText(info.getMp());
            tv_company_name.setText(info.getCompname());

            // The profession is held as a numeric string. It is parsed to an int and mapped to
            // display text through ConstantTable.getConstant, so a null or non-numeric value makes
            // parseInt throw NumberFormatException here.
            tv_industry_type.setText(table.getConstant(Integer.parseInt(info.getProfession())));
            tv_main_business.setText(info.getPribusiness());
        }
    }

    private void initTitle() {
        info_uib.setBackImageVisiale(true);
        info_uib.setRightContentVisbile(false);
        // The back arrow calls onBackImageClick, which finishes this screen.
        info_uib.setOnBackImageClickListener(this);
        info_uib.setTitleText("个人信息");
    }

    @Override
    public void onBackImageClick() {
        finish();
    }
}
