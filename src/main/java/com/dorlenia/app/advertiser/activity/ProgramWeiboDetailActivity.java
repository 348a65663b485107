/*
 * Shows a Weibo program's detail page. It loads the program survey and its sales history over
 * HTTP, fills the text views and the image, and opens the order screen with the loaded data.
 * initializeView builds the views and the two-tab navigation strip, then starts both requests.
 * Their results come back through onSuccess or onFailure, keyed by caseId. The tabs and the scroll
 * position are kept in step both ways: tapping a tab scrolls the body to its section, and a scroll
 * started by touch reselects the tab. The tagFlag, lastTagIndex and lock fields are the shared
 * state that stops the two directions from feeding back into each other.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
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
import com.dorlenia.app.advertiser.adParams.ProgramWeiboSellHistoryParams;
import com.dorlenia.app.advertiser.adParams.ProgramWeiboSurveyParams;
import com.dorlenia.app.advertiser.adapter.ProgramDetailTitleAdapter;
import com.dorlenia.app.advertiser.adapter.ProgramWeiboSellHistoryAdapter;
import com.dorlenia.app.advertiser.bean.ProgramDetailTitleData;
import com.dorlenia.app.advertiser.bean.ProgramWeiboSellHistoryData;
import com.dorlenia.app.advertiser.bean.WeiboSurveyData;
import com.dorlenia.app.advertiser.listener.ProgramDetailTitleListener;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.advertiser.view.RoundRectImageView;
import com.dorlenia.app.advertiser.view.ScrollChangedScrollView;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 节目详情（微博）:描述
 *
 */ 
public class ProgramWeiboDetailActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener
        , ProgramDetailTitleListener, HttpClientTwoUtils.HttpTwoCallBack {
    /**
     * Injected by the xUtils ViewUtils.inject call, not by ButterKnife, so that call must run
     * before initTitle uses this view.
     */
    @ViewInject(R.id.program_detail_uib)
    UITitleBackView program_detail_uib;
    private RecyclerView cv_program_detail;
    private ChildListView clv_weibo_sell_history;
    private RelativeLayout rl_sale_history;
    private RelativeLayout rl_program_detail;
    private RoundRectImageView rriv_image;
    private ScrollChangedScrollView sv_bodyContainer;
    private TextView tv_video_play;
    private TextView tv_sure_order;
    private ProgramDetailTitleAdapter titleAdapter;
    private ProgramWeiboSellHistoryAdapter sellHistoryAdapter;
    private List<ProgramDetailTitleData> titleDatas;
    /**
     * Starts as an empty list so initSellHistory can hand the adapter a list before the history
     * response arrives. onSuccess case 216 replaces the reference.
     */
    private List<ProgramWeiboSellHistoryData> weiboSellHistoryDatas = new ArrayList<>();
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
    @Bind(R.id.tv_price)
    TextView tv_price;
    // 用于判断导航栏是由点击选中标签,还是由滚动事件触发修改标签
    private boolean tagFlag = false;
    // 最后一次内容切换标签,用于判断本次标签是否是第一次出现,即第一次遇见忽略处理
    private int lastTagIndex = 0;
    // 用于标识内容切换时间是否已经触发,防止多次滚动时的重复调用
    private boolean content2NavigateFlagInnerLock = false;
    /**
     * Looks up display text for the coded attribute values in refreshWeiboView.
     */
    private ConstantTable table = new ConstantTable();
    private HttpClientTwoUtils twoUtils;
    /**
     * Program id taken from the "videoId" extra and sent in both requests.
     */
    private int twitterId;
    private String contact;//联系人
    /**
     * Stays null until a survey response is parsed, and the order button forwards whatever it
     * holds at tap time.
     */
    private WeiboSurveyData weiboData;

    /**
     * installListener must come after initializeView, because it uses sv_bodyContainer, which
     * initializeView assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeView();
        installListener();
    }

    /**
     * Order matters: views are inflated first, then injected by xUtils and ButterKnife, and only
     * then looked up and configured. The network requests go out last, after every view their
     * callbacks touch has been assigned.
     */
    public void initializeView() {
        setContentView(R.layout.activity_program_weibo_detail);
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        // The extra is cast to Integer and unboxed into an int, so a missing extra throws a
        // NullPointerException here.
        twitterId = (Integer) getIntent().getSerializableExtra("videoId");
        sv_bodyContainer = (ScrollChangedScrollView) findViewById(R.id.anchor_bodyContainer);
        rl_sale_history = (RelativeLayout) findViewById(R.id.rl_sale_history);
        rl_program_detail = (RelativeLayout) findViewById(R.id.rl_program_detail);
        cv_program_detail = (RecyclerView) findViewById(R.id.cv_program_detail);
        rriv_image = (RoundRectImageView) findViewById(R.id.rriv_image);
        initTitle();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cv_program_detail.setLayoutManager(layoutManager);
        titleDatas = new ArrayList<>();
        // The list positions are the tab indices used elsewhere: 0 is the survey section
        // (rl_program_detail) and 1 is the sales history section (rl_sale_history). Only the first
        // tab starts selected.
        ProgramDetailTitleData title1 = new ProgramDetailTitleData("节目概况", true);
        titleDatas.add(title1);
        ProgramDetailTitleData title2 = new ProgramDetailTitleData("历史销售记录", false);
        titleDatas.add(title2);
        titleAdapter = new ProgramDetailTitleAdapter(this, titleDatas);
        titleAdapter.setTitleListener(this);
        cv_program_detail.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();
        clv_weibo_sell_history = (ChildListView) findViewById(R.id.clv_weibo_sell_history);
        sellHistoryAdapter = new ProgramWeiboSellHistoryAdapter(this);
        clv_weibo_sell_history.setAdapter(sellHistoryAdapter);
        tv_sure_order = (TextView) findViewById(R.id.tv_sure_order);
        // Opens the order screen with the survey bean and the contact taken from it. If the survey
        // has not loaded yet, both extras are null.
        tv_sure_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProgramWeiboDetailActivity.this, WeiboPlaceOrderActivity.class);
                intent.putExtra("weiboData",weiboData);
                intent.putExtra("contact",contact);
                startActivity(intent);
                addActivity(ProgramWeiboDetailActivity.this);
            }
        });
        tv_video_play = (TextView) findViewById(R.id.tv_video_play);
        initData();
        initSellHistory();
    }
    /**
     * Sends two requests through the same callback object, first the survey for twitterId, then
     * the first page of its sales history (offset 0, up to 10 rows). twoUtils is overwritten, so
     * it keeps only the second request's handle.
     */
    private void initData() {
        ProgramWeiboSurveyParams programWeiboSurveyParams = new ProgramWeiboSurveyParams();
        programWeiboSurveyParams.id = twitterId;
        twoUtils = HttpClientTwoUtils.obtain(this, programWeiboSurveyParams, this).send();
        ProgramWeiboSellHistoryParams historyParams = new ProgramWeiboSellHistoryParams();
        historyParams.twitterid = twitterId;
        historyParams.firstResult = 0;
        historyParams.maxResult = 10;
        twoUtils = HttpClientTwoUtils.obtain(this, historyParams, this).send();
    }
    /**
     * Because initializeView already created the adapter, the normal path hands it the current
     * list and refreshes. The null branch only builds a new adapter if none exists.
     */
    private void initSellHistory() {
        if (sellHistoryAdapter == null) {
            sellHistoryAdapter = new ProgramWeiboSellHistoryAdapter(this, weiboSellHistoryDatas);
            clv_weibo_sell_history.setAdapter(sellHistoryAdapter);
        } else {
            sellHistoryAdapter.setData(weiboSellHistoryDatas);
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
     * The touch listener and the scroll listener together let only scrolls that start with a
     * finger press move the tab selection.
     */
    public void installListener() {
        sv_bodyContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // A finger press marks the next scrolls as user-driven, which titleListener turns
                // off again before its own programmatic scroll.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tagFlag = true;
                }
                return false;
            }
        });
        sv_bodyContainer.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean isStop) {

            }
        });
    }
    /**
     * Works out which section the scroll offset is in, using strict comparisons against each
     * section's top. For example, with the survey top at 400 and the history top at 1200, y=1300
     * gives tab 1 and y=800 gives tab 0. y=300 changes nothing, because neither test passes.
     */
    private void scrollRefreshNavigationTag(ScrollView scrollView) {
        if (scrollView != null) {
            int y = scrollView.getScrollY();
            if (y > rl_sale_history.getTop()) {
                refreshContent2NavigationFlag(1);
            } else if (y > rl_program_detail.getTop()) {
                refreshContent2NavigationFlag(0);
            }
        }
    }
    /**
     * Reselects a tab once per entry into a section, not on every scroll event. The lock is
     * cleared only when the index differs from the last one seen. Trace: events for 0, 0, 1, 1
     * clear the lock at the first 1, so only the first 0 and the first 1 get past the lock. Even
     * then, refreshAdapter runs only if tagFlag shows the scroll was touch-driven.
     */
    private void refreshContent2NavigationFlag(int navigationFlag) {
        if (lastTagIndex != navigationFlag) {
            content2NavigateFlagInnerLock = false;
        }
        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true;
            if (tagFlag) {
                refreshAdapter(navigationFlag);
            }
        }
        lastTagIndex = navigationFlag;
    }
    @Override
    public void onBackImageClick() {
        finish();
    }
    /**
     * Selects the tapped tab at once, then clears tagFlag so that the scroll events from
     * smoothScrollTo do not reselect tabs. An index other than 0 or 1 leaves totalHeight at 0.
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
        }
        // The extra 5 pixels put the offset strictly past the section top. The strict > checks in
        // scrollRefreshNavigationTag then place it in the tapped section.
        sv_bodyContainer.smoothScrollTo(0, totalHeight + 5);
    }
    /**
     * Leaves exactly the entry at position selected, or none if position is outside the list. It
     * then pushes the list to the adapter and redraws.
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
    @Override
    public void onStart(int caseId) {
    }
    /**
     * Case 210 parses a single WeiboSurveyData, stores it for the order button and fills the
     * views. Case 216 parses a list of sales records and passes it to the adapter. Other caseIds
     * are ignored.
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int caseId) {
        BaseAnalysis analysis = new BaseAnalysis();
        switch (caseId) {
            case 210:
                weiboData = analysis.getBean(responseInfo.result, new TypeToken<WeiboSurveyData>() {
                }.getType());
                refreshWeiboView(weiboData);
                break;
            case 216:
                weiboSellHistoryDatas = new ArrayList<>();
                weiboSellHistoryDatas = analysis.getBeanList(responseInfo.result, new TypeToken<List<ProgramWeiboSellHistoryData>>() {
                }.getType());
                initSellHistory();
                break;
        }
    }
    /**
     * Each coded attribute is shown as a label plus the text that table.getConstant returns for
     * it, and the same getCpType code feeds both the program type line and the producer line. The
     * price and price range fields both show getTwitterPay. The contact is copied out here for the
     * order screen.
     */
    private void refreshWeiboView(WeiboSurveyData weiboData) {
        PicassoUtils.loadImageViewHolder(this, weiboData.getImageUrl(), R.drawable.bg_none, rriv_image);
        tv_program_name.setText(weiboData.getProgName());
        tv_introduce.setText(weiboData.getProgIntro());
        tv_program_type.setText("节目类型：" + table.getConstant(weiboData.getCpType()));
        tv_volume_number.setText("近30天成交量：" + weiboData.getVolume() + "个");
        tv_program_detail_type.setText("品类：" + table.getConstant(weiboData.getProgLeiXing()));
        tv_program_detail_made.setText("节目制作方：" + table.getConstant(weiboData.getCpType()));
        tv_program_phone_type.setText("适宜投放终端设备：" + table.getConstant(weiboData.getTerminal()));
        tv_program_sex.setText("适宜投放人群性别：" + table.getConstant(weiboData.getSex()));
        tv_program_age.setText("适宜投放人群年龄：" + table.getConstant(weiboData.getAgeLevel()));
        tv_program_buy.setText("消费者购买力：" + table.getConstant(weiboData.getBuyPower()));
        tv_program_income.setText("适宜投放人群收入：" + table.getConstant(weiboData.getIncomeLevel()));
        tv_program_city.setText("适宜投放城市级别：" + table.getConstant(weiboData.getCityLevel()));
        tv_program_label.setText("消费人群标签：" + table.getConstant(weiboData.getPeople()));
        tv_program_interest.setText("消费者兴趣标签：" + table.getConstant(weiboData.getInterest()));
        tv_price.setText(String.valueOf(weiboData.getTwitterPay()));
        tv_price_range.setText(String.valueOf(weiboData.getTwitterPay()));
        contact = weiboData.getCp().getContact();
    }

    /**
     * Shows a toast naming which load failed. Fields already set keep their earlier values, so a
     * failed survey leaves weiboData and contact as they were.
     */
    @Override
    public void onFailure(HttpException error, String msg, int caseId) {
        switch (caseId) {
            case 210:
                ToastUtil.showMessage(this, "获取节目概况失败");
                break;
            case 216:
                ToastUtil.showMessage(this, "获取历史销售记录失败");
                break;
        }
    }
}
