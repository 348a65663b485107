/*
 * Shows one video's detail screen: it fetches the encrypted video record for the id passed in the
 * intent, sets up the player, title, time and comment count, then pages in comments below the
 * player. The detail request goes through RequestManager with an inline listener. Comment, reply
 * and like requests go through HttpClientUtils with this activity as callback, so their answers
 * return to onSuccess or onFailure, which branch on the access id. Every request field is
 * encrypted and every response decrypted with AESUtil around Gson parsing. mVideoDetail must be
 * loaded before any like, comment, reply, share or paging action reads its id; mList holds what
 * the adapter draws; flagSend stops a second send until the previous one answers.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jude.http.RequestListener;
import com.jude.http.RequestManager;
import com.jude.http.RequestMap;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.mob.tools.utils.UIHandler;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.MyUserActionStandard;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.DianZanInfo;
import com.dorlenia.app.bean.RepInfo;
import com.dorlenia.app.bean.VideoComment;
import com.dorlenia.app.bean.VideoCommentInfo;
import com.dorlenia.app.bean.VideoDetail;
import com.dorlenia.app.bean.VideoInfo;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.AddContentParams;
import com.dorlenia.app.params.ContentParams;
import com.dorlenia.app.params.Dianzan1Params;
import com.dorlenia.app.params.DianzanParams;
import com.dorlenia.app.params.VideoCommentParams;
import com.dorlenia.app.thirdshare.ShareDetailPopupWindow;
import com.dorlenia.app.thirdshare.ShareModel;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.BitmapCache;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.view.PopEditText;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;

/**
 * Acts as its own click listener, pull-to-refresh listener, HTTP callback, share callback and
 * Handler callback, so the screen's events, responses and share results all land in this class's
 * methods.
 */
public class VideoLeShiActivity extends AppCompatActivity implements OnClickListener, OnRefreshListener2<ListView>,
        HttpClientUtils.HttpCallBack, PlatformActionListener, Handler.Callback {

    /**
     * Like button; its image switches between the pressed and plain drawables and normally mirrors
     * mDianzan.
     */
    @ViewInject(R.id.r_b_dianzan)
    private ImageView Rb_Dianzai;
    @ViewInject(R.id.r_b_comment)
    private ImageView Rb_Comment;
    @ViewInject(R.id.r_b_share)
    private ImageView Rb_Share;
	@ViewInject(R.id.videodetail_iv_back)
	private FrameLayout iv_back;
    /**
     * One text box serves both plain comments and replies; mRepOther decides which request the
     * send button builds from its text.
     */
    @ViewInject(R.id.input_et1)
    private PopEditText mEtInput;
    @ViewInject(R.id.input_layout)
    private ViewGroup mInputLayout;
    /**
     * Dim overlay shown behind the input box and the share window; clicking it closes both and
     * hides the keyboard.
     */
    @ViewInject(R.id.viewMask)
    private View mViewMask;
    @ViewInject(R.id.input_send)
    private TextView mTvSend;
    @ViewInject(R.id.view_container)
    private ViewGroup mContainer;
    /**
     * Bottom bar with the like, comment and share buttons; hidden whenever the screen is in
     * landscape.
     */
    @ViewInject(R.id.index_relaytiveLayout)
    private RelativeLayout mRelativeLayout;
    @ViewInject(R.id.main1)
    private RelativeLayout mMainLayout;
    @ViewInject(R.id.jc_video)
    JCVideoPlayerStandard jc_video;
    @ViewInject(R.id.video_detail_updatetime)
    private TextView tv_time;
    @ViewInject(R.id.video_detail_comment)
    private TextView tvCommentNum;
    @ViewInject(R.id.video_detail_title)
    private TextView tv_title;
    /**
     * Loading cover over the screen, hidden one second after the detail fields are filled.
     */
    @ViewInject(R.id.activity_video_detail_loading_layout)
    RelativeLayout mLoadingLayout;
    @ViewInject(R.id.layout_mask_image)
    private RelativeLayout mMaskLayout;
    @ViewInject(R.id.iv_play)
    private ImageView ivPlay;
    private ImageLoader imageLoader;
    @ViewInject(R.id.videodetail_videobody)
    RelativeLayout mVideoContainer;
    /**
     * Current share popup; it stays null until the share button is first pressed, so uses outside
     * showShare check it for null.
     */
    private ShareDetailPopupWindow share;
    // 第三方分享模块
    private final static String FILE_NAME = "/pic_share.jpg";
    /**
     * Cached share image path, filled by initImagePath on a worker thread; it is null until that
     * finishes and again if writing fails.
     */
    private String testImage;
    private boolean mFristInit = true;

    public final static String DATA = "data";
    public final static String JSON = "VIDEODETAIL_JSON";
    /**
     * Intent extra key under which the caller passes the video id read in onCreate.
     */
    public final static String VIDEOID = "VIDEODETAIL_ID";

    /**
     * Volley queue behind imageLoader, created in onCreate and stopped in onDestroy.
     */
    private RequestQueue mQueue;
    /**
     * Login token from preferences; null or empty means logged out, and it is read again before
     * each comment, like or reply action.
     */
    private String token;

    /**
     * Like state as last reported by the server; dianzan only swaps the image and leaves this flag
     * to the response.
     */
    private boolean mDianzan;
    private boolean mShuping;
    private VideoDetail mVideoDetail;

    /**
     * Cleared when a comment or reply is sent and set again on that request's success or failure,
     * so a send can't overlap the previous one.
     */
    boolean flagSend = true;
    // 标记回复别人还是回复楼主
    private boolean mRepOther;
    // 位置的记录
    private int location;

    // 评论模块
    @ViewInject(R.id.video_detail_commentlist)
    private PullToRefreshListView mListView;
    private VideoDetailAdapter mVideoAdapter;
    /**
     * Comment page last requested; starts at 1, grows only on pull-up, and the reload after
     * posting resends this same page.
     */
    private int mPage;
    /**
     * Comments the adapter draws; starts with one placeholder whose noCommit flag marks that no
     * real page has arrived yet.
     */
    private List<VideoCommentInfo> mList;
    // 评论集合
    private VideoComment mVideoComment;
    // 总的评论个数
    private int totalNumber;
    /**
     * Filled by initVideo with the state of the wifi connection.
     */
    NetworkInfo.State mWifiState = null;
    /**
     * Sets up the window, analytics and views, then starts two independent requests: the video
     * detail and the first comment page. Their answers may arrive in either order; the comment
     * page only touches mList and the list view, so it does not wait for the detail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 防止锁屏
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView adds content, so this call
        // stays ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ShareSDK.initSDK(this);
        setContentView(R.layout.activity_video_detail);
        PushAgent.getInstance(this).onAppStart();
        MobclickAgent.onEvent(this, "videoPlayTimes");

        MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));
        // 初始化注解模块
        ViewUtils.inject(this);

        // 获取intent数据
        final String mVideoId = getIntent().getStringExtra(VIDEOID);
        // The id is encrypted before sending, like every field this screen posts; the second entry
        // is a fixed value sent with each detail request.
        RequestMap mParams = new RequestMap();
        mParams.put("id", AESUtil.encrypt(mVideoId));
        mParams.put("android","android");
        RequestManager.getInstance().init(this);
        // Detail request; an error closes the activity at once, and a success fills the player and
        // header views.
        RequestManager.getInstance().post("http://app.videoapp.example/video/show", mParams, new RequestListener() {
            @Override
            public void onRequest() {
            }
            @Override
            public void onSuccess(String response) {
                String Video_json_en = response;
                // The body is encrypted text, so it is decrypted before Gson reads it.
                String Video_json = AESUtil.decrypt(Video_json_en);
                LogUtils.d(Video_json);
                Gson gsonVideo = new Gson();
                mVideoDetail = new VideoDetail();
                // Malformed JSON makes Gson throw, and both that and a missing message close the
                // screen with a toast, so the code below can dereference mVideoDetail.message.
                try {
                    mVideoDetail = gsonVideo.fromJson(Video_json, VideoDetail.class);
                } catch (RuntimeException e) {
                    ToastUtil.showMessage(VideoLeShiActivity.this, "获取视频详情失败");
                    finish();
                    return;
                }
                if (mVideoDetail == null || mVideoDetail.message == null) {
                    ToastUtil.showMessage(VideoLeShiActivity.this, "获取视频详情失败");
                    finish();
                    return;
                }
                // tencent_link holds a JSON string of its own, parsed a second time into
                // VideoInfo; its get_$30 value becomes the play address.
                VideoInfo info = gsonVideo.fromJson(mVideoDetail
                        .message.tencent_link, new TypeToken<VideoInfo>() {
                }.getType());
                // Without an address the player gets an empty source and a fixed placeholder
                // thumbnail; otherwise the trimmed address is played in list layout.
                if (info == null || StringUtils.isEmpty(info.get_$30())) {
                    jc_video.setUp("", JCVideoPlayerStandard.SCREEN_LAYOUT_NORMAL, mVideoDetail.message.title);
                    jc_video.thumbImageView.setImageDrawable(getResources().getDrawable(R.drawable.bg_none));
                } else {
                    final String url = info.get_$30().trim();
                    jc_video.setUp(url,JCVideoPlayerStandard.SCREEN_LAYOUT_LIST,mVideoDetail.message.title);
                    // Taking a frame from a remote source means network reads, so it runs on a
                    // worker thread and the bitmap is handed back through runOnUiThread; a null
                    // bitmap from a failed grab is passed on as is.
                    new Thread() {
                        public void run() {
                            final Bitmap bitmap = getNetVideoBitmap(url);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    jc_video.thumbImageView.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }.start();
                }
                JCVideoPlayer.setJcUserAction(new MyUserActionStandard());
                //数据初始化
                // 格式化显示的时间
                String label = DateUtils
                        .formatDateTime(
                                VideoLeShiActivity.this,
                                Long.parseLong(mVideoDetail
                                        .message.created_at) * 1000,
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                // created_at is in seconds and is multiplied by 1000 for milliseconds; for example
                // 1500000000 becomes 1500000000000 before being formatted as an abbreviated date
                // and time.
                tv_time.setText(label);
                tv_title.setText(mVideoDetail.message.title);
                // comment_total arrives as a string and a non-numeric value makes parseInt throw
                // here; totalNumber later caps paging in onPullUpToRefresh.
                totalNumber = Integer.parseInt(mVideoDetail.message
                        .comment_total);
                tvCommentNum.setText(totalNumber + "条评论");
                // 延时跳出加载动态界面
                new Handler().postDelayed(new Runnable() {
                    // Removes the loading cover one second after the detail is shown.
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mLoadingLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 1000);
                // initData reads mVideoDetail, so it is called only after the detail has parsed
                // and passed the checks above.
                initData();
            }
            @Override
            public void onError(String msg) {
                // A failed detail request leaves nothing to show, so the screen closes.
                finish();
            }
        });
        // 初始化变量
        mPage = 1;// 初始化页数
        // Starting with one placeholder lets the first comment response see that it must replace
        // the list rather than merge into it, and lets onFailure show the empty row.
        mList = new ArrayList<VideoCommentInfo>();
        // 先添加占位View
        VideoCommentInfo mInfo = new VideoCommentInfo();
        mInfo.noCommit = true;
        mList.add(mInfo);
        // 第一次发评论详情请求
        VideoCommentParams mVideoComment = new VideoCommentParams();
        // The first page request uses the intent id directly since mVideoDetail is not loaded yet.
        mVideoComment.id = AESUtil.encrypt(mVideoId);
        mVideoComment.page = AESUtil.encrypt(mPage + "");
        HttpClientUtils.obtain(this, mVideoComment, this).send();

        // 初始化图片缓存
        mQueue = Volley.newRequestQueue(this);
        // Avatars in comment rows load through this loader, cached in memory by BitmapCache.
        imageLoader = new ImageLoader(mQueue, new BitmapCache());

        // 获取顶部View
        View topView = View.inflate(this, R.layout.morevideo_header, null);

        // The header is added here, before the comment callback calls setAdapter, because ListView
        // on older Android versions rejects headers added after an adapter.
        mListView.getRefreshableView().addHeaderView(topView);
        // 只允许上拉加载更多
        mListView.setMode(Mode.PULL_FROM_END);
        // PULL_FROM_END allows only pull-up, so onPullUpToRefresh is the only refresh callback
        // that does work.
        mListView.setOnRefreshListener(this);

        // 注册头部控件
        ViewUtils.inject(this, topView);

        // 获取token的值
        token = PreferenceUtils.getString(getApplicationContext(), "token");
        // 传输container对象
        mEtInput.setContainer(mContainer);

        // 视频背景设为黑色
        mMainLayout.setBackgroundColor(Color.parseColor("#ff000000"));

        //全屏时屏蔽分享
        if (getResources().getConfiguration().orientation==ORIENTATION_LANDSCAPE){
            // Starting in landscape hides the bottom bar, matching onConfigurationChanged.
            mRelativeLayout.setVisibility(View.GONE);
        }
        //初始化监听器
        initListenner();
        // The share image file is written on a worker thread; testImage stays null until that
        // finishes.
        new Thread() {
            public void run() {
                initImagePath();
            };
        }.start();
    }

    /**
     * Takes the first frame of the given source and shows it as the player thumbnail, all on the
     * calling thread.
     */
    private void getVideoImg(String mVideoUrl) {
        //初始化创建对象
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        //为对象设置数据源，这里设置成网络视频的url
        mmr.setDataSource(mVideoUrl);
        //获取第一帧
        Bitmap bitmap = mmr.getFrameAtTime();
        //显示
        jc_video.thumbImageView.setImageBitmap(bitmap);
    }
    /**
     * 获取网络视频第一帧的图片
     * @param videoUrl 视频的网络地址
     */
    public static Bitmap getNetVideoBitmap(String videoUrl)
    {
        // Returns null when the source can't be opened or has no frame, because the exceptions are
        // caught and bitmap keeps its initial value.
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // IllegalArgumentException is caught ahead of RuntimeException since Java rejects a catch
        // for a subtype placed after its supertype.
        try
        {
            //根据url获取缩略图
            retriever.setDataSource(videoUrl, new HashMap());
            //获得第一帧图片
            bitmap = retriever.getFrameAtTime();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (RuntimeException e)
        {
            e.printStackTrace();
        }
        finally
        {
            // release() declares IOException on the current SDK.
            try {
                // Released in finally, so the retriever is freed whether or not a frame was taken.
                retriever.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Reads the wifi connection's state into mWifiState and logs it.
     */
    private void initVideo() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        mWifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        LogUtils.d("获得的网络状态" + mWifiState.toString());
    }

    /**
     * Asks the server whether the logged-in user has liked this video; with no token nothing is
     * sent and the like button keeps its layout image.
     */
    private void initData() {
        // 获取视频是否点赞
        if (token != null && !"".equals(token)) {
            DianzanParams mDianzanParams = new DianzanParams();
            mDianzanParams.token = AESUtil.encrypt(token);
            mDianzanParams.id = AESUtil.encrypt(mVideoDetail.message.id);
            mDianzanParams.type = AESUtil.encrypt("video");
            HttpClientUtils.obtain(this, mDianzanParams, this).send();
        }
    }

    /**
     * Registers this activity as click listener for the back, like, comment, share, mask, send and
     * play views.
     */
    private void initListenner() {
        // 初始化监听
		iv_back.setOnClickListener(this);
        // The back control is hidden as soon as it is registered; its listener stays in place.
        iv_back.setVisibility(View.GONE);
        Rb_Comment.setOnClickListener(this);
        Rb_Dianzai.setOnClickListener(this);
        Rb_Share.setOnClickListener(this);
        mViewMask.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    //http请求返回
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // Each branch decrypts responseInfo.result before Gson parses it; an access id with no
        // case is ignored.
        switch (accessId) {
            // Reply answer: code 200 shows a toast; in any case the input closes, the current page
            // is fetched again so the reply can appear, and sending is enabled again.
            case 116: {
                // 回复别人
                String json = AESUtil.decrypt(responseInfo.result);
                LogUtils.d(json);
                RepInfo mRepInfo = new RepInfo();
                Gson gson = new Gson();
                mRepInfo = gson.fromJson(json, RepInfo.class);
                if (mRepInfo.code == 200) {
                    Toast.makeText(getApplicationContext(), "回复成功",
                            Toast.LENGTH_SHORT).show();
                }
                // 处理功能
                mViewMask.setVisibility(View.GONE);
                // Both the mask and the box close whatever the code was.
                mInputLayout.setVisibility(View.GONE);
                // 同时触发一个评论
                VideoCommentParams mVideoComment = new VideoCommentParams();
                mVideoComment.id = AESUtil.encrypt(mVideoDetail.message
                        .id);
                mVideoComment.page = AESUtil.encrypt(mPage + "");
                HttpClientUtils.obtain(this, mVideoComment, this).send();
                // 标记可以发评论
                flagSend = true;
                break;
            }
            // Comment answer: clears the input, then reloads the current page and re-enables
            // sending as the reply branch does, with the toast only on code 200.
            case 117: {
                // 评论
                // 处理功能
                mEtInput.setText("");
                String json4_en = responseInfo.result;
                String json4 = AESUtil.decrypt(json4_en);
                LogUtils.d(json4);
                RepInfo mRepInfo1 = new RepInfo();
                Gson gson4 = new Gson();
                mRepInfo1 = gson4.fromJson(json4, RepInfo.class);
                if (mRepInfo1.code == 200) {
                    Toast.makeText(getApplicationContext(), "评论成功",
                            Toast.LENGTH_SHORT).show();
                }
                // 同时触发评论
                VideoCommentParams mVideoComment1 = new VideoCommentParams();
                mVideoComment1.id = AESUtil.encrypt(mVideoDetail.message
                        .id);
                mVideoComment1.page = AESUtil.encrypt(mPage + "");
                HttpClientUtils.obtain(this, mVideoComment1, this).send();
                // 标记下可以继续发评论
                flagSend = true;
                break;
            }
            // Like-status answer: code 200 means already liked and any other code means not; the
            // image and mDianzan are set together so they agree.
            case 112: {
                // 判断视频是否点赞
                String json2 = AESUtil.decrypt(responseInfo.result);
                LogUtils.d(mVideoDetail.message.id);
                LogUtils.d(json2);
                Gson gson2 = new Gson();
                DianZanInfo mDianZanInfo = new DianZanInfo();
                mDianZanInfo = gson2.fromJson(json2, DianZanInfo.class);
                if (mDianZanInfo.code == 200) {
                    // 赞过
                    Rb_Dianzai.setImageResource(R.drawable.tab_btn_zan_pre);
                    mDianzan = true;
                } else {
                    // 没赞过啊
                    Rb_Dianzai.setImageResource(R.drawable.tab_btn_zan);
                    mDianzan = false;
                }
                break;
            }
            // Toggle answer: the message text decides the new state, Increase setting liked and
            // Decrease clearing it. Any other text, or a body that parses to null, puts the image
            // back to match the unchanged mDianzan, undoing the swap made in dianzan.
            case 113: {
                //视频赞按钮回调
                DianZanInfo answer = new Gson().fromJson(AESUtil.decrypt(responseInfo.result), DianZanInfo.class);
                String result = answer == null ? null : answer.message;
                if ("Increase".equals(result)) {
                    Rb_Dianzai.setImageResource(R.drawable.tab_btn_zan_pre);
                    mDianzan = true;
                    MobclickAgent.onEvent(this, "videoPraise");
                    Toast.makeText(getApplicationContext(), "点赞成功",
                            Toast.LENGTH_SHORT).show();
                } else if ("Decrease".equals(result)) {
                    Rb_Dianzai.setImageResource(R.drawable.tab_btn_zan);
                    mDianzan = false;
                    Toast.makeText(getApplicationContext(), "取消成功",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Rb_Dianzai.setImageResource(mDianzan ? R.drawable.tab_btn_zan_pre : R.drawable.tab_btn_zan);
                }
                break;
            }
            // Fills the title, time and count from a detail response the same way the
            // RequestManager success path does, without its checks or player setup, and then
            // requests the like status.
            case 109: {
                String Video_json_en = responseInfo.result;
                String Video_json = AESUtil.decrypt(Video_json_en);
                LogUtils.d(Video_json);
                Gson gsonVideo = new Gson();
                mVideoDetail = new VideoDetail();
                mVideoDetail = gsonVideo.fromJson(Video_json, VideoDetail.class);
                String label = DateUtils
                        .formatDateTime(
                                this,
                                Long.parseLong(mVideoDetail.message
                                        .created_at) * 1000,
                                DateUtils.FORMAT_SHOW_TIME
                                        | DateUtils.FORMAT_SHOW_DATE
                                        | DateUtils.FORMAT_ABBREV_ALL);
                tv_time.setText(label);
                tv_title.setText(mVideoDetail.message.title);

                totalNumber = Integer.parseInt(mVideoDetail.message
                        .comment_total);
                tvCommentNum.setText(totalNumber + "条评论");
                // 延时跳出加载动态界面
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                mLoadingLayout.setVisibility(View.GONE);
                            }
                        });
                    }
                }, 1000);

                initData();
                break;
            }
            // Comment page answer, used for the first page, the reload after posting and each
            // pull-up page.
            case 111: {
                // 处理评论功能
                // 处理功能
                mEtInput.setText("");
                String json_en = responseInfo.result;
                String json = AESUtil.decrypt(json_en);
                LogUtils.d("获得的评论数据" + json);
                Gson gson1 = new Gson();
                mVideoComment = gson1.fromJson(json, VideoComment.class);
                // An empty list or one still holding the placeholder means no real page has been
                // shown, so the page replaces the list and a new adapter is attached.
                if (mList.isEmpty() || mList.get(0).noCommit) {
                    // 清空占位View
                    mList.clear();
                    // mList now points at the parsed list itself, so the adapter created next
                    // draws exactly that list.
                    mList = mVideoComment.message.list;
                    // 初始化适配器
                    mVideoAdapter = new VideoDetailAdapter();
                    mListView.setAdapter(mVideoAdapter);
                } else {
                    // 判断
                    if (Integer.parseInt(mVideoComment.message.list
                            .get(0).created_at) > Integer.parseInt(mList
                            .get(0).created_at)) {
                        // 是新评论，清空头head层
                        mList.clear();
                    }
                    // If the page's first item is newer than the list's first item, the list is
                    // cleared before merging; for example, after posting, page 1 comes back
                    // starting with the new comment and the list is rebuilt from it. Only ids not
                    // already present are then appended, so reloading a page does not duplicate
                    // rows.
                    for (VideoCommentInfo newInfo : mVideoComment.message.list) {
                        if (!containsComment(newInfo.id)) {
                            mList.add(newInfo);
                        }
                    }
                    MobclickAgent.onEvent(this, "videoComment");

                    MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getApplicationContext(), "UserId"));
                    // 刷新适配器
                    mVideoAdapter.notifyDataSetChanged();
                    // Ends the pull-up spinner started in onPullUpToRefresh.
                    mListView.onRefreshComplete();
                }
                break;
            }
            default:
                break;
        }
    }

    //当视频全屏的时候点击回退键
    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the key, as when leaving full screen, and
        // then the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Any failed request lands here; the log line runs the message through decrypt as the
        // responses are.
        LogUtils.d("失败后的数据" + AESUtil.decrypt(msg));
        // Sending is enabled again only for the reply and comment ids, matching the success cases
        // that set flagSend.
        if (accessId == 116 || accessId == 117) {
            // 标记可以重新发评论
            flagSend = true;
        }
        // With only the placeholder present, a new adapter draws its empty-comment row instead of
        // leaving the list blank.
        if (mList.size()==1 && mList.get(0).noCommit) {
            // 显示刷新不出来
            mVideoAdapter = new VideoDetailAdapter();
            mListView.setAdapter(mVideoAdapter);
        }
        // Stops the pull-up spinner in case the failed request came from paging.
        mListView.onRefreshComplete();
    }

    @Override
    public void onStart(int accessId) {
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Waits two seconds, then either reports the end or asks for the next page. With
        // totalNumber 25 and 20 items loaded, page mPage + 1 is requested; with 25 loaded the
        // toast shows. The placeholder counts toward size, so with totalNumber 0 its single entry
        // already reaches the limit.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // 加载更多评论
                if (mList.size() >= totalNumber) {
                    Toast.makeText(VideoLeShiActivity.this, "没有更多数据", Toast.LENGTH_SHORT).show();
                    mListView.onRefreshComplete();
                } else {
                    // mPage grows before the request goes out and stays raised if it fails.
                    mPage++;
                    VideoCommentParams mVideoComment = new VideoCommentParams();
                    mVideoComment.id = AESUtil.encrypt(mVideoDetail
                            .message.id);
                    mVideoComment.page = AESUtil.encrypt(mPage + "");
                    HttpClientUtils.obtain(VideoLeShiActivity.this,
                            mVideoComment, VideoLeShiActivity.this).send();
                }
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids without a case do nothing.
        switch (v.getId()) {
            // The mask closes whichever overlay is open, the share window and the input box, and
            // hides the keyboard.
            case R.id.viewMask:
                LogUtils.d("倍点击了viewmask");
                if (share != null) {
                    share.dismiss();
                }
                mViewMask.setVisibility(View.GONE);
                mInputLayout.setVisibility(View.GONE);
                InputMethodManager imm1 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                break;
            // In landscape this control returns to portrait instead of closing the screen.
            case R.id.videodetail_iv_back:
                if (getResources().getConfiguration().orientation == ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
            case R.id.input_send:
                // While a send is pending this check drops further taps; flagSend comes back in
                // onSuccess or onFailure.
                if (flagSend) {
                    // Reply mode sends the text with the id and user id of the comment at
                    // location, recorded when its reply link was tapped; mList must still hold
                    // that index when send is pressed.
                    if (mRepOther) {
                        // 处理回复别人逻辑
                        AddContentParams mAddContentParams = new AddContentParams();
                        mAddContentParams.id = AESUtil.encrypt(mVideoDetail
                                .message.id);
                        mAddContentParams.token = AESUtil.encrypt(token);
                        // 获取输入框的内容
                        String content = mEtInput.getText().toString().trim();
                        mAddContentParams.content = AESUtil.encrypt(content);
                        mAddContentParams.reply_id = AESUtil.encrypt(mList.get(location).id);
                        mAddContentParams.reply_user_id = AESUtil.encrypt(mList.get(location).user_id);
                        // After the request is queued, mRepOther flips back so the next send from
                        // this box is a plain comment.
                        HttpClientUtils.obtain(this, mAddContentParams, this).send();
                        // 执行完后设置状态为评论
                        mRepOther = !mRepOther;
                        // 隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // 隐藏view
                        mViewMask.setVisibility(View.GONE);
                        mInputLayout.setVisibility(View.GONE);
                    } else {
                        // 评论逻辑
                        // 隐藏键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // 提交评论
                        ContentParams mContentParams = new ContentParams();
                        mContentParams.token = AESUtil.encrypt(token);
                        mContentParams.id = AESUtil
                                .encrypt(mVideoDetail.message.id);
                        // 获取输入框的内容
                        String content = mEtInput.getText().toString().trim();
                        mContentParams.content = AESUtil.encrypt(content);
                        HttpClientUtils.obtain(this, mContentParams, this)
                                .send();
                    }
                    // Cleared after either branch, so one tap sends at most one request.
                    flagSend = false;
                }
                break;
            // Logged out opens the login screen with the source extra; logged in opens the input
            // box in whatever mode mRepOther holds.
            case R.id.r_b_comment:
                //用户点击了评论按钮
                token = PreferenceUtils.getString(this, "token");
                // The literal comes first in the empty check, so a null token reaches the null
                // test without throwing.
                if ("".equals(token) || token == null) {
                    MobclickAgent.onEvent(this, "videoShowLoginPage");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("laiyuan", "VideoDetail");
                    startActivity(intent);
                } else {
                    // 开始内容回复
                    comment();
                }
                break;
            // Same login gate as commenting; logged in users toggle the like through dianzan.
            case R.id.r_b_dianzan:
                //用户点击了点赞按钮
                token = PreferenceUtils.getString(this, "token");
                if ("".equals(token) || token == null) {
                    MobclickAgent.onEvent(this, "videoShowLoginPage");
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("laiyuan", "VideoDetail");
                    startActivity(intent);
                } else {
                    dianzan();
                }
                break;
            // The mask is shown before the window so that tapping outside the window closes both.
            case R.id.r_b_share:
                //用户点击了分享按钮
                mViewMask.setVisibility(View.VISIBLE);
                showShare();
                break;
            case R.id.layout_mask_image:
                //用户点击了全屏mask图片
                mMaskLayout.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Opens the input box over the mask; callers set mRepOther to choose between reply and
     * comment.
     */
    private void comment() {
        mViewMask.setVisibility(View.VISIBLE);
        mInputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new popup on each press with the title, a post link made from the video id and the
     * cached image path, then shows it at the bottom of main1. Results come back through
     * onComplete, onCancel and onError.
     */
    private void showShare() {
        share = new ShareDetailPopupWindow(this);
        share.setPlatformActionListener(this); // 设置分享事件回调
        // 一键分享，自己的逻辑
        ShareModel oks = new ShareModel();
        oks.setTitle(mVideoDetail.message.title);
        oks.setTitleUrl("http://www.videoapp.example/post/" + mVideoDetail.message.id); // 标题的超链接
        oks.setText(mVideoDetail.message.title);
        oks.setUrl("http://www.videoapp.example/post/" + mVideoDetail.message.id);
        // testImage is null if the cache file was not yet written or writing failed.
        oks.setImagePath(testImage);
        oks.setComment("分享自@VideoApp");
        oks.setSite(getString(R.string.app_name));
        oks.setSiteUrl("http://videoapp.example");
        // 将适配数据处理
        share.initShareParams(oks);
        // 显示分享
        share.showShareWindow();
        share.btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewMask.setVisibility(View.GONE);
                share.dismiss();
            }
        });
        // Shown anchored to the root layout so the popup sits at the bottom centre of the screen.
        share.showAtLocation(findViewById(R.id.main1),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides the bottom bar and keeps the black background; portrait shows the bar
        // again.
        super.onConfigurationChanged(newConfig);
        // 横屏时隐藏底部栏并设置黑色背景
        if(getResources().getConfiguration().orientation==ORIENTATION_LANDSCAPE){
            mRelativeLayout.setVisibility(View.GONE);
            mMainLayout.setBackgroundColor(Color.parseColor("#ff000000"));
        } else {
            mRelativeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the back key is handled here; other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 横屏时拦截回退键
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation==ORIENTATION_LANDSCAPE) {
            // The landscape check comes first, so in landscape back does nothing at all, not even
            // closing an open share window.
            return true;
        } if (keyCode == KeyEvent.KEYCODE_BACK && share !=null&&share.isShowing()){
            share.dismiss();
            mViewMask.setVisibility(View.GONE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Draws mList into the comment list, one row per item, with a separate layout for the
     * placeholder.
     */
    private class VideoDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 when mList is null, as after a page whose list field was absent.
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds one row; the holder is made once per new view and reused through the tag.
         */
        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            final int position1 = position;
            ViewHolder mViewHolder = null;
            // Inflation is tried up to three times with 200 ms pauses between tries; a third
            // failure is not caught.
            if (convertView == null) {
                try {
                    convertView = View.inflate(VideoLeShiActivity.this,
                            R.layout.item_videocomment, null);
                } catch (Exception e) {
                    SystemClock.sleep(200);
                    try {
                        convertView = View.inflate(VideoLeShiActivity.this,
                                R.layout.item_videocomment, null);
                    } catch (Exception ex) {
                        SystemClock.sleep(200);
                        convertView = View.inflate(VideoLeShiActivity.this,
                                R.layout.item_videocomment, null);
                    }
                }
                mViewHolder = new ViewHolder();
                convertView.setTag(mViewHolder);
                mViewHolder.mImageView = (CircleImageView) convertView
                        .findViewById(R.id.iv_head);
                mViewHolder.timeTv = (TextView) convertView
                        .findViewById(R.id.updatetime_comment);
                mViewHolder.nameTv = (TextView) convertView
                        .findViewById(R.id.name_comment);
                mViewHolder.repleyTv = (TextView) convertView
                        .findViewById(R.id.replay_comment);
                mViewHolder.CommentTv = (TextView) convertView
                        .findViewById(R.id.content_comment);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            // Real comments fill the holder's views; the placeholder gets a newly inflated
            // empty-comment layout that is returned in place of convertView.
            VideoCommentInfo mInfo = (VideoCommentInfo) getItem(position);
            if (!mInfo.noCommit) {
                // 设置头像
                ImageListener listener = ImageLoader.getImageListener(mViewHolder.mImageView, R.drawable.def_bg_headinmage, R.drawable.def_bg_headinmage);
                // A non-empty profile_image_url is parsed as an int and passed with fixed
                // arguments to ImageUtils to build the avatar address, then loaded at 60 by 60
                // with the default head image shown while loading and on error.
                if (!mInfo.profile_image_url.equals("")) {
                    String imageUrl = ImageUtils.getImageUrl(Integer.parseInt(mInfo.profile_image_url), "", 1200, 380, "20");
                    imageLoader.get(imageUrl, listener, 60, 60);
                    LogUtils.d(imageUrl);
                } else {
                    mViewHolder.mImageView.setImageResource(R.drawable.def_bg_headinmage);
                }
                // 设置评论名称
                mViewHolder.nameTv.setText(mInfo.user_name);
                // 设置评论内容
                mViewHolder.CommentTv.setText(mInfo.message);
                // 设置时间
                // 格式化显示的时间
                String label = DateUtils.formatDateTime(VideoLeShiActivity.this,
                        Long.parseLong(mInfo.created_at) * 1000,
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                mViewHolder.timeTv.setText(label);
                // 点击回复逻辑
                mViewHolder.repleyTv.setOnClickListener(new OnClickListener() {
                    // The listener is set again on every bind and captures position1, so a
                    // recycled row's reply link always refers to the row it currently shows.
                    @Override
                    public void onClick(View v) {
                        // 先判断当前是否已登录
                        token = PreferenceUtils.getString(getApplicationContext(), "token");
                        // Logged out opens login; logged in opens the input box, switches to reply
                        // mode and stores this row's index for the send button.
                        if ("".equals(token) || token == null) {
                            // 前往登录界面
                            MobclickAgent.onEvent(VideoLeShiActivity.this, "videoShowLoginPage");
                            Intent intent = new Intent(VideoLeShiActivity.this, LoginActivity.class);
                            intent.putExtra("laiyuan", "VideoDetail");
                            startActivity(intent);
                        } else {
                            // 回复此人逻辑
                            comment();
                            // 设置回复别人标记
                            mRepOther = true;
                            // 提供位置
                            location = position1;
                        }
                    }
                });
            } else {
                // This view carries no ViewHolder tag.
                convertView = View.inflate(VideoLeShiActivity.this, R.layout.item_videonocommit, null);
            }
            return convertView;
        }
    }

    /**
     * Swaps the button image at once to the opposite of mDianzan, then sends the toggle; mDianzan
     * itself changes only when the answer arrives, which also restores the image if the answer is
     * not recognised.
     */
    private void dianzan() {
        //赞按钮图片变化逻辑
        if (mDianzan) {
            // 取消赞~
            Rb_Dianzai.setImageResource(R.drawable.tab_btn_zan);
        } else {
            // 点个赞
            Rb_Dianzai.setImageResource(R.drawable.tab_btn_zan_pre);
        }
        // 提交赞
        Dianzan1Params mDianzanParams = new Dianzan1Params();
        // Token, id and type are each encrypted, as in the status request sent by initData.
        mDianzanParams.token = AESUtil.encrypt(token);
        mDianzanParams.id = AESUtil.encrypt(mVideoDetail.message.id);
        mDianzanParams.type = AESUtil.encrypt("video");
        HttpClientUtils.obtain(this, mDianzanParams, this).send();
    }

    /**
     * Linear scan of mList by id; a null id never matches, so comments without an id are always
     * appended.
     */
    private boolean containsComment(String id) {
        for (VideoCommentInfo info : mList) {
            if (id != null && id.equals(info.id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("VideoLeShiActivity");
        // Every player is released when the screen leaves the foreground, so playback stops;
        // nothing restarts it in onResume.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the mask and the full-screen mask image on each return, such as coming back from
        // the login screen.
        mViewMask.setVisibility(View.GONE);
        if (mMaskLayout.getVisibility() == View.VISIBLE) {
            mMaskLayout.setVisibility(View.GONE);
        }
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("VideoLeShiActivity");
    }

    /**
     * Writes the bundled image as a JPEG at quality 100 into the share SDK's cache directory, only
     * when the file is missing; later runs find it and just set the path.
     */
    private void initImagePath() {
        try {
            String cachePath = com.mob.tools.utils.R.getCachePath(this, null);
            testImage = cachePath + FILE_NAME;
            File file = new File(testImage);
            // Once the file exists, later runs skip writing.
            if (!file.exists()) {
                file.createNewFile();
                Bitmap pic = BitmapFactory.decodeResource(getResources(),
                        R.drawable.dorlenia);
                FileOutputStream fos = new FileOutputStream(file);
                pic.compress(CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            }
        } catch (Throwable t) {
            t.printStackTrace();
            testImage = null;
        }
    }

    // 第三方分享需要的方法
    @Override
    public boolean handleMessage(Message msg) {
        // UIHandler hands each share result back here; what 1 comes only from onError and shows a
        // failure toast, while cancel and completion just close the window. onComplete leaves what
        // at 0 and puts its data in arg1, arg2 and obj, which this method does not read.
        if (msg.what == 1) {
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
        }
        if (share != null) {
            share.dismiss();
        }
        return false;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // what 1 is the only value handleMessage turns into the failure toast.
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Holds a row's views so recycled rows skip findViewById.
     */
    class ViewHolder {
        CircleImageView mImageView;
        TextView timeTv;
        TextView nameTv;
        TextView repleyTv;
        TextView CommentTv;
    }
    /**
     * Stops the share SDK started in onCreate and the Volley queue behind the avatar loader.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareSDK.stopSDK(this);
        mQueue.stop();
    }

}
