/*
 * Shows a personal profile screen. onCreate injects the title bar through xUtils and the text
 * views through ButterKnife, fills five views from a profile stored in preferences, and sends
 * MeInfoParams carrying that profile's cpId. When onSuccess sees accessId 309, it parses the reply
 * and refills the same views. It also sets the industry category, which only that path fills, by
 * mapping getProgType through ConstantTable. Failures are ignored, so the stored values stay on
 * screen.
 */
package com.dorlenia.app.flow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.ConstantTable;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.flow.bean.MeInfoData;
import com.dorlenia.app.flow.flowParams.MeInfoParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.UITitleBackView;

public class MeInfoCenterActivity extends BaseActivity implements View.OnClickListener,UITitleBackView.onBackImageClickListener,HttpClientTwoUtils.HttpTwoCallBack {

    /**
     * Holds first the profile parsed from preferences, then the one parsed from the 309 reply; its
     * cpId is what the request sends.
     */
    MeInfoData meInfoData;

    /**
     * Package-visible rather than private so MeInfoCenterActivity$$ViewBinder, in the same
     * package, can assign it.
     */
    @Bind(R.id.tv_info_name)
    TextView tv_info_name;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone_number)
    TextView tv_phone_number;
    @Bind(R.id.tv_company_name)
    TextView tv_company_name;
    @Bind(R.id.tv_industry_category)
    TextView tv_industry_category;
    @Bind(R.id.tv_business)
    TextView tv_business;
    @ViewInject(R.id.me_info_center_title)
    UITitleBackView set_uib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_info_center);
        ViewUtils.inject(this);
        // Both injectors need the content view set first: ViewUtils fills set_uib and ButterKnife
        // fills the @Bind text views.
        ButterKnife.bind(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("个人信息");

        // The screen first shows the profile cached under "flow_info", then asks for the server
        // copy; the 309 reply overwrites every field with it.
        String flowInfo = PreferenceUtils.getString(this,"flow_info");
        meInfoData = analysis.getBean(flowInfo,new TypeToken<MeInfoData>(){}.getType());

        // meInfoData is dereferenced straight away, so getBean must return an object for the
        // stored "flow_info" string.
        tv_info_name.setText(meInfoData.getNickname());
        tv_name.setText(meInfoData.getNickname());
        tv_phone_number.setText(meInfoData.getMp());
        tv_company_name.setText(meInfoData.getCompName());
        tv_business.setText(meInfoData.getProgIntro());

        ConstantTable constantTable = new ConstantTable();
        MeInfoParams meInfoParams = new MeInfoParams();
        // getCpId is turned into text with String.valueOf, so 1024 goes out as "1024".
        meInfoParams.cpId = String.valueOf(meInfoData.getCpId());
        HttpClientTwoUtils.obtain(this, meInfoParams, this).send();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId){
            case 309:
                meInfoData = analysis.getBean(responseInfo.result,new TypeToken<MeInfoData>(){}.getType());

                tv_info_name.setText(meInfoData.getNickname());
                tv_name.setText(meInfoData.getNickname());
                tv_phone_number.setText(meInfoData.getMp());
                tv_company_name.setText(meInfoData.getCompName());
                tv_business.setText(meInfoData.getProgIntro());

                ConstantTable constantTable2 = new ConstantTable();
                // A new ConstantTable maps the profile's progType to the text shown as the
                // industry category.
                tv_industry_category.setText(constantTable2.getConstant(meInfoData.getProgType()));

                break;

        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {

    }
}
