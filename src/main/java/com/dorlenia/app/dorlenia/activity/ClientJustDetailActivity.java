/*
 * Shows one article for review, with a countdown and confirm or refuse actions. onCreate reads
 * article_id and type from the intent and sends a detail request; onSuccess for access id 241
 * parses the reply into justGraphicData, and initView fills the views and starts a countdown of
 * the server's count_down seconds. Each tick stores the remaining seconds in time, and the confirm
 * and refuse buttons pass that value, with the auditor name, to UnderReviewActivity. Share results
 * come back through UIHandler into handleMessage, which shows a failure toast on error and closes
 * the share popup.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mob.tools.utils.UIHandler;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.advertiser.util.Utils;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.params.GraphicDetailParams;
import com.dorlenia.app.thirdshare.ShareDetailPopupWindow;
import com.dorlenia.app.thirdshare.ShareModel;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.adapter.ClientVoicesVoteContentAdapter;
import com.dorlenia.app.dorlenia.bean.JustGraphicData;

import java.util.HashMap;

public class ClientJustDetailActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener,
        UITitleBackView.OnRightTextViewClickListener, HttpClientTwoUtils.HttpTwoCallBack, PlatformActionListener, Handler.Callback {

    /**
     * Comes from the intent and is sent with the detail request, put into the share links and
     * passed to UnderReviewActivity.
     */
    private String article_id;
    private String token;
    /**
     * A value of 1 hides the vote layout; any other value shows it.
     */
    private int type;
    @Bind(R.id.btn_refused_order)
    Button btn_refused_order;
    @Bind(R.id.confirm_order)
    Button confirm_orderl;
    @Bind(R.id.tv_title_name)
    TextView tv_title_name;
    @Bind(R.id.textView_time_dao)
    TextView textView_time_dao;
    @Bind(R.id.textView_author)
    TextView textView_author;
    @Bind(R.id.tv_biao_qian)
    TextView tv_biao_qian;
    @Bind(R.id.tv_put_time)
    TextView tv_put_time;
    @Bind(R.id.look_num)
    TextView look_num;
    @Bind(R.id.zan_num)
    TextView zan_num;
    @Bind(R.id.tv_fen_xiang)
    TextView tv_fen_xiang;
    @Bind(R.id.tv_name_content)
    TextView tv_name_content;
    @Bind(R.id.img_url)
    ImageView img_url;
    @ViewInject(R.id.client_voices_img_title_activity)
    UITitleBackView set_uib;
    /**
     * Null until the 241 response is parsed; initView and showShare both do nothing while it is
     * null.
     */
    JustGraphicData justGraphicData;
    @Bind(R.id.rv_vote_list)
    RecyclerView rv_vote_list;
    ClientVoicesVoteContentAdapter clientVoicesVoteContentAdapter;
    @Bind(R.id.ll_vote_layout)
    LinearLayout ll_vote_layout;
    /**
     * Remaining seconds written by each countdown tick; it stays 0 if a button is pressed before
     * the first tick.
     */
    long time;
    /**
     * Created lazily by startTimer and set to null by cancelTimer, so a later start builds a new
     * timer from the current TIME.
     */
    private MyCountDownTimer timer;
    private final long INTERVAL = 1000L; // 间隔时间
    /**
     * Total countdown in milliseconds, set in initView from count_down; it is 0 until the data
     * arrives.
     */
    private long TIME;// 总的时间
    int count_time;
    @Bind(R.id.viewMask)
    View viewMask;
    private ShareDetailPopupWindow share;
    private String testImage;     //分享图片的地址
    /**
     * Filled from the auditor nickname in initView, so it is null if a button is pressed before
     * the data loads.
     */
    String name;      //审核人昵称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_just_detail);
        // Two injection libraries run in turn: ViewUtils fills set_uib, and ButterKnife fills the
        // @Bind fields that are used from the next lines on.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        article_id = (String) getIntent().getSerializableExtra("article_id");
        type = (Integer) getIntent().getSerializableExtra("type");
        if(type==1){
            ll_vote_layout.setVisibility(View.GONE);
        }else{
            ll_vote_layout.setVisibility(View.VISIBLE);
        }
        getData();
        set_uib.setOnBackImageClickListener(this);
        set_uib.setRightContentVisbile(true);
        set_uib.setBackImageVisiale(true);
        set_uib.setTitleText("详情");
        set_uib.setOnRightTextViewClickListener(this);
        set_uib.setRigthTextView("分享");
        set_uib.setRightBackGroundColor(getResources().getColor(R.color.pitch_black));
        set_uib.setRightTextViewColor(getResources().getColor(R.color.accent_blue));
        confirm_orderl.setOnClickListener(this);
        btn_refused_order.setOnClickListener(this);
        token = PreferenceUtils.getString(ClientJustDetailActivity.this, "token");
    }

    private void getData() {
        GraphicDetailParams detailParams = new GraphicDetailParams();
        detailParams.article_id = article_id;
        detailParams.user_id = PreferenceUtils.getString(ClientJustDetailActivity.this, "UserId");
        // The activity is its own callback, so the reply arrives in onSuccess or onFailure,
        // matched by access id 241.
        HttpClientTwoUtils.obtain(ClientJustDetailActivity.this, detailParams, ClientJustDetailActivity.this).send();
    }

    /**
     * Shows 00:00 and stops the countdown; time keeps the value of the last tick.
     */
    public void cancel(View view) {
        textView_time_dao.setText("00:00");
        cancelTimer();
    }

    /**
     * An existing timer is reused, so the current TIME only takes effect when timer is null.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new MyCountDownTimer(TIME, INTERVAL);
        }
        timer.start();
    }

    /**
     * 销毁计时器
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick writes to the views after the activity is destroyed.
        cancelTimer();
    }

    @Override
    public void onClick(View v) {
        // The token is read again on every click, so a login made after onCreate is seen here. A
        // missing or empty token sends the user to LoginActivity instead of running the click.
        token = PreferenceUtils.getString(ClientJustDetailActivity.this, "token");
        if ("".equals(token) || token == null) {
            Intent intent = new Intent(ClientJustDetailActivity.this, LoginActivity.class);
            intent.putExtra("laiyuan", "VideoDetail");
            startActivity(intent);
        } else {
            switch (v.getId()) {
                case R.id.confirm_order:
                    // confirmRefused is 1 for confirm and 2 for refuse; time carries the whole
                    // seconds left, for example 125 after a tick at 125000 ms.
                    Intent intent = new Intent(ClientJustDetailActivity.this, UnderReviewActivity.class);
                    intent.putExtra("confirmRefused", 1);
                    intent.putExtra("article_id", article_id);
                    intent.putExtra("name", name);
                    intent.putExtra("time", time);
                    startActivity(intent);
                    break;
                case R.id.btn_refused_order:
                    Intent refusedIntent = new Intent(ClientJustDetailActivity.this, UnderReviewActivity.class);
                    refusedIntent.putExtra("confirmRefused", 2);
                    refusedIntent.putExtra("article_id", article_id);
                    refusedIntent.putExtra("name", name);
                    refusedIntent.putExtra("time", time);
                    startActivity(refusedIntent);
                    break;
            }
        }
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onRightTextViewClick() {
        showShare();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId) {
            case 241:
                // The JSON reply is parsed into JustGraphicData through the TypeToken type, and
                // only then is the screen filled.
                justGraphicData = analysis.getBean(responseInfo.result, new TypeToken<JustGraphicData>() {
                }.getType());
                initView();
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Only access id 241 shows a toast; failures for any other id are ignored.
        switch (accessId) {
            case 241:
                ToastUtil.showMessage(ClientJustDetailActivity.this, "获取详细页面数据失败");
                break;
        }
    }

    @Override
    public void onStart(int accessId) {

    }

    /**
     * Builds a ShareModel whose title and links depend on article_id and the loaded article title,
     * then opens the popup.
     */
    private void showShare() {
        // This needs justGraphicData to be loaded, because its title is shared.
        if (justGraphicData == null) {
            return;
        }
        share = new ShareDetailPopupWindow(this);
        //设置分享的监听
        share.setPlatformActionListener(ClientJustDetailActivity.this);

        ShareModel oks = new ShareModel();
        oks.setTitle(justGraphicData.getArticle_title());  //标题
        oks.setTitleUrl("http://share.example/UserDiscussDetail.html?article_id=" + article_id);  //标题的超连接
        oks.setText("");
        oks.setUrl("http://share.example/UserDiscussDetail.html?article_id=" + article_id);    //分享的连接
        oks.setImagePath(testImage);  //分享的照片
        oks.setComment("分享自@示例官方");   //评论
        oks.setSite(getString(R.string.app_name));   //应用名称
        oks.setSiteUrl("http://share.example/UserDiscussDetail.html?article_id=" + article_id);   //应用链接
        share.initShareParams(oks);
        share.showShareWindow();
        // The popup's cancel button hides viewMask as well as closing the popup.
        share.btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewMask.setVisibility(View.GONE);
                share.dismiss();
            }
        });
        // The popup is placed at the bottom centre of the main1 view.
        share.showAtLocation(findViewById(R.id.main1), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initView() {
        if (justGraphicData != null) {
            // When the nickname is null the author line is left empty rather than showing the
            // label alone.
            textView_author.setText(justGraphicData.getNickname() == null ? "" : "作者：" + justGraphicData.getNickname());
            tv_put_time.setText("发布时间：" + Utils.getDate(justGraphicData.getCreate_time(), "yyyy-MM-dd "));
            look_num.setText(String.valueOf(justGraphicData.getArticle_read_number()));
            zan_num.setText(String.valueOf(justGraphicData.getArticle_like_number()));
            tv_fen_xiang.setText(String.valueOf(justGraphicData.getArticle_share_number()));
            // The article body is HTML, so it is turned into styled text before it is shown.
            tv_name_content.setText(Html.fromHtml(justGraphicData.getArticle_text()));
            tv_title_name.setText(justGraphicData.getArticle_title());
            tv_biao_qian.setText("标签：" + justGraphicData.getDictionary_type_name() + "    " + justGraphicData.getChild_name());
            PicassoUtils.loadImageViewHolder(context, justGraphicData.getProfile_image_url(), R.drawable.bg_none, img_url);
            count_time = justGraphicData.getCount_down();
            // The multiplication is done in long; for example, count_down 90 gives TIME 90000 ms.
            TIME = count_time * 1000L;
            name = justGraphicData.getAuditor_nickname();
            // Article type 1 hides the vote list and type 2 shows it with an adapter; any other
            // value leaves the list's visibility as it was.
            if (justGraphicData.getArticle_type() == 1) {
                rv_vote_list.setVisibility(View.GONE);
            } else if (justGraphicData.getArticle_type() == 2) {
                rv_vote_list.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(ClientJustDetailActivity.this);
                rv_vote_list.setLayoutManager(layoutManager);
                // With nested scrolling off, the list scrolls together with the page instead of on
                // its own.
                rv_vote_list.setNestedScrollingEnabled(false);
                clientVoicesVoteContentAdapter = new ClientVoicesVoteContentAdapter(ClientJustDetailActivity.this);
                clientVoicesVoteContentAdapter.setData(justGraphicData.getVote());
                rv_vote_list.setAdapter(clientVoicesVoteContentAdapter);
            }
            // TIME has to be set before this call, because a new timer takes its duration from
            // TIME.
            startTimer();
        }
    }

    /**
     * Only onError sets what to 1, which shows the failure toast; completion and cancel both just
     * close the popup.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            Toast.makeText(ClientJustDetailActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        return false;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // what is left at its default of 0, so handleMessage treats completion like a cancel.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        // Sends the message to handleMessage on this activity.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 59999 ms gives 59 and is shown as "00:59";
            // 125000 ms gives 125, shown as "02:05". Minutes have no upper limit, so 6000 s is
            // shown as "100:00".
            time = millisUntilFinished / 1000;
            if (time <= 59) {
                textView_time_dao.setText(String.format("00:%02d", time));
            } else {
                textView_time_dao.setText(String.format("%02d:%02d", time / 60, time % 60));
            }
        }

        //计时完毕时触发
        @Override
        public void onFinish() {
            // The last tick can stop above zero, so the display is set to 00:00 here; time keeps
            // its last tick value.
            textView_time_dao.setText("00:00");
            // Setting the finished timer to null means a later startTimer builds a fresh timer.
            cancelTimer();
        }
    }
}
