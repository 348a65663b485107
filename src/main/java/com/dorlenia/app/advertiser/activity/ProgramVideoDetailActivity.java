/*
 * Shows the detail screen for one video program. It reads a video id from the launching intent and
 * sends five requests: overview, price detail, past episodes, sellable time and sales history.
 * Each section is filled when its reply reaches onSuccess, matched by accessId. A three-tab strip
 * stays in step with the scroll view: tapping a tab scrolls to its section, and user-driven
 * scrolling reselects the tab for the section in view. The overview reply is kept in videoData,
 * which the play button and the order screen depend on; full-screen playback is released on pause
 * and left with the back key.
 */
package com.dorlenia.app.advertiser.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import com.dorlenia.app.advertiser.adParams.BeforeVideoPlayBackParams;
import com.dorlenia.app.advertiser.adParams.ProgramVideoSellHistoryParams;
import com.dorlenia.app.advertiser.adParams.ProgramVideoSellTimeParams;
import com.dorlenia.app.advertiser.adParams.ProgramVideoSurveyParams;
import com.dorlenia.app.advertiser.adParams.VideoPlaceOrderParams;
import com.dorlenia.app.advertiser.adParams.VideoProgramPriceParams;
import com.dorlenia.app.advertiser.adapter.ProgramDetailTitleAdapter;
import com.dorlenia.app.advertiser.adapter.ProgramPriceDetailAdapter;
import com.dorlenia.app.advertiser.adapter.ProgramSellTimeAdapter;
import com.dorlenia.app.advertiser.adapter.ProgramVideoPlayBackAdapter;
import com.dorlenia.app.advertiser.adapter.ProgramVideoSellHistoryAdapter;
import com.dorlenia.app.advertiser.bean.ProgramDetailTitleData;
import com.dorlenia.app.advertiser.bean.ProgramPriceDetailData;
import com.dorlenia.app.advertiser.bean.ProgramSellTimeData;
import com.dorlenia.app.advertiser.bean.ProgramVideoPlayBackData;
import com.dorlenia.app.advertiser.bean.ProgramVideoSellHistoryData;
import com.dorlenia.app.advertiser.bean.VideoSurveyData;
import com.dorlenia.app.advertiser.listener.ProgramDetailTitleListener;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.advertiser.view.RoundRectImageView;
import com.dorlenia.app.advertiser.view.ScrollChangedScrollView;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.view.Utility;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves as the back-button listener, the tab-click listener, the network callback
 * for every request and the play listener for the past-episode list. All of these callbacks
 * therefore share the fields below.
 */
public class ProgramVideoDetailActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener,
        ProgramDetailTitleListener, HttpClientTwoUtils.HttpTwoCallBack, ProgramVideoPlayBackAdapter.playVideoListener {
    private ScrollChangedScrollView sv_bodyContainer;
    private RelativeLayout rl_sale_history; //历史记录
    private RelativeLayout rl_play_back; //往期节目回顾
    private RelativeLayout rl_program_detail;//节目概况
    /**
     * The horizontal tab strip at the top, driven by titleDatas.
     */
    private RecyclerView cv_program_detail;
    private RoundRectImageView rriv_image;
    private ProgramDetailTitleAdapter titleAdapter;
    private List<ProgramDetailTitleData> titleDatas;

    private ChildListView clv_price_detail;//价格明细
    private ChildListView clv_selle_time;//可售时间
    private ChildListView clv_video_playback;//往期节目回顾
    private ChildListView clv_video_sell_history;//节目历史销售记录
    private TextView tv_sure_order;//确认下单
    private TextView tv_video_play;

    private int videoId;//视频id
    private ProgramPriceDetailAdapter priceDetailAdapter;
    private ProgramSellTimeAdapter sellTimeAdapter;
    private ProgramVideoPlayBackAdapter videoPlayBackAdapter;
    private ProgramVideoSellHistoryAdapter sellHistoryAdapter;

    private List<ProgramPriceDetailData> priceDetailDatas = new ArrayList<>();
    private List<ProgramSellTimeData> sellTimeDatas = new ArrayList<>();
    private List<ProgramVideoPlayBackData> videoPlayBackDatas = new ArrayList<>();
    private List<ProgramVideoSellHistoryData> videoSellHistoryDatas = new ArrayList<>();

    /**
     * Set to true on each touch-down in the scroll view and cleared by a tab click. Scroll events
     * only move the tab selection while this is true, so the animated scroll started by a tab
     * click does not fight the tab the user picked.
     */
    private boolean tagFlag = false;
    /**
     * Tab index computed on the previous scroll event; a change in this value releases the lock
     * below.
     */
    private int lastTagIndex = 0;
    /**
     * Set once a tab index has been handled, so that repeated scroll events inside the same
     * section do not redraw the strip each time.
     */
    private boolean content2NavigateFlagInnerLock = false;
    private HttpClientTwoUtils twoUtils;
    /**
     * Stays null until the overview reply arrives; both the play button and the order screen read
     * it.
     */
    private VideoSurveyData videoData;//视频详情数据

    private ConstantTable table = new ConstantTable();

    /**
     * The fields from here through ll_play_back are filled by the generated ViewBinder when
     * ButterKnife.bind runs. program_detail_uib is injected by xUtils' ViewUtils.inject instead.
     */
    @Bind(R.id.tv_introduce) TextView tv_introduce;
    @Bind(R.id.tv_price_range) TextView tv_price_range;
    @Bind(R.id.tv_update_text) TextView tv_update_text;
    @Bind(R.id.tv_program_type) TextView tv_program_type;
    @Bind(R.id.tv_volume_number) TextView tv_volume_number;
    @Bind(R.id.tv_program_detail_type) TextView tv_program_detail_type;
    @Bind(R.id.tv_program_detail_made) TextView tv_program_detail_made;
    @Bind(R.id.tv_program_phone_type) TextView tv_program_phone_type;
    @Bind(R.id.tv_program_sex) TextView tv_program_sex;
    @Bind(R.id.tv_program_age) TextView tv_program_age;
    @Bind(R.id.tv_program_buy) TextView tv_program_buy;
    @Bind(R.id.tv_program_income) TextView tv_program_income;
    @Bind(R.id.tv_program_city) TextView tv_program_city;
    @Bind(R.id.tv_program_label) TextView tv_program_label;
    @Bind(R.id.tv_program_interest) TextView tv_program_interest;
    @Bind(R.id.tv_program_name) TextView tv_program_name;
    @Bind(R.id.ll_play_back) LinearLayout ll_play_back;
    @ViewInject(R.id.program_detail_uib) UITitleBackView program_detail_uib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initializeView must run first, because installListener attaches to sv_bodyContainer,
        // which initializeView looks up.
        initializeView();
        installListener();
    }

    public void initializeView() {
        // The layout must be set before ViewUtils.inject, ButterKnife.bind and the findViewById
        // calls, since all of them search it. initTitle below relies on program_detail_uib having
        // been injected here.
        setContentView(R.layout.activity_program_video_detail);
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        addActivity(this);
        // The launching intent must carry an Integer under "videoId". It is unboxed into the id
        // used by initData and by the order request.
        videoId = (Integer) getIntent().getSerializableExtra("videoId");
        sv_bodyContainer = (ScrollChangedScrollView) findViewById(R.id.anchor_bodyContainer);
        rl_sale_history = (RelativeLayout) findViewById(R.id.rl_sale_history);
        rl_play_back = (RelativeLayout) findViewById(R.id.rl_play_back);
        rl_program_detail = (RelativeLayout) findViewById(R.id.rl_program_detail);
        cv_program_detail = (RecyclerView) findViewById(R.id.cv_program_detail);
        rriv_image = (RoundRectImageView) findViewById(R.id.rriv_image);

        initTitle();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        cv_program_detail.setLayoutManager(layoutManager);

        // Tab positions 0, 1 and 2 must line up with the section indices used by
        // scrollRefreshNavigationTag and titleListener. Only the first tab starts selected.
        titleDatas = new ArrayList<>();
        final ProgramDetailTitleData titleData = new ProgramDetailTitleData("节目概况", true);
        titleDatas.add(titleData);

        final ProgramDetailTitleData titleData1 = new ProgramDetailTitleData("往期节目回顾", false);
        titleDatas.add(titleData1);

        final ProgramDetailTitleData titleData2 = new ProgramDetailTitleData("历史销售记录", false);
        titleDatas.add(titleData2);

        titleAdapter = new ProgramDetailTitleAdapter(this, titleDatas);
        titleAdapter.setTitleListener(this);
        cv_program_detail.setAdapter(titleAdapter);
        titleAdapter.notifyDataSetChanged();

        //价格明细
        clv_price_detail = (ChildListView) findViewById(R.id.clv_price_detail);
        //可售时间
        clv_selle_time = (ChildListView) findViewById(R.id.clv_selle_time);
        //往期节目回顾
        clv_video_playback = (ChildListView) findViewById(R.id.clv_video_playback);
        //节目历史销售记录
        clv_video_sell_history = (ChildListView) findViewById(R.id.clv_video_sell_history);

        //添加默认数据
        priceDetailAdapter = new ProgramPriceDetailAdapter(this);
        // Adapters are created empty here so the lists have something to show before any reply.
        // The init* methods later reuse these instances through setData.
        clv_price_detail.setAdapter(priceDetailAdapter);
        sellTimeAdapter = new ProgramSellTimeAdapter(this);
        clv_selle_time.setAdapter(sellTimeAdapter);
        videoPlayBackAdapter = new ProgramVideoPlayBackAdapter(this);
        // Rows in the past-episode list call back into playVideo on this activity.
        videoPlayBackAdapter.setVideoListener(this);
        clv_video_playback.setAdapter(videoPlayBackAdapter);
        sellHistoryAdapter = new ProgramVideoSellHistoryAdapter(this);
        clv_video_sell_history.setAdapter(sellHistoryAdapter);

        tv_sure_order = (TextView) findViewById(R.id.tv_sure_order);
        tv_sure_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确认下单
                getOrderDate();
            }
        });

        tv_video_play = (TextView) findViewById(R.id.tv_video_play);
        //视频播放
        tv_video_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // no survey data loaded yet, nothing to play
                if (videoData == null) {
                    return;
                }
                // Playback uses the overview's getMinVideoUrl as the stream and getProgName as the
                // player title.
                JCVideoPlayerStandard.startFullscreen(ProgramVideoDetailActivity.this,
                        JCVideoPlayerStandard.class, videoData.getMinVideoUrl(), videoData.getProgName());
            }
        });
        // Requests are sent last, after every adapter and list view exists, so any reply can be
        // shown at once.
        initData();
    }

    private void getOrderDate() {
        VideoPlaceOrderParams params = new VideoPlaceOrderParams();
        params.videoid = videoId;
        HttpClientTwoUtils.obtain(this, params, this).send();
    }

    private void initData() {
        //节目概况
        ProgramVideoSurveyParams params = new ProgramVideoSurveyParams();
        params.id = videoId;
        // The five requests below all report to this activity's onSuccess and onFailure. They are
        // told apart by accessId, not by the order they were sent in. twoUtils ends up holding the
        // handle from the last send only.
        twoUtils = HttpClientTwoUtils.obtain(this, params, this).send();

        //价格明细
        VideoProgramPriceParams videoProgramPriceParams = new VideoProgramPriceParams();
        videoProgramPriceParams.id = videoId;
        twoUtils = HttpClientTwoUtils.obtain(this, videoProgramPriceParams, this).send();

        //往期节目回顾
        BeforeVideoPlayBackParams beforeVideoPlayBackParams = new BeforeVideoPlayBackParams();
        beforeVideoPlayBackParams.videoid = videoId;
        beforeVideoPlayBackParams.firstResult = 0;
        beforeVideoPlayBackParams.maxResult = 10;
        twoUtils = HttpClientTwoUtils.obtain(this, beforeVideoPlayBackParams, this).send();

        //可售时间
        ProgramVideoSellTimeParams sellTimeParams = new ProgramVideoSellTimeParams();
        // Unlike the other four requests, the sellable-time request carries no video id.
        twoUtils = HttpClientTwoUtils.obtain(this, sellTimeParams, this).send();

        //节目历史销售记录
        ProgramVideoSellHistoryParams sellHistoryParams = new ProgramVideoSellHistoryParams();
        sellHistoryParams.videoid = videoId;
        sellHistoryParams.firstResult = 0;
        sellHistoryParams.maxResult = 10;
        twoUtils = HttpClientTwoUtils.obtain(this, sellHistoryParams, this).send();
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it consumed the back press, the activity stays open and
        // orientation is forced back to portrait. Only otherwise does back close the screen.
        if (JCVideoPlayer.backPress()) {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return;
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback once the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }


    private void initSellHistory() {
        // Normally the adapter from initializeView is reused and only its data is swapped. The
        // null branch builds a fresh adapter already holding the list.
        if (sellHistoryAdapter == null) {
            sellHistoryAdapter = new ProgramVideoSellHistoryAdapter(this, videoSellHistoryDatas);
            clv_video_sell_history.setAdapter(sellHistoryAdapter);
        } else {
            sellHistoryAdapter.setData(videoSellHistoryDatas);
        }
        sellHistoryAdapter.notifyDataSetChanged();
    }

    private void initVideoPlayBack() {
        if (videoPlayBackAdapter == null) {
            videoPlayBackAdapter = new ProgramVideoPlayBackAdapter(this, videoPlayBackDatas);
            clv_video_playback.setAdapter(videoPlayBackAdapter);
        } else {
            videoPlayBackAdapter.setData(videoPlayBackDatas);
        }
        videoPlayBackAdapter.notifyDataSetChanged();
        // Only the past-episode list is resized after new rows arrive.
        Utility.setListViewHeightBasedOnChildren(clv_video_playback);
    }

    private void initSellTime(List<String> strings) {
        //处理数据
        sellTimeDatas = new ArrayList<>();
        for (int i = 0; i < strings.size(); i += 3) {
            ProgramSellTimeData sellTimeData = new ProgramSellTimeData
                    (strings.get(i), i + 1 < strings.size() ? strings.get(i + 1) : "", i + 2 < strings.size() ? strings.get(i + 2) : "");
            sellTimeDatas.add(sellTimeData);
        }

        if (sellTimeAdapter == null) {
            sellTimeAdapter = new ProgramSellTimeAdapter(this, sellTimeDatas);
            clv_selle_time.setAdapter(sellTimeAdapter);
        } else {
            sellTimeAdapter.setData(sellTimeDatas);
        }
        sellTimeAdapter.notifyDataSetChanged();
    }

    private void initPriceDetail() {
        if (priceDetailAdapter == null) {
            priceDetailAdapter = new ProgramPriceDetailAdapter(this, priceDetailDatas);
            clv_price_detail.setAdapter(priceDetailAdapter);
        } else {
            priceDetailAdapter.setData(priceDetailDatas);
        }
        priceDetailAdapter.notifyDataSetChanged();
    }

    private void initTitle() {
        program_detail_uib.setOnBackImageClickListener(this);
        program_detail_uib.setRightContentVisbile(false);
        program_detail_uib.setBackImageVisiale(true);
        program_detail_uib.setTitleText("节目详情");
    }

    public void installListener() {
        // Returning false leaves the touch to the scroll view, so scrolling still works. The
        // listener only records that the user touched.
        sv_bodyContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN://手指碰触屏幕
                        tagFlag = true;
                        break;
                }
                return false;
            }
        });
        sv_bodyContainer.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The tab is recomputed on every scroll change, but refreshContent2NavigationFlag
                // filters out repeats.
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean isStop) {

            }
        });
    }

    private void scrollRefreshNavigationTag(ScrollView scrollView) {
        if (scrollView != null) {
            int scrollHeight = scrollView.getScrollY();
            // Sections are tested from the bottom up, so the deepest one whose top lies above
            // scrollY wins. For example, with tops at 0, 800 and 1600, scrollY 900 gives tab 1.
            // When scrollY is at or above the first section's top, nothing changes. The middle
            // threshold is ll_play_back, not rl_play_back.
            if (scrollHeight > rl_sale_history.getTop()) {
                refreshContent2NavigationFlag(2);
            } else if (scrollHeight > ll_play_back.getTop()) {
                refreshContent2NavigationFlag(1);
            } else if (scrollHeight > rl_program_detail.getTop()) {
                refreshContent2NavigationFlag(0);
            }
        }
    }

    /**
     * 界面内容修改后自动更改顶部导航标签
     *
     * @param currentTagIndex
     */
    private void refreshContent2NavigationFlag(int currentTagIndex) {
        // A new index reopens the lock. The lock is also set when tagFlag is false, so a touch
        // made later inside the same section does not reselect that tab until the index changes
        // again.
        if (lastTagIndex != currentTagIndex) {
            content2NavigateFlagInnerLock = false;
        }
        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true;
            if (tagFlag) {
                refreshAdapter(currentTagIndex);
            }
        }
        lastTagIndex = currentTagIndex;
    }

    @Override
    public void onBackImageClick() {
        finish();
    }


    @Override
    public void titleListener(int position) {
        // Selects the tab at once, then clears tagFlag so the smooth scroll below cannot move the
        // selection. For a position other than 0 to 2, totalHeight stays 0.
        refreshAdapter(position);
        tagFlag = false;
        int totalHeight = 0;
        switch (position) {
            case 0:
                totalHeight = rl_program_detail.getTop();
                break;
            case 1:
                totalHeight = ll_play_back.getTop();
                break;
            case 2:
                totalHeight = rl_sale_history.getTop();
                break;
        }
        // The extra 5 pixels put scrollY strictly past the section's top. This satisfies the >
        // tests in scrollRefreshNavigationTag, so the same tab is computed once the user scrolls
        // again.
        sv_bodyContainer.smoothScrollTo(0, totalHeight + 5);
    }

    public void refreshAdapter(int position) {
        // Exactly the tab at position is marked selected. A position outside the list leaves every
        // tab unselected.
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
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        BaseAnalysis analysis = new BaseAnalysis();
        // Each reply is matched to its section by accessId, using the labels the case comments
        // give. An id without a case is ignored.
        switch (accessId) {
            case 208:
                //节目概况
                VideoSurveyData data = analysis.getBean(responseInfo.result, new TypeToken<VideoSurveyData>() {
                }.getType());
                refreshVideoView(data);
                break;
            case 211:
                //价格明细
                priceDetailDatas = new ArrayList<>();
                // The freshly created list is replaced by the parsed one, which initPriceDetail
                // then passes to the adapter.
                priceDetailDatas = analysis.getBeanList(responseInfo.result,
                        new TypeToken<List<ProgramPriceDetailData>>() {
                        }.getType());
                initPriceDetail();
                break;
            case 212:
                //往期节目回顾
                videoPlayBackDatas = new ArrayList<>();
                // The parsed episodes replace the list, and initVideoPlayBack then resizes the
                // list view to fit them.
                videoPlayBackDatas = analysis.getBeanList(responseInfo.result,
                        new TypeToken<List<ProgramVideoPlayBackData>>() {
                        }.getType());
                initVideoPlayBack();
                break;
            case 213:
                //可售时间
                List<String> sellTime = analysis.getBeanList(responseInfo.result,
                        new TypeToken<List<String>>() {
                        }.getType());
                initSellTime(sellTime);
                break;
            case 214:
                //节目历史销售记录
                videoSellHistoryDatas = new ArrayList<>();
                videoSellHistoryDatas = analysis.getBeanList(responseInfo.result,
                        new TypeToken<List<ProgramVideoSellHistoryData>>() {
                        }.getType());
                initSellHistory();
                break;
            case 207:
                // The order screen receives the overview in videoData together with the raw reply
                // string as dateResult. videoData is still null if the overview reply has not
                // arrived.
                Intent intent = new Intent(this, VideoPlaceOrderActivity.class);
                intent.putExtra("videoData", videoData);
                intent.putExtra("dateResult", responseInfo.result);
                startActivity(intent);
                break;
        }
    }

    private void refreshVideoView(VideoSurveyData data) {
        // Each coded attribute is passed through table.getConstant before its label prefix is
        // added. The price range shows as min～max.
        PicassoUtils.loadImageViewHolder(this, data.getImageUrl(), R.drawable.bg_none, rriv_image);
        tv_program_name.setText(data.getProgName());
        tv_introduce.setText(data.getProgIntro());
        tv_program_type.setText("节目类型：" + table.getConstant(data.getProgLeiXing()));
        tv_volume_number.setText("近30天成交量：" + data.getVolume() + "个");
        tv_program_detail_type.setText("品类：" + table.getConstant(data.getProgType()));
        tv_program_detail_made.setText("节目制作方：" + table.getConstant(data.getCpType()));
        tv_program_phone_type.setText("适宜投放终端设备：" + table.getConstant(data.getTerminal()));
        tv_program_sex.setText("适宜投放人群性别：" + table.getConstant(data.getSex()));
        tv_program_age.setText("适宜投放人群年龄：" + table.getConstant(data.getAgeLevel()));
        tv_program_buy.setText("消费者购买力：" + table.getConstant(data.getBuyPower()));
        tv_program_income.setText("适宜投放人群收入：" + table.getConstant(data.getIncomeLevel()));
        tv_program_city.setText("适宜投放城市级别：" + table.getConstant(data.getCityLevel()));
        tv_program_label.setText("消费人群标签：" + table.getConstant(data.getPeople()));
        tv_program_interest.setText("消费者兴趣标签：" + table.getConstant(data.getInterest()));
        tv_price_range.setText(data.getMinpay() + "～" + data.getMaxpay());
        // videoData is assigned last, so the play button stays inert until every view has been
        // filled.
        videoData = data;
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // The order request has no case here, so its failure shows no message.
        switch (accessId) {
            case 208:
                ToastUtil.showMessage(this, "获取节目概况失败");
                break;
            case 211:
                ToastUtil.showMessage(this, "获取价格明细失败");
                break;
            case 212:
                ToastUtil.showMessage(this, "获取往期视频回顾失败");
                break;
            case 213:
                ToastUtil.showMessage(this, "获取可售时间失败");
                break;
            case 214:
                ToastUtil.showMessage(this, "获取历史销售记录失败");
                break;
        }
    }

    @Override
    public void onStart(int accessId) {
    }

    @Override
    public void playVideo(String videourl, String name) {
        // Called by the past-episode adapter with the row's URL and name, which open directly in
        // the full-screen player.
        JCVideoPlayerStandard.startFullscreen(ProgramVideoDetailActivity.this,
                JCVideoPlayerStandard.class, videourl, name);
    }
}
