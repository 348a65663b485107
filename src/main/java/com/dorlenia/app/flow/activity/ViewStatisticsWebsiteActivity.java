/*
 * Shows viewing statistics for one book and pay cart, with the numbers fetched from the server and
 * written into text views. onCreate sets the layout, injects the title bar with xUtils and the
 * text fields with ButterKnife, reads bookId and paycartId from the launching intent, and sends a
 * ViewStatisticsParams request through HttpClientTwoUtils with this activity as the callback.
 * onSuccess parses the reply into viewStatisticsData and fills seven site url and count pairs plus
 * six summary figures, while onFailure only shows a toast. The back arrow in the title bar
 * finishes the activity.
 */
package com.dorlenia.app.flow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.flow.bean.ViewStatisticsData;
import com.dorlenia.app.flow.flowParams.ViewStatisticsParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.listener.OfficialListener;

public class ViewStatisticsWebsiteActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener ,
        OfficialListener, HttpClientTwoUtils.HttpTwoCallBack {
    /**
     * Set only by onSuccess for access id 305, and stays null until that reply arrives.
     */
    private ViewStatisticsData viewStatisticsData;

    /**
     * Filled by xUtils ViewUtils.inject rather than by ButterKnife, so it is ready only after the
     * first injection call in onCreate.
     */
    @ViewInject(R.id.view_statistic_website_title)
    UITitleBackView set_uib;
    @Bind(R.id.miaopai_url)
    TextView miaopai_url;
    @Bind(R.id.miaopai_num)
    TextView miaopai_num;
    @Bind(R.id.youku_url)
    TextView youku_url;
    @Bind(R.id.youku_num)
    TextView youku_num;
    /**
     * The field name differs from the view id; the binder maps bilibili_url onto this field.
     */
    @Bind(R.id.bilibili_url)
    TextView bilibili_name;
    @Bind(R.id.bilibili_num)
    TextView bilibili_num;
    @Bind(R.id.jinritoutiao_url)
    TextView jinritoutiao_name;
    @Bind(R.id.jinritoutiao_num)
    TextView jinritoutiao_num;
    @Bind(R.id.aiqiyi_url)
    TextView aiqiyi_url;
    @Bind(R.id.aiqiyi_num)
    TextView aiqiyi_num;
    @Bind(R.id.tengxu_url)
    TextView tengxu_url;
    @Bind(R.id.tengxu_num)
    TextView tengxu_num;
    @Bind(R.id.other_url)
    TextView other_url;
    @Bind(R.id.other_num)
    TextView other_num;
    @Bind(R.id.tv_play_volume)
    TextView tv_play_volume;
    @Bind(R.id.tv_actual_playback_volume)
    TextView tv_actual_playback_volume;
    @Bind(R.id.tv_current_price)
    TextView tv_current_price;
    @Bind(R.id.should_be_returned)
    TextView should_be_returned;
    @Bind(R.id.tv_proportion)
    TextView tv_proportion;
    @Bind(R.id.receive_benefits)
    TextView receive_benefits;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before either injection call, because both search the content
        // view for these ids.
        setContentView(R.layout.activity_view_statistics_website);
        ViewUtils.inject(this);
        // The request sent below later writes into these fields, so binding has to finish before
        // it is sent.
        ButterKnife.bind(this);

        // The title bar is set up only after injection, since set_uib is null until
        // ViewUtils.inject has run.
        set_uib.setBackImageVisiale(true); //左上角返回按钮
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this); //左上角返回事件
        set_uib.setTitleText("查看统计"); //标题

        // Both extras must be present and hold Integer values: a missing extra gives null, and
        // unboxing null into int throws NullPointerException, while an extra of another type
        // throws ClassCastException.
        int bookId = (Integer) getIntent().getSerializableExtra("bookId");
        int paycartId = (Integer) getIntent().getSerializableExtra("paycartId");

        ViewStatisticsParams viewStatisticsParams = new ViewStatisticsParams();
        // The ids travel as strings, so a bookId of 12 is sent as "12".
        viewStatisticsParams.bookId = String.valueOf(bookId);
        viewStatisticsParams.paycartId = String.valueOf(paycartId);
        // This activity is passed in as the callback, which is how the onStart, onSuccess and
        // onFailure methods below receive the outcome of this request.
        HttpClientTwoUtils http = HttpClientTwoUtils.obtain(this, viewStatisticsParams, this); // 开始
        http.send();

    }

    /**
     * Both onClick overloads are empty, so clicks have no effect on this screen.
     */
    @Override
    public void onClick(int v) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Reached from the title bar's back arrow registered in onCreate.
     */
    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * Nothing is shown while the request is in flight.
     */
    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // getBean receives the response text and the target type through an anonymous Gson
        // TypeToken, which keeps the bean type available at runtime.
        BaseAnalysis analysis = new BaseAnalysis();
        switch (accessId) {
            // Only access id 305 is handled; a reply with any other id leaves the views unchanged.
            case 305:
                viewStatisticsData = analysis.getBean(responseInfo.result, new TypeToken<ViewStatisticsData>() {
                }.getType());
                miaopai_url.setText(viewStatisticsData.getMiaopaiUrl());
                // Counts pass through String.valueOf so that setText receives text; if a getter
                // returns an int, passing it bare would choose setText(int), which reads the value
                // as a string resource id.
                miaopai_num.setText(String.valueOf(viewStatisticsData.getMiaopaiPlayback()));
                youku_url.setText(viewStatisticsData.getYoukuUrl());
                youku_num.setText(String.valueOf(viewStatisticsData.getYoukuPlayback()));
                bilibili_name.setText(viewStatisticsData.getBilibiliUrl());
                bilibili_num.setText(String.valueOf(viewStatisticsData.getBilibiliPlayback()));
                jinritoutiao_name.setText(viewStatisticsData.getHeadlineUrl());
                jinritoutiao_num.setText(String.valueOf(viewStatisticsData.getHeadlinePlayback()));
                aiqiyi_url.setText(viewStatisticsData.getIqiyiUrl());
                aiqiyi_num.setText(String.valueOf(viewStatisticsData.getIqiyiPlayback()));
                tengxu_url.setText(viewStatisticsData.getTencentUrl());
                tengxu_num.setText(String.valueOf(viewStatisticsData.getTencentPlayback()));
                other_url.setText(viewStatisticsData.getOtherUrl());
                other_num.setText(String.valueOf(viewStatisticsData.getOtherPlayback()));
                // From here the six summary figures fill the lower views, each converted in the
                // same way.
                tv_play_volume.setText(String.valueOf(viewStatisticsData.getVideoNum()));
                tv_actual_playback_volume.setText(String.valueOf(viewStatisticsData.getPlay_sum()));
                tv_current_price.setText(String.valueOf(viewStatisticsData.getPay()));
                should_be_returned.setText(String.valueOf(viewStatisticsData.getRefundPay()));
                tv_proportion.setText(String.valueOf(viewStatisticsData.getSharing()));
                receive_benefits.setText(String.valueOf(viewStatisticsData.getProfit()));
                break;
        }

    }

    /**
     * Shows the same short network toast for every failure and every access id. The views keep
     * whatever they already held, and neither error nor msg is displayed.
     */
    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        Toast.makeText(this, "链接网络失败，请检查你的网络", Toast.LENGTH_SHORT).show();
    }

}
