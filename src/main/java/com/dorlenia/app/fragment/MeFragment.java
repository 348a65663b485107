/*
 * Shows the user's profile screen: the avatar and name from the PersonInfo singleton or from saved
 * preferences, a banner fetched from the server, red-dot badges for new notices and for
 * auto-update, and rows that open other screens. The lifecycle drives the work: onViewCreated
 * measures the screen and requests the banner, onStart fills in the avatar and name, and onResume
 * requests the notice count and redraws both badges. Server replies come back through onSuccess
 * and onFailure, which branch on each request's access id. Login state is read from the saved
 * token preference. Counts and flags that must survive between visits, such as notice_number,
 * ONE_PUSH_TIME and pic_changed, are kept through PreferenceUtils.
 */
package com.dorlenia.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.BaseUserInfo;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BitMapStore;
import com.dorlenia.app.activity.IndexCorousel;
import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.activity.MyCollectActivity;
import com.dorlenia.app.activity.MyDetailInfo;
import com.dorlenia.app.activity.MyGroupActivity;
import com.dorlenia.app.activity.MyMessageActivity;
import com.dorlenia.app.activity.MyNoticeActivity;
import com.dorlenia.app.activity.MyTopicActivity2;
import com.dorlenia.app.activity.SetActivity;
import com.dorlenia.app.activity.DorleniaFixActivity;
import com.dorlenia.app.advertiser.activity.AdvertiserMainActivity;
import com.dorlenia.app.bean.BannerInfo;
import com.dorlenia.app.bean.NoticeNumber;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.flow.activity.FlowMainActivity;
import com.dorlenia.app.flow.flowParams.MeInfoParams;
import com.dorlenia.app.modelList.BannerReq;
import com.dorlenia.app.modelList.NoticeAllReq;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.AdvertiserInfoParams;
import com.dorlenia.app.params.BannerParams;
import com.dorlenia.app.params.MyNoticeParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.utils.UIManager;
import com.dorlenia.app.view.BadgeView;
import com.dorlenia.app.view.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Acts as its own click listener and as the callback for both HTTP helpers, so row clicks and
 * server replies all arrive in onClick, onSuccess or onFailure of this one instance.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener, HttpClientUtils.HttpCallBack, HttpClientTwoUtils.HttpTwoCallBack{
    /**
     * Root view from onCreateView; initDateListener looks up the flow and advertiser rows in it
     * because those two rows have no injected fields.
     */
    private View parentView;
    @ViewInject(R.id.me_log_state)
    private TextView mLogState;
    @ViewInject(R.id.iv_nick_user_image)
    private CircleImageView mCircleImageView;
    @ViewInject(R.id.rl_user_group)
    private RelativeLayout rl_user_group;
    @ViewInject(R.id.rl_user_center)
    private RelativeLayout rl_user_center;
    @ViewInject(R.id.rl_user_notice)
    private RelativeLayout rl_user_notice;
    @ViewInject(R.id.rl_user_collect)
    private RelativeLayout rl_user_collect;
    /**
     * Reassigned to a new BadgeView each time initNoticeNumberShow or initSetDate runs, so it
     * refers to whichever of the two badges was drawn last.
     */
    private BadgeView badge;
    @ViewInject(R.id.iv_notice_new)
    private ImageView iv_notice_new;
    @ViewInject(R.id.iv_set_new)
    private ImageView iv_set_new;
    /**
     * Copy of the saved token, re-read on each resume and before each login-gated click.
     */
    private String token;
    /**
     * Folder path on external storage ending in a slash; it is set in getLogFromPersonInfo and
     * then used by write, so write relies on that method having run first.
     */
    private String sdCardPath;
    @ViewInject(R.id.rl_user_topic)
    private RelativeLayout rl_user_topic;
    @ViewInject(R.id.rl_user_message)
    private RelativeLayout rl_user_message;
    private String indexId;
    private String type;
    @ViewInject(R.id.tv_type_text)
    private TextView tv_type_text;
    /**
     * Unread notice count as text, compared with the saved notice_number to decide whether the
     * badge needs redrawing.
     */
    private String notice;
    /**
     * Kept across replies: when a notice reply takes no branch that assigns it, the previous value
     * is used again.
     */
    private int noticeNumber;

    /**
     * Screen size in pixels from UIManager, filled in onViewCreated and used to size the banner
     * image.
     */
    int screenWidth;
    int screenHeigh;
    @ViewInject(R.id.iv_set_click)
    private ImageView iv_set_click;
    /**
     * Holds the last request sent for the flow or advertiser center.
     */
    private HttpClientTwoUtils twoUtils;
    @ViewInject(R.id.iv_banner_me)
    private ImageView iv_banner_me;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. ViewUtils.inject then fills every @ViewInject field from this
        // tree, so it must run before any of those fields is touched.
        parentView = inflater.inflate(R.layout.me_fragment, null);
        ViewUtils.inject(this, parentView);
        // Hides the topic row; its click case in onClick stays registered.
        rl_user_topic.setVisibility(View.GONE);

        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Index 0 is the width and index 1 the height.
        int[] scress = UIManager.getScreenSize(getActivity());
        screenWidth = scress[0];
        screenHeigh = scress[1];
        // Screen size is read before the banner request goes out, because the banner reply sizes
        // its image with screenWidth.
        initData();
        initListener();
        initDateListener();
    }
    private void initData() {
        BannerParams bParams = new BannerParams();
        bParams.setAndroid("android");
        // The banner type is sent encrypted, while the platform field is sent as plain text.
        String banner = AESUtil.encrypt("center_banner");
        bParams.setType(banner);
        HttpClientUtils.obtain(getActivity(), bParams, this).send();

    }

    private void initPersonData() {
        // Only an exact empty string counts as logged out here, whereas onClick also treats a null
        // token as logged out.
        if (("").equals(PreferenceUtils.getString(getActivity(), "token"))) {// 未登录
            mLogState.setText("未登录");
            mCircleImageView.setDrawingCacheEnabled(true);
            mCircleImageView.setImageResource(R.drawable.def_bg_headinmage);
        } else {
            // Pauses the calling thread for 100 ms before reading the profile.
            SystemClock.sleep(100);

            // When the singleton holds no image id yet, the one saved under profile_image_url is
            // used instead.
            if (PersonInfo.getInstance().getProfile_image_url() == null) {
                PersonInfo.getInstance().setProfile_image_url(PreferenceUtils.getString(getActivity(), "profile_image_url"));
            }
            LogUtils.d("Profile_image_url,刚开始初始化永福头像" + PersonInfo.getInstance().getProfile_image_url());
            // getLogFromPersonInfo parses the id with Integer.parseInt, so a stored value that is
            // not a number throws here and lands in this catch, leaving the default avatar.
            try {
                if (("").equals(PersonInfo.getInstance().getProfile_image_url())) {
                    mCircleImageView.setImageResource(R.drawable.def_bg_headinmage);
                } else {
                    getLogFromPersonInfo();
                }
            } catch (Exception e) {
                // 使用默认头像
                 mCircleImageView.setImageResource(R.drawable.def_bg_headinmage);
            }

            // Prefers the nickname held in memory and falls back to the saved username.
            if (PersonInfo.getInstance().getNickName() != null) {
                mLogState.setText(PersonInfo.getInstance().getNickName().toString());
            }else{
                mLogState.setText(PreferenceUtils.getString(getActivity(), "username"));
            }
        }
    }

    /**
     * Routes these rows and the settings icon to onClick below.
     */
    private void initDateListener() {
        rl_user_topic.setOnClickListener(this);
        mCircleImageView.setOnClickListener(this);
        rl_user_collect.setOnClickListener(this);
        rl_user_notice.setOnClickListener(this);
        rl_user_group.setOnClickListener(this);
        rl_user_message.setOnClickListener(this);
        iv_set_click.setOnClickListener(this);
        rl_user_center.setOnClickListener(this);
        parentView.findViewById(R.id.rl_user_flow).setOnClickListener(this);
        parentView.findViewById(R.id.rl_user_advertiser).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_set_click:
                Intent intentS = new Intent(getActivity(), SetActivity.class);
                startActivity(intentS);
                break;
        // Avatar tap: a non-null, non-empty token opens the detail screen, otherwise the login
        // screen. The topic, collect, group and message rows repeat the same gate.
        case R.id.iv_nick_user_image:
            //判断是否登录
            token = PreferenceUtils.getString(getActivity(), "token");
            if(token!=null&&!("").equals(token)) {
                Intent intent = new Intent(getActivity(), MyDetailInfo.class);
                startActivity(intent);
            }else{
                Intent intent=new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
            break;
        //我的话题点击
        case R.id.rl_user_topic:
            //判断是否登录
            token = PreferenceUtils.getString(getActivity(), "token");
            if(token!=null&&!("").equals(token)) {
                Intent intentRelease = new Intent(getActivity(), MyTopicActivity2.class);
                startActivity(intentRelease);
            }else{
                Intent intent=new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
            break;
        //我的收藏
        case R.id.rl_user_collect:
            //判断是否登录
            token = PreferenceUtils.getString(getActivity(), "token");
            if(token!=null&&!("").equals(token)) {
                Intent intentCollection = new Intent(getActivity(), MyCollectActivity.class);
                startActivity(intentCollection);
            }else{
                Intent intent=new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
            break;
        //我的群组
        case R.id.rl_user_group:
            //判断是否登录
            token = PreferenceUtils.getString(getActivity(), "token");
            if(token!=null&&!("").equals(token)) {
                Intent intentG = new Intent(getActivity(), MyGroupActivity.class);
                startActivity(intentG);
            }else{
                Intent intent=new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
            break;
        //我的消息
        case R.id.rl_user_message:
            //判断是否登录
            token = PreferenceUtils.getString(getActivity(), "token");
            if(token!=null&&!("").equals(token)) {
                // Records a click event and signs the analytics profile in with the saved user id
                // before opening the messages screen.
                MobclickAgent.onEvent(getActivity(),"meMyMessageClick");
                MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getActivity(), "UserId"));
                Intent intentm = new Intent(getActivity(), MyMessageActivity.class);
                startActivity(intentm);
            }else{
                Intent intent=new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
            break;
        //我的通知
        case R.id.rl_user_notice:
            // Notices open without the login check the other rows use; the token is still
            // refreshed.
            token = PreferenceUtils.getString(getActivity(), "token");

            MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getActivity(), "UserId"));
            MobclickAgent.onEvent(getActivity(),"meMyNoticeClick");

            Intent intentNotice = new Intent(getActivity(), MyNoticeActivity.class);
            startActivity(intentNotice);
            // Marks that the notice screen has been opened; the notice reply reads ONE_PUSH_TIME
            // back.
            PreferenceUtils.setBoolean(getActivity(), "ONE_PUSH_TIME", true);
            boolean flagNotice = PreferenceUtils.getBoolean(getActivity(), "notice_boolean");
            // When notice_boolean is false, the stored count is reset to "0".
            if(!flagNotice){
                PreferenceUtils.setBoolean(getActivity(), "notice_boolean",false);
                PreferenceUtils.setString(getActivity(), "notice_number", "0");
            }
            break;
            // This row only shows a toast.
            case R.id.rl_user_center:
                ToastUtil.showMessage(getActivity(),"敬请期待");
                break;
            // 流量主中心和广告主中心: 先取流量主/广告主的资料(309/222)，再打开
            case R.id.rl_user_flow:
                // The reply is handled under access id 309 in onSuccess or onFailure, and the flow
                // center opens only after a successful reply.
                MeInfoParams meInfoParams = new MeInfoParams();
                meInfoParams.cpId = BaseUserInfo.cpid;
                twoUtils = HttpClientTwoUtils.obtain(getActivity(), meInfoParams, this).send();
                break;
            case R.id.rl_user_advertiser:
                AdvertiserInfoParams advertiserInfoParams = new AdvertiserInfoParams();
                // Integer.parseInt throws NumberFormatException if userId is not a decimal
                // integer, and nothing in this handler catches it.
                advertiserInfoParams.id = Integer.parseInt(BaseUserInfo.userId);
                twoUtils = HttpClientTwoUtils.obtain(getActivity(), advertiserInfoParams, this).send();
                break;
        default:
            break;

        }

    }

    private void initListener() {

        mCircleImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (PreferenceUtils.getString(getActivity(), "token") == null
                        || ("").equals(PreferenceUtils.getString(getActivity(), "token"))) {
                    // 没有登录
                    MobclickAgent.onEvent(getActivity(),"meShowLoginPage");
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    //设置
                    MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getActivity(), "UserId"));
                    MobclickAgent.onEvent(getActivity(),"meSettingClick");
                    Intent intent = new Intent(getActivity(), MyDetailInfo.class);
                    mCircleImageView.setDrawingCacheEnabled(true);

                    // 传递Bitmap对象
                    Bitmap obmp = Bitmap.createBitmap(mCircleImageView.getDrawingCache());
                    // 使用BItMapStore来获取
                    BitMapStore.setBitmap(obmp);
                    PersonInfo.getInstance().setLogo(obmp);
                    mCircleImageView.setDrawingCacheEnabled(false);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onStart() {
        // When pic_changed is set, the bitmap held in PersonInfo is shown, and then both the flag
        // and the held bitmap are cleared, so the next start reloads through initPersonData.
        boolean picChange = PreferenceUtils.getBoolean(getActivity(), "pic_changed", false);
        if (picChange) {
            mCircleImageView.setImageBitmap(PersonInfo.getInstance().getLogo());
            PreferenceUtils.setBoolean(getActivity(), "pic_changed", false);
            PersonInfo.getInstance().setLogo(null);
            if (PersonInfo.getInstance().getNickName() != null) {
                mLogState.setText(PersonInfo.getInstance().getNickName().toString());
            }else{
                mLogState.setText(PreferenceUtils.getString(getActivity(), "username"));
            }
        } else {
            initPersonData();
        }
        super.onStart();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.me_fragment;
    }

    /**
     * 从网络获取头像
     */
    private void getLogFromPersonInfo() {
        // The id is saved under Profile_image_url before the image is loaded.
        String Profile_image_url = PersonInfo.getInstance().getProfile_image_url();
        PreferenceUtils.setString(getActivity(), "Profile_image_url", Profile_image_url);
        // Creates the DORLENIA folder under external storage if it is missing. The result of mkdirs
        // is not checked.
        sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "DORLENIA" + "/";
        File apkFile = new File(sdCardPath);
        if (!apkFile.exists()) {
            LogUtils.d("创建文件夹");
            apkFile.mkdirs();
        }
        LogUtils.d("" + Profile_image_url);
        if (!"".equals(Profile_image_url) && Profile_image_url != null) {
            // Builds a 280 by 280 image URL from the numeric id; Integer.parseInt throws on an id
            // that is not a number, and initPersonData's catch handles that.
            String image_url = ImageUtils.getImageUrl(Integer.parseInt(Profile_image_url), "", 280, 280, "20");
            LogUtils.d(image_url);
            URL url;
            try {
                url = new URL(image_url);
                // On a non-null bitmap the avatar shows it, PersonInfo keeps it, and a JPEG copy
                // is written to head.jpg under sdCardPath; write failures are only printed.
                ImageUtils.onLoadImage(url, new ImageUtils.OnLoadImageListener() {
                    @Override
                    public void OnLoadImage(Bitmap bitmap, String bitmapPath) {
                        if (bitmap != null) {
                            mCircleImageView.setImageBitmap(bitmap);
                            PersonInfo.getInstance().setLogo(bitmap);
                            // 将bitmap转化为byte[]
                            byte[] bytes = Bitmap2Bytes(bitmap);
                            try {
                                // 写入本地
                                write(bytes);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 将bitmap转化为byte[]
     */
    public byte[] Bitmap2Bytes(Bitmap bm) {
        // Compresses the whole bitmap at JPEG quality 100 into memory and returns the bytes.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * 写入本地
     */
    public void write(byte[] bs) throws IOException {
        // Overwrites head.jpg under sdCardPath. The finally block closes the stream even when the
        // write fails, and the IOException still reaches the caller.
        FileOutputStream out = new FileOutputStream(new File(sdCardPath + "/head.jpg"));
        try {
            out.write(bs);
            out.flush();
        } finally {
            out.close();
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // Replies to the different requests are told apart by their access id.
        switch (accessId) {
            case 130:
                //顶部横幅
                String json = responseInfo.result;
                // The body is AES-encrypted JSON, so it is decrypted before Gson maps it to a
                // BannerReq.
                String banners = AESUtil.decrypt(json);
                Gson gson = new GsonBuilder().create();
                final BannerReq bannerReq = gson.fromJson(banners, new TypeToken<BannerReq>(){}.getType());
                //判断状态
                if(bannerReq.code == 200){
                    final List<BannerInfo> bannerInfos = bannerReq.message.getList();
                    if(bannerInfos != null && bannerInfos.size() != 0){
                        final BannerInfo bannerInfo = bannerInfos.get(0);
                        String cover = bannerInfo.getCover();
                        if(!TextUtils.isEmpty(cover)){
                            // cover holds a numeric image id, and Integer.parseInt throws if it is
                            // not a number.
                            int imageBannerId = Integer.parseInt(cover);
                            // Requests and crops the image at screen width by 170 pixels; on a
                            // 1080-pixel-wide screen that is 1080 by 170, with bg_none shown while
                            // loading and on error.
                            String url = ImageUtils.getImageUrl(imageBannerId,"", screenWidth,170,"20");
                            Picasso.with(getContext()).load(url).placeholder(R.drawable.bg_none)
                                    .error(R.drawable.bg_none)
                                    .resize(screenWidth, 170).centerCrop().into(iv_banner_me);

                            iv_banner_me.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MobclickAgent.onEvent(getActivity(),"me_banner_click");
                                    // wap opens the web page in DorleniaFixActivity and post opens
                                    // IndexCorousel with the post id and title. Any other type,
                                    // including video, opens nothing, and a null skip_type throws
                                    // on equals.
                                    String skip_type = bannerInfo.getSkip_type();
                                    //跳转
                                    if(skip_type.equals("wap")){
                                        //wap
                                        Intent intent = new Intent(getActivity(), DorleniaFixActivity.class);
                                        intent.putExtra("key_url",bannerInfo.getWap());
                                        getActivity().startActivity(intent);

                                    }else if(skip_type.equals("post")){
                                        Intent intent = new Intent(getActivity(), IndexCorousel.class);
                                        intent.putExtra("key_url",bannerInfo.getPost_id());
                                        intent.putExtra("title",bannerInfo.getTitle());
                                        getActivity().startActivity(intent);
                                    }else if(skip_type.equals("video")){

                                    }

                                }
                            });
                        }
                    }
                }
                break;
            case R.id.user_notice:
                try {
                    String jsonMyNotice = AESUtil.decrypt(responseInfo.result);
                    Gson gsonNotice = new GsonBuilder().create();
                    NoticeAllReq noticeAllReq = gsonNotice.fromJson(jsonMyNotice,  new TypeToken<NoticeAllReq>(){}.getType());

                    // Total notices on the server. A missing or non-numeric value throws, and the
                    // empty catch below drops the whole update.
                    mTotalSize = Integer.parseInt(noticeAllReq.getMessage().getTotal_number());

                    // Notices already stored locally through LitePal.
                    List<NoticeNumber> noticeR = DataSupport.findAll(NoticeNumber.class);
                    if(noticeR != null){
                        //本地储存的通知数
                        int noticeN = noticeR.size();
                        boolean flag = PreferenceUtils.getBoolean(getActivity(), "notice_boolean");

                        // With notice_boolean set, unread equals the server total minus the local
                        // count minus notice_one_number; a total of 12 with 5 stored and 2 in
                        // notice_one_number gives 5. An empty notice_one_number leaves
                        // noticeNumber unchanged.
                        if(flag){
                            String noticeOneNumber = PreferenceUtils.getString(getActivity(), "notice_one_number");
                            if(!TextUtils.isEmpty(noticeOneNumber)){
                                int noticeOne = Integer.parseInt(noticeOneNumber);
                                noticeNumber = mTotalSize - noticeN - noticeOne;
                            }
                        }else{
                            // With notice_boolean unset, the count is 0 whichever way
                            // ONE_PUSH_TIME is set.
                            boolean pushBoolean = PreferenceUtils.getBoolean(getActivity(), "ONE_PUSH_TIME");
                            if(pushBoolean){
                                noticeNumber = 0;
                            }else{
                                noticeNumber = 0;
                            }
                        }
                    }
                    // A count of 5 becomes "5"; against a saved "0" the two differ, so "5" is
                    // saved and the badge is redrawn.
                    notice = String.valueOf(noticeNumber);
                    String noticeOld = PreferenceUtils.getString(getActivity(), "notice_number");
                    // The badge is refreshed only when the stored count differs from the new one.
                    if(!noticeOld.equals(notice)){
                        PreferenceUtils.setString(getActivity(), "notice_number",notice);
                        initNoticeNumberShow();
                    }
                }catch(Exception e){
                }
                break;
            case 309:
                // The raw reply is stored as flow_info before the flow center opens.
                PreferenceUtils.setString(getActivity(), "flow_info", responseInfo.result);
                Intent intentFlowMainActivity = new Intent(getActivity(), FlowMainActivity.class);
                startActivity(intentFlowMainActivity);
                break;
            case 222:
                // The raw reply is stored as advertiser_info before the advertiser center opens.
                PreferenceUtils.setString(getActivity(), "advertiser_info", responseInfo.result);
                Intent intentRelease = new Intent(getActivity(), AdvertiserMainActivity.class);
                startActivity(intentRelease);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Only the flow and advertiser requests report a failure to the user; failures of any
        // other request pass silently.
        switch (accessId) {
            case 309:
                ToastUtil.showMessage(getActivity(), "获取个人信息失败");
                break;
            case 222:
                ToastUtil.showMessage(getActivity(), "获取个人信息失败");
                break;

            default:
                break;
        }
    }

    @Override
    public void onStart(int accessId) {

    }
    /**
     * Server notice total taken from the latest notice reply.
     */
    private int mTotalSize;
    /**
     * 获取后台通知消息
     */
    private void checkNoticeNumber() {

        // Asks for page 1 of notices. The token and the page number are AES-encrypted, while the
        // platform field is not.
        MyNoticeParams params = new MyNoticeParams();
        String token = PreferenceUtils.getString(getActivity(), "token");
        String tokenGroup = AESUtil.encrypt(token);
        String mpage = AESUtil.encrypt(String.valueOf(1));
        params.setToken(tokenGroup);
        params.setAndroid("android");
        params.setPage(mpage);
        HttpClientUtils.obtain(getActivity(), params, this).send();
    }

    /**
     * 小红点
     */
    private void initNoticeNumberShow() {
        // Attaches a new badge to the notice icon on every call.
        badge = new BadgeView(getActivity(), iv_notice_new);
        if (!TextUtils.isEmpty(notice)) {
            int noticeShow = Integer.parseInt(notice);



            // Shows the dot for any count above 0, and zero or a negative count hides it. An empty
            // notice string makes neither a show nor a hide call.
            if (noticeShow > 0) {
                badge.setTextColor(0xfffb415f);
                badge.setBadgeBackgroundColor(0xfffb415f);
                badge.setTextSize(5);
                badge.setWidth(25);
                badge.setHeight(25);
                badge.setBadgeGravity(Gravity.CENTER_VERTICAL);
                badge.show();
            } else {
                badge.hide();
            }
        }
    }

    @Override
    public void onResume() {
        // Refreshes the cached token each time this tab comes back into view.
        token = PreferenceUtils.getString(getActivity(), "token");

        super.onResume();
        // Asks for the notice count on every resume, so the badge can change after the user
        // returns from the notice screen.
        checkNoticeNumber();
        // 显示小红点
        initSetDate();
        // Page and session tracking start here and are closed in onPause.
        MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart("MeFragment");
    }

    /**
     * 只当设置里面有自动升级的时候显示红点
     */
    private void initSetDate() {

        // Shows the settings dot only while auto_update is true; it uses text size 10, where the
        // notice dot uses 5.
        badge = new BadgeView(getActivity(), iv_set_new);
        boolean isShown = PreferenceUtils.getBoolean(getActivity(), "auto_update");
        if (isShown) {
            badge.setTextColor(0xfffb415f);
            badge.setBadgeBackgroundColor(0xfffb415f);
            badge.setTextSize(10);
            badge.setWidth(25);
            badge.setHeight(25);
            badge.setBadgeGravity(Gravity.CENTER_VERTICAL);
            badge.show();
        } else {
            badge.hide();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Closes the page and session tracking opened in onResume.
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("MeFragment");
    }

}
