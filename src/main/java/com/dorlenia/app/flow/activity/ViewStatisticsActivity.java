/*
 * Shows the read, forward, like, interaction, price, share and profit figures of one item.
 * onCreate injects the views and reads the bookId, paycartId and progLeiXing extras; progLeiXing
 * chooses which rows and labels appear before initData sends one request with the two ids.
 * onSuccess parses the reply into viewStatisticsThreeData and writes each figure into its
 * TextView. Only the progLeiXing values 35, 36 and 37 trigger a request.
 */
package com.dorlenia.app.flow.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.flow.bean.ViewStatisticsThreeData;
import com.dorlenia.app.flow.flowParams.ViewStatisticsParams;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.listener.OfficialListener;

public class ViewStatisticsActivity extends BaseActivity implements View.OnClickListener,
                                                                    UITitleBackView.onBackImageClickListener,
                                                                    OfficialListener, HttpClientTwoUtils.HttpTwoCallBack {
    @ViewInject(R.id.view_statistic_title)
    UITitleBackView set_uib;
    /**
     * Read from the intent in onCreate and sent as strings by initData.
     */
    int bookId;
    int paycartId;
    @Bind(R.id.website_name_title)
    TextView website_name_title;
    @Bind(R.id.tv_title_name)
    TextView tv_title_name;
    @Bind(R.id.website_webink)
    TextView website_webink;
    @Bind(R.id.tv_connection)
    TextView tv_connection;
    @Bind(R.id.tv_read_num)
    TextView tv_read_num;
    @Bind(R.id.tv_forward_num)
    TextView tv_forward_num;
    @Bind(R.id.tv_like_num)
    TextView tv_like_num;
    @Bind(R.id.tv_interactive_num)
    TextView tv_interactive_num;
    @Bind(R.id.tv_this_price)
    TextView tv_this_price;
    @Bind(R.id.tv_proportion)
    TextView tv_proportion;
    @Bind(R.id.tv_receive_benefits)
    TextView tv_receive_benefits;
    @Bind(R.id.ly_forward_num)
    LinearLayout ly_forward_num;
    @Bind(R.id.ly_connection)
    LinearLayout ly_connection;
    /**
     * Holds the last parsed statistics; it is null until onSuccess handles accessId 305.
     */
    ViewStatisticsThreeData viewStatisticsThreeData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_statistics);
        //注解框架
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        //按钮显示
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        //监听事件
        set_uib.setOnBackImageClickListener(this);
        //修改标题名字
        set_uib.setTitleText("查看统计");
        // Each extra must be present and hold an Integer, because the cast unboxes it; a missing
        // extra throws a NullPointerException here.
        bookId = (int) getIntent().getSerializableExtra("bookId");
        paycartId = (int) getIntent().getSerializableExtra("paycartId");
        int progLeiXing = (int) getIntent().getSerializableExtra("progLeiXing");
        // The three handled values differ only in visible rows and labels: 35 hides the forward
        // row and shows the link row, 36 shows both rows, and 37 hides both and sets only the
        // title label.
        if (progLeiXing == 35){
            ly_forward_num.setVisibility(View.GONE);
            ly_connection.setVisibility(View.VISIBLE);
            website_name_title.setText("微信标题");
            website_webink.setText("微信链接");
            initData();
        }else if(progLeiXing == 36){
            ly_forward_num.setVisibility(View.VISIBLE);
            ly_connection.setVisibility(View.VISIBLE);
            website_name_title.setText("微博标题");
            website_webink.setText("微博链接");
            initData();
        }else if (progLeiXing == 37){
            ly_forward_num.setVisibility(View.GONE);
            ly_connection.setVisibility(View.GONE);
            website_name_title.setText("该期标题");
            initData();
        }
    }


    private void initData(){
        ViewStatisticsParams viewStatisticsParams = new ViewStatisticsParams();
        // Both ids are sent as decimal strings in the request parameters.
        viewStatisticsParams.bookId = String.valueOf(bookId);
        viewStatisticsParams.paycartId = String.valueOf(paycartId);
        HttpClientTwoUtils.obtain(this, viewStatisticsParams, this).send();

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onClick(int index) {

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
        // Only accessId 305 updates the screen; onFailure does nothing, so after a failed request
        // the fields keep their layout text.
        switch (accessId){
            case 305:
                // The whole response is parsed into one ViewStatisticsThreeData object, and each
                // numeric getter is turned into text with String.valueOf before it is displayed.
                viewStatisticsThreeData = analysis.getBean(responseInfo.result, new TypeToken<ViewStatisticsThreeData>(){}.getType());
                tv_title_name.setText(viewStatisticsThreeData.getProgName());
                tv_connection.setText(viewStatisticsThreeData.getUrl());
                tv_read_num.setText(String.valueOf(viewStatisticsThreeData.getReadNum()));
                tv_forward_num.setText(String.valueOf(viewStatisticsThreeData.getSendNum()));
                tv_like_num.setText(String.valueOf(viewStatisticsThreeData.getUpvoteNum()));
                tv_interactive_num.setText(String.valueOf(viewStatisticsThreeData.getInteractNum()));
                tv_this_price.setText(String.valueOf(viewStatisticsThreeData.getPay()));
                tv_proportion.setText(String.valueOf(viewStatisticsThreeData.getSharing()));
                tv_receive_benefits.setText(String.valueOf(viewStatisticsThreeData.getProfit()));
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {

    }
}
