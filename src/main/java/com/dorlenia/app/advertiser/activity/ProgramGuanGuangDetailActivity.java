/*
 * Shows one program's detail page with an overview section and a sales-history section inside a
 * ScrollChangedScrollView. A horizontal two-tab RecyclerView above it both drives and follows the
 * scroll position. onCreate builds the views, then initData sends two HttpClientTwoUtils requests
 * for videoId, and onSuccess tells the replies apart by accessId. It fills the overview through
 * refreshWeixinView or the history list through initSellHistory. Tapping a tab scrolls to its
 * section, while a user-started scroll reselects the tab of the section in view. tagFlag and a
 * lock that resets on section change keep those two paths from fighting.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.ConstantTable;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.ProgramGuanGuangSellHistoryParams;
import com.dorlenia.app.advertiser.adParams.ProgramGuanGuangSurveyParams;
import com.dorlenia.app.advertiser.adapter.ProgramDetailTitleAdapter;
import com.dorlenia.app.advertiser.adapter.ProgramGuanGuangSellHistoryAdapter;
import com.dorlenia.app.advertiser.bean.ProgramDetailTitleData;
import com.dorlenia.app.advertiser.bean.ProgramGuanGuangSellHistoryData;
import com.dorlenia.app.advertiser.bean.WeixinSurveyData;
import com.dorlenia.app.advertiser.listener.ProgramDetailTitleListener;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.advertiser.view.RoundRectImageView;
import com.dorlenia.app.advertiser.view.ScrollChangedScrollView;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * 节目详情
 */
public class ProgramGuanGuangDetailActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener, ProgramDetailTitleListener, HttpClientTwoUtils.HttpTwoCallBack {
    @ViewInject(R.id.program_detail_uib)
    UITitleBackView program_detail_uib;
    private RecyclerView cv_program_detail;
    private List<ProgramDetailTitleData> titleDatas;
    private ProgramDetailTitleAdapter titleAdapter;
    private ScrollChangedScrollView sv_bodyContainer;
    private RelativeLayout rl_program_detail, rl_sale_history;
    private ChildListView clv_wechat_sell_history;
    private TextView tv_sure_order;
    private ProgramGuanGuangSellHistoryAdapter sellHistoryAdapter;//销售记录
    private List<ProgramGuanGuangSellHistoryData> guanGuangSellHistoryList = new ArrayList<ProgramGuanGuangSellHistoryData>();
    /**
     * Set true on a finger-down in the scroll view and false after a tab tap. Tab highlighting
     * therefore follows scrolling only when the user started it, not smoothScrollTo.
     */
    private boolean tagFlag = false;
    /**
     * Read from the "videoId" extra and used as the program id in both requests.
     */
    private int videoId;
    /**
     * Works with content2NavigateFlagInnerLock to allow one tab refresh per change of visible
     * section. The lock is released only when the newly computed index differs from this stored
     * one.
     */
    private int lastTagIndex = 0;
    private boolean content2NavigateFlagInnerLock = false;
    private HttpClientTwoUtils twoUtils;
    //节目概况界面的布局
    private RoundRectImageView rriv_image;
    @Bind(R.id.tv_program_name)
    TextView tv_program_name;
    @Bind(R.id.tv_introduce)
    TextView tv_introduce;
    @Bind(R.id.tv_price_range)
    TextView tv_price_range;
    @Bind(R.id.tv_update_text)
    TextView tv_update_text;
    @Bind(R.id.tv_program_type)
    TextView tv_program_type;
    @Bind(R.id.tv_volume_number)
    TextView tv_volume_number;
    @Bind(R.id.tv_program_detail_type)
    TextView tv_program_detail_type;
    @Bind(R.id.tv_program_detail_made)
    TextView tv_program_detail_made;
    @Bind(R.id.tv_program_phone_type)
    TextView tv_program_phone_type;
    @Bind(R.id.tv_program_sex)
    TextView tv_program_sex;
    @Bind(R.id.tv_program_age)
    TextView tv_program_age;
    @Bind(R.id.tv_program_buy)
    TextView tv_program_buy;
    @Bind(R.id.tv_program_income)
    TextView tv_program_income;
    @Bind(R.id.tv_program_city)
    TextView tv_program_city;
    @Bind(R.id.tv_program_label)
    TextView tv_program_label;
    @Bind(R.id.tv_program_interest)
    TextView tv_program_interest;
    @Bind(R.id.ll_survey)
    LinearLayout ll_survey;
    @Bind(R.id.tv_price)
    TextView tv_price;
    private int type = 35;
    /**
     * Each coded survey attribute passes through getConstant before it is prefixed with its label
     * and shown.
     */
    private ConstantTable table = new ConstantTable();
    /**
     * Null until the reply with accessId 295 is parsed. Both order buttons pass whatever it holds
     * at tap time.
     */
    private WeixinSurveyData guanGuangSurveyData;
    private TextView tv_video_play;
    private String contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_dorlenia_detail);
        initializeView();
        installListener();
    }

    public void initializeView() {
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        addActivity(this);
        // The launching intent must carry an Integer under "videoId". If it is missing, unboxing
        // the null into the int field throws NullPointerException.
        videoId = (Integer) getIntent().getSerializableExtra("videoId");
        sv_bodyContainer = (ScrollChangedScrollView) findViewById(R.id.anchor_bodyContainer);
        rl_sale_history = (RelativeLayout) findViewById(R.id.rl_sale_history);
        rl_program_detail = (RelativeLayout) findViewById(R.id.rl_program_detail);
        cv_program_detail = (RecyclerView) findViewById(R.id.cv_program_detail);
        rriv_image = (RoundRectImageView) findViewById(R.id.rriv_image);
        initTitle();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cv_program_detail.setLayoutManager(layoutManager);
        //设置适配器编写.
        titleDatas = new ArrayList<ProgramDetailTitleData>();
        // Tab index 0 is the overview and starts selected; index 1 is the sales history.
        // titleListener and scrollRefreshNavigationTag rely on these same positions.
        ProgramDetailTitleData titleData = new ProgramDetailTitleData("节目概况", true);
        titleDatas.add(titleData);
        ProgramDetailTitleData titleData1 = new ProgramDetailTitleData("历史销售记录", false);
        titleDatas.add(titleData1);
        titleAdapter = new ProgramDetailTitleAdapter(this, titleDatas);
        titleAdapter.setTitleListener(this);
        cv_program_detail.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();
        //销售记录
        clv_wechat_sell_history = (ChildListView) findViewById(R.id.clv_wechat_sell_history);
        // Starts with no rows; history appears only after the accessId 296 reply reaches
        // initSellHistory.
        sellHistoryAdapter = new ProgramGuanGuangSellHistoryAdapter(this);
        clv_wechat_sell_history.setAdapter(sellHistoryAdapter);
        tv_sure_order = (TextView) findViewById(R.id.tv_sure_order);
        tv_sure_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProgramGuanGuangDetailActivity.this, SubscribePlaceOrderActivity.class);
                // tv_price holds the value written by refreshWeixinView, or the layout's own text
                // if the survey reply has not arrived yet.
                intent.putExtra("price", tv_price.getText());
                intent.putExtra("weixinData", guanGuangSurveyData);
                intent.putExtra("isGuanGuang", "1");
                intent.putExtra("contact",contact);
                startActivity(intent);
            }
        });
        tv_video_play = (TextView) findViewById(R.id.tv_video_play);
        tv_video_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProgramGuanGuangDetailActivity.this, ServicePlaceOrderActivity.class);
                intent.putExtra("price", tv_price.getText());
                intent.putExtra("weixinData", guanGuangSurveyData);
                startActivity(intent);
            }
        });
        // Both requests go out here, and the views they fill keep their layout content until
        // onSuccess runs.
        initData();
        initPriceDetail();
    }

    private void initPriceDetail() {
    }

    private void initData() {
        ProgramGuanGuangSurveyParams wechatsSurveyParams = new ProgramGuanGuangSurveyParams();
        wechatsSurveyParams.guanguangId = videoId;
        twoUtils = HttpClientTwoUtils.obtain(this, wechatsSurveyParams, this).send();
        //销售记录
        ProgramGuanGuangSellHistoryParams sellHistoryParams = new ProgramGuanGuangSellHistoryParams();
        // The history request names the program by the same videoId as a string. Its other filters
        // are empty except progLeiXing.
        sellHistoryParams.progId = String.valueOf(videoId);
        sellHistoryParams.cpId = "";
        sellHistoryParams.progLeiXing = "37";
        sellHistoryParams.startTime = "";
        sellHistoryParams.endTime = "";
        twoUtils = HttpClientTwoUtils.obtain(this, sellHistoryParams, this).send();
    }


    //销售记录
    private void initSellHistory() {
        // Gives the freshly parsed list to the adapter, creating the adapter first if there is
        // none, and redraws the rows. Each reply replaces the previous history rather than adding
        // to it.
        if (sellHistoryAdapter == null) {
            sellHistoryAdapter = new ProgramGuanGuangSellHistoryAdapter(this, guanGuangSellHistoryList);
            clv_wechat_sell_history.setAdapter(sellHistoryAdapter);
        } else {
            sellHistoryAdapter.setData(guanGuangSellHistoryList);
        }
        sellHistoryAdapter.notifyDataSetChanged();
    }

    private void initTitle() {
        program_detail_uib.setOnBackImageClickListener(this);
        program_detail_uib.setRightContentVisbile(false);
        program_detail_uib.setBackImageVisiale(true);
        program_detail_uib.setTitleText("节目详情");
    }

    /**
     * Returning false from onTouch leaves the event to the ScrollView, so marking tagFlag never
     * blocks scrolling.
     */
    public void installListener() {
        sv_bodyContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tagFlag = true;
                }
                return false;
            }
        });
        sv_bodyContainer.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int l, int t, int oldL, int oldT) {
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean isStop) {

            }
        });
    }

    /**
     * Picks the last section whose top lies above the scroll offset. Suppose rl_program_detail is
     * at top 0 and rl_sale_history at 800. Then scrollY 900 gives index 1 and 300 gives index 0,
     * while 0 fails both strict tests and changes nothing.
     */
    private void scrollRefreshNavigationTag(ScrollView scrollView) {
        if (scrollView != null) {
            // 当前滚动的位置
            int scrollHeight = scrollView.getScrollY();
            if (scrollHeight > rl_sale_history.getTop()) {
                refreshContent2NavigationFlag(1);
            } else if (scrollHeight > rl_program_detail.getTop()) {
                refreshContent2NavigationFlag(0);
            }
        }
    }

    /**
     * Example: scrolling from index 0 into index 1 releases the lock, takes it again and, if
     * tagFlag is set, selects tab 1. Further events at index 1 find the lock held and do nothing
     * until the index changes. A scroll caused by smoothScrollTo still takes the lock while
     * tagFlag is false, so that section's tab is not reselected until the index changes again.
     */
    private void refreshContent2NavigationFlag(int currentTagIndex) {
        if (lastTagIndex != currentTagIndex)
            content2NavigateFlagInnerLock = false;
        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true;
            if (tagFlag) {
                refreshAdapter(currentTagIndex);
            }
        }
        lastTagIndex = currentTagIndex;
    }

    /**
     * Highlights the tapped tab at once, then clears tagFlag so the scroll events from
     * smoothScrollTo do not reselect tabs. A position other than 0 or 1 leaves totalHeight at 0
     * and scrolls to the top.
     */
    @Override
    public void titleListener(int position) {
        refreshAdapter(position);
        tagFlag = false;
        int totalHeight = 0;
        switch (position) {
            case 0:
                totalHeight = rl_program_detail.getTop();
                break;
            case 1:
                totalHeight = rl_sale_history.getTop();
                break;
            default:
                break;
        }
        // The extra 5 pixels put scrollY strictly past the section's top, which the ">" tests in
        // scrollRefreshNavigationTag need. For example, with rl_sale_history at 800, scrolling to
        // 805 maps back to index 1.
        sv_bodyContainer.smoothScrollTo(0, totalHeight + 5);
    }

    /**
     * Marks exactly one title selected when position is 0 or 1; any other value clears both. The
     * adapter then receives the list and redraws.
     */
    public void refreshAdapter(int position) {
        for (int i = 0; i < titleDatas.size(); i++) {
            if (i == position) {
                titleDatas.get(i).setSelect(true);
            } else {
                titleDatas.get(i).setSelect(false);
            }
        }
        if (titleAdapter == null) {
            titleAdapter = new ProgramDetailTitleAdapter(this, titleDatas);
            cv_program_detail.setAdapter(titleAdapter);
        } else {
            titleAdapter.setData(titleDatas);
        }
        titleAdapter.notifyDataSetChanged();
    }

    /**
     * 节目概况：
     */
    private void refreshWeixinView() {
        // Called only from onSuccess right after guanGuangSurveyData is assigned. Every line below
        // dereferences it.
        PicassoUtils.loadImageViewHolder(this, guanGuangSurveyData.getImageUrl(), R.drawable.bg_none, rriv_image);
        tv_program_name.setText(guanGuangSurveyData.getProgName());//节目名称
        tv_introduce.setText(guanGuangSurveyData.getProgIntro());//节目简介
        tv_program_type.setText("节目类型：" + table.getConstant(guanGuangSurveyData.getCpType()));//节目类型
        tv_volume_number.setText("近30天成交量：" + guanGuangSurveyData.getVolume() + "个");// 近30天成交量：
        tv_program_detail_type.setText("品类：" + table.getConstant(guanGuangSurveyData.getProgLeiXing()));//品类
        tv_program_detail_made.setText("节目制作方：" + table.getConstant(guanGuangSurveyData.getCpType()));
        tv_program_phone_type.setText("适宜投放终端设备：" + table.getConstant(guanGuangSurveyData.getTerminal()));
        tv_program_sex.setText("适宜投放人群性别：" + table.getConstant(guanGuangSurveyData.getSex()));
        tv_program_age.setText("适宜投放人群年龄：" + table.getConstant(guanGuangSurveyData.getAgeLevel()));
        tv_program_buy.setText("消费者购买力：" + table.getConstant(guanGuangSurveyData.getBuyPower()));
        tv_program_income.setText("适宜投放人群收入：" + table.getConstant(guanGuangSurveyData.getIncomeLevel()));
        tv_program_city.setText("适宜投放城市级别：" + table.getConstant(guanGuangSurveyData.getCityLevel()));
        tv_program_label.setText("消费人群标签：" + table.getConstant(guanGuangSurveyData.getPeople()));
        tv_program_interest.setText("消费者兴趣标签：" + table.getConstant(guanGuangSurveyData.getInterest()));
        // The same getWechatPay value goes into both tv_price and tv_price_range. tv_price is the
        // text that both order buttons later send as "price".
        tv_price.setText(String.valueOf(guanGuangSurveyData.getWechatPay()));
        tv_price_range.setText(String.valueOf(guanGuangSurveyData.getWechatPay()));
    }

    @Override
    public void onStart(int accessId) {

    }

    /**
     * accessId 295 carries the survey object and 296 the sales-history array. Each case parses
     * through BaseAnalysis with a Gson TypeToken, and other ids are ignored. The two cases touch
     * separate fields and views, so the order in which the replies arrive does not matter.
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        BaseAnalysis analysis = new BaseAnalysis();
        switch (accessId) {
            case 295:
                guanGuangSurveyData = analysis.getBean(responseInfo.result, new TypeToken<WeixinSurveyData>() {
                }.getType());
                refreshWeixinView();
                break;
            case 296:
                // The parsed list replaces the field outright before initSellHistory passes it to
                // the adapter.
                guanGuangSellHistoryList = new ArrayList<ProgramGuanGuangSellHistoryData>();
                guanGuangSellHistoryList = analysis.getBeanList(responseInfo.result, new TypeToken<List<ProgramGuanGuangSellHistoryData>>() {
                }.getType());
                initSellHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {

    }

    @Override
    public void onBackImageClick() {
        finish();
    }

}
