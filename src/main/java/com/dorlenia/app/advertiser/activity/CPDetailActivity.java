/*
 * Shows the detail screen for one CP whose id arrives in the intent extra "cpId". onCreate binds
 * views with ButterKnife and xUtils, sets up the title bar, both adapters and the grid layout, and
 * then calls initData. initData sends three requests with this activity as the callback, and each
 * request carries cpId. onSuccess picks a branch by accessId, parses the response body, and either
 * fills the header views or hands a list to an adapter. onFailure shows one toast per failed
 * request. The intro video thumbnail is decoded on a separate thread and set through
 * runOnUiThread.
 */
package com.dorlenia.app.advertiser.activity;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.BaseEventBus;
import com.dorlenia.app.ConstantTable;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.CPDetailParams;
import com.dorlenia.app.advertiser.adParams.CPProgramListParams;
import com.dorlenia.app.advertiser.adParams.CPSellHistoryParams;
import com.dorlenia.app.advertiser.adapter.CPProgramAdapter;
import com.dorlenia.app.advertiser.adapter.CPSellHistoryAdapter;
import com.dorlenia.app.advertiser.bean.CPDetailData;
import com.dorlenia.app.advertiser.bean.CPProgramData;
import com.dorlenia.app.advertiser.bean.CPSellHistoryData;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.advertiser.view.RoundRectImageView;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.view.UITitleBackView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * CP详细页面
 */

public class CPDetailActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener,HttpClientTwoUtils.HttpTwoCallBack {

    /**
     * The bound fields are package-private because the binder in this package assigns them
     * directly; they stay null until ButterKnife.bind runs.
     */
    @Bind(R.id.clv_head_img)
    CircleImageView clv_head_img;//图标

    @Bind(R.id.tv_name)
    TextView tv_name;//名称

    @Bind(R.id.tv_level)
    TextView tv_level;//级别

    @Bind(R.id.tv_type)
    TextView tv_type;//类型

    @Bind(R.id.tv_introduct)
    TextView tv_introduct;//简介

    @Bind(R.id.tv_fans_number)
    TextView tv_fans_number;//目前粉丝数

    @Bind(R.id.tv_update_number)
    TextView tv_update_number;//更新频次

    @Bind(R.id.tv_video_play_number)
    TextView tv_video_play_number;//视频均播放量

    @Bind(R.id.tv_wechat_play_number)
    TextView tv_wechat_play_number;//微信均播放量

    @Bind(R.id.tv_twitter_play_number)
    TextView tv_twitter_play_number;//推特均播放量

    @Bind(R.id.tv_price_range)
    TextView tv_price_range;//节目价格区间

    @Bind(R.id.rriv_video_img)
    RoundRectImageView rriv_video_img;//视频提示图

    @Bind(R.id.clv_sell_history)
    ChildListView clv_sell_history;//历史销售记录

    @Bind(R.id.rv_program_list)
    RecyclerView rv_program_list;//节目列表

    /**
     * This field is injected by xUtils rather than ButterKnife, so it is filled only by
     * ViewUtils.inject in onCreate.
     */
    @ViewInject(R.id.cp_detail_uib)
    UITitleBackView cp_detail_uib;


    private CPSellHistoryAdapter histroyAdapter;
    /**
     * Replaced on each history response with the parsed list, which is then handed to
     * histroyAdapter.
     */
    private List<CPSellHistoryData> historyDatas;

    private CPProgramAdapter programAdapter;
    private List<CPProgramData> cpProgramDatas;
    private GridLayoutManager programManager;

    /**
     * Read once in onCreate and sent as the id or cpid in all three requests.
     */
    private int cpId;
    /**
     * Stays null until a detail response parses; the thumbnail click handler checks it before
     * starting playback.
     */
    private CPDetailData detailData;
    private TextView tv_program_list_more;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cp_detail);
        // Both injectors must run, because each fills only the fields carrying its own annotation.
        ButterKnife.bind(this);
        ViewUtils.inject(this);
        // The extra must be present as an Integer; a missing extra unboxes null and throws, ending
        // onCreate.
        cpId = (int) getIntent().getSerializableExtra("cpId");

        tv_program_list_more = (TextView) findViewById(R.id.tv_program_list_more);
        tv_program_list_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen closes first, and then the event asks any subscriber to show the
                // program list.
                finish();
                EventBus.getDefault().post(new BaseEventBus.ShowProgramList(true));
            }
        });

        // initTitle uses cp_detail_uib, so it must follow ViewUtils.inject.
        initTitle();
        histroyAdapter = new CPSellHistoryAdapter(this);
        clv_sell_history.setAdapter(histroyAdapter);

        programAdapter = new CPProgramAdapter(this);
        // Two columns; with maxResult 2 in the program request, the grid shows at most one row.
        programManager = new GridLayoutManager(this, 2);
        rv_program_list.setLayoutManager(programManager);
        // With nested scrolling disabled, the list does not take part in nested scrolling with a
        // parent view.
        rv_program_list.setNestedScrollingEnabled(false);
        rv_program_list.setAdapter(programAdapter);

        // The adapters are created before the requests go out, so every response has an adapter to
        // write into.
        initData();

        rriv_video_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the detail has arrived there is no video to play.
                if (detailData != null) {
                    // The intromyself value is converted to a string and used as the video
                    // address, with a fixed title.
                    JCVideoPlayerStandard.startFullscreen(CPDetailActivity.this, JCVideoPlayerStandard.class, String.valueOf(detailData.getIntromyself()), "自我介绍");
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //获取CP详细
        CPDetailParams detailParams = new CPDetailParams();
        detailParams.id = cpId;
        // The window starts at offset 0 and asks for at most 10 records.
        detailParams.firstResult = 0;
        detailParams.maxResult = 10;
        // twoUtils is reassigned by each send, so after initData it holds the handle of the last
        // of the three requests.
        twoUtils = HttpClientTwoUtils.obtain(this,detailParams, this).send();
        //获取节目列表
        CPProgramListParams cpProgramListParams = new CPProgramListParams();
        cpProgramListParams.booknum = 1;
        cpProgramListParams.cpid = cpId;
        cpProgramListParams.firstResult = 0;
        // Two items at a time, matching one row of the two-column grid.
        cpProgramListParams.maxResult = 2;
        cpProgramListParams.paysort = 1;
        twoUtils = HttpClientTwoUtils.obtain(this,cpProgramListParams, this).send();
        //获取历史销售记录
        CPSellHistoryParams cpSellHistoryParams = new CPSellHistoryParams();
        cpSellHistoryParams.cpid = cpId;
        cpSellHistoryParams.firstResult = 0;
        cpSellHistoryParams.maxResult = 10;
        twoUtils = HttpClientTwoUtils.obtain(this,cpSellHistoryParams, this).send();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        cp_detail_uib.setOnBackImageClickListener(this);
        // Shows the back arrow and hides the right-hand content; onBackImageClick then closes the
        // screen.
        cp_detail_uib.setBackImageVisiale(true);
        cp_detail_uib.setRightContentVisbile(false);
        cp_detail_uib.setTitleText("CP详情");
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // Each branch parses the body into its own type; an unmatched accessId is ignored.
        switch (accessId) {
            case 204:
                //CP详情
                BaseAnalysis analysis = new BaseAnalysis();
                detailData = analysis.getBean(responseInfo.result, new TypeToken<CPDetailData>(){}.getType());
                ConstantTable table = new ConstantTable();
                // A null parse result leaves every header view unchanged and shows a failure toast
                // instead.
                if (detailData != null) {
                    // A missing logo URL becomes an empty string, and the drawable resource is
                    // passed as the image placeholder.
                    PicassoUtils.loadImageViewHolder(CPDetailActivity.this,
                            detailData.getLogourl() == null ? "" : detailData.getLogourl(),
                            R.drawable.def_bg_headinmage, clv_head_img);
                    tv_name.setText(detailData.getCpchannel() == null ? "" : detailData.getCpchannel());
                    // A decimal integer level is mapped to display text through ConstantTable;
                    // any other value shows empty.
                    try {
                        // For a level "3", getConstant(3) supplies the text; a null level or a
                        // value such as "3a" makes parseInt throw NumberFormatException, and the
                        // field is cleared.
                        tv_level.setText(String.valueOf(table.getConstant(Integer.parseInt(detailData.getLevel()))));
                    } catch (NumberFormatException e) {
                        tv_level.setText("");
                    }
                    tv_type.setText("DORLENIA-X");
                    tv_introduct.setText(String.valueOf(detailData.getCpintro() == null ? "" : detailData.getCpintro()));
                    // Missing counts display as "0"; for example, a null fan count shows "目前粉丝数：
                    // 0".
                    tv_fans_number.setText("目前粉丝数： " + String.valueOf(detailData.getFunsnum() == null ? "0" : detailData.getFunsnum()));
                    tv_update_number.setText("更新频次： " + String.valueOf(detailData.getUpdatenum() == null ? "0" : detailData.getUpdatenum()) + "天");
                    tv_video_play_number.setText("视频集均播放量： " + String.valueOf(detailData.getVideoavenum() == null ? "0" : detailData.getVideoavenum()));
                    tv_wechat_play_number.setText("微信集均播放量： " + String.valueOf(detailData.getWechatavenum() == null ? "0" : detailData.getWechatavenum()));
                    tv_twitter_play_number.setText("微信集均播放量： " + String.valueOf(detailData.getTwitteravenum() == null ? "0" : detailData.getTwitteravenum()));
                    // For example, min 100 and max 500 give "节目价格区间： 100~500元", and a missing min
                    // gives "0~500元".
                    tv_price_range.setText("节目价格区间： " + String.valueOf(detailData.getProgminpay() == null ? "0" : detailData.getProgminpay())+"~"+String.valueOf(detailData.getProgmaxpay() == null ? "0" : detailData.getProgmaxpay())+"元");
                    if (detailData.getIntromyself() != null) {
                        // The URL is copied to a final local so the anonymous thread can capture
                        // it.
                        final String introUrl = String.valueOf(detailData.getIntromyself());
                        // Thumbnail decoding reads the video, so it runs on its own thread rather
                        // than the UI thread.
                        new Thread() {
                            public void run() {
                                getVideoImg(introUrl);
                            }
                        }.start();
                    }
                } else {
                    ToastUtil.showMessage(CPDetailActivity.this, "获取CP详细失败");
                }
                break;
            case 206:
                //获取节目列表
                cpProgramDatas = new ArrayList<>();
                BaseAnalysis programList = new BaseAnalysis();
                // The empty list created above is replaced by the parse result.
                cpProgramDatas = programList.getBeanList(responseInfo.result, new TypeToken<List<CPProgramData>>(){}.getType());
                // Either path leaves the adapter holding the new list before notifyDataSetChanged
                // redraws it.
                if (programAdapter == null) {
                    programAdapter = new CPProgramAdapter(CPDetailActivity.this, cpProgramDatas);
                    rv_program_list.setAdapter(programAdapter);
                } else {
                    programAdapter.setData(cpProgramDatas);
                }
                programAdapter.notifyDataSetChanged();
                break;
            case 205:
                //获取历史销售记录
                historyDatas = new ArrayList<>();
                BaseAnalysis sellHistory = new BaseAnalysis();
                historyDatas = sellHistory.getBeanList(responseInfo.result, new TypeToken<List<CPSellHistoryData>>(){}.getType());
                // The adapter gets the new list and redraws; earlier rows are not kept.
                histroyAdapter.setData(historyDatas);
                histroyAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Puts one frame of the video at url into rriv_video_img; it reads the video, so it runs off
     * the UI thread. Any failure is printed and leaves the image unchanged. The retriever is
     * released on every path.
     */
    private void getVideoImg(String url) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // 根据视频地址获取缩略图
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                // On ICE_CREAM_SANDWICH and later the overload taking a header map is used, here
                // with an empty map.
                mmr.setDataSource(url, new HashMap<String, String>());
            }else{
                mmr.setDataSource(url);
            }
            // 获得第一帧图片
            final Bitmap bitmap = mmr.getFrameAtTime();
            // The bitmap is set on the UI thread because views may be touched only there.
            runOnUiThread(new Runnable() {
                public void run() {
                    rriv_video_img.setImageBitmap(bitmap);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Releasing the retriever in finally frees it whether decoding succeeded or threw.
            if (mmr != null){
                // release() declares IOException on the current SDK.
                try {
                    mmr.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 204:
                //CP详情
                ToastUtil.showMessage(CPDetailActivity.this, "获取CP详细失败");
                break;
            case 205:
                //获取历史销售记录
                ToastUtil.showMessage(CPDetailActivity.this, "获取历史销售记录失败");
                break;
            case 206:
                //获取节目列表
                ToastUtil.showMessage(CPDetailActivity.this, "获取节目列表失败");
                break;
        }
    }
}
