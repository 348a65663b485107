/*
 * Hosts the advertiser main screen, where a RadioGroup of tabs switches among five fragments by
 * hiding the current one and showing or adding the chosen one. On creation it checks the tab from
 * the "page" extra. If a token is stored, it also sends a user-info request and a token-renewal
 * request, whose replies onSuccess stores, and a renewal re-requests the user info. Each onResume
 * asks for notices, and the notice reply updates a badge on the bt3 button. EventBus events can
 * close the screen or jump to the program or CP tab, so registering in onCreate is paired with
 * unregistering in onDestroy.
 */
package com.dorlenia.app.advertiser.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.BaseEventBus;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.advertiser.fragment.AdvertiserHomeFragment;
import com.dorlenia.app.advertiser.fragment.AdvertiserMeFragment;
import com.dorlenia.app.advertiser.fragment.CPListFragment;
import com.dorlenia.app.advertiser.fragment.ProgramListFragment;
import com.dorlenia.app.advertiser.fragment.ShoppingCartFragment;
import com.dorlenia.app.bean.NoticeNumber;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.fragment.HomeFragment;
import com.dorlenia.app.modelList.LoginInfo;
import com.dorlenia.app.modelList.LoginInfoDetail;
import com.dorlenia.app.modelList.NoticeAllReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.LoginInfoParams;
import com.dorlenia.app.params.MyNoticeParams;
import com.dorlenia.app.params.ReLoginInfoParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.crud.DataSupport;

/**
 * 说明      「主页」
 */
@SuppressLint("HandlerLeak")
public class AdvertiserMainActivity extends BaseActivity implements HttpClientUtils.HttpCallBack {
    public static final String KEY_URL = "key_url";

    @ViewInject(R.id.rg_fragment)
    public RadioGroup rg_fragment;
    @ViewInject(R.id.home_service)
    private RadioButton rb_home;
    /**
     * This placeholder is the current fragment before any tab is chosen. The first switchContent
     * hides it and adds the selected tab's fragment, since the two always differ.
     */
    private Fragment mContent = new HomeFragment();
    public LoginInfoDetail mLoginInfoDetail;
    /**
     * Tab fragments are kept in the same order as the RadioGroup's children. The listener turns a
     * checked button into its child index and looks up that index here, so the order must match
     * the layout.
     */
    List<Fragment> lists = new ArrayList<>();
    /**
     * The tab index from the "page" extra, defaulting to 0. The same tab is checked again when the
     * 105 reply cannot be handled and for unknown access ids.
     */
    int mPageIndicator = 0;

    /**
     * The unread notice count worked out in onSuccess. It keeps its previous value when no branch
     * there assigns it.
     */
    private int noticeNumber;
    private String notice;
    private int mTotalSize;

    private PushAgent mPushAgent;
    int screenHeigh;
    int screenWidth;
    private String videoId;
    boolean systemBoolean = false;

    @ViewInject(R.id.bt3)
    private Button button_home;
    /**
     * The badge is created on the first notice reply and reused afterwards.
     */
    private BadgeView badge;

    static public AdvertiserMainActivity instance;


    private RadioGroup.OnCheckedChangeListener occl = new RadioGroup.OnCheckedChangeListener() {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // indexOfChild gives the checked button's position. For example, the second button
            // yields 1, which also logs the video-click analytics event before the switch.
            int index = group.indexOfChild(group.findViewById(checkedId));
            if (index == 1) {
                MobclickAgent.onEvent(AdvertiserMainActivity.this, "main_video_click");
            }
            Fragment fragment = lists.get(index);
            switchContent(fragment);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_advertiser_main);

        ViewUtils.inject(this);

        //注册EventBus
        EventBus.getDefault().register(this);

        // The fragments are added before the listener is attached and the first tab is checked,
        // because checking a button fires occl, which reads lists.
        lists.add(new AdvertiserHomeFragment());
        lists.add(new ProgramListFragment());
        lists.add(new CPListFragment());
        lists.add(new ShoppingCartFragment());
        lists.add(new AdvertiserMeFragment());


        rg_fragment.setOnCheckedChangeListener(occl);

        // getChildAt returns null for an index past the last child, so a "page" extra of 5 or more
        // makes the setChecked call below throw NullPointerException.
        mPageIndicator = getIntent().getIntExtra("page", 0);
        LogUtils.d(mPageIndicator + "");

        ((RadioButton) rg_fragment.getChildAt(mPageIndicator)).setChecked(true);

        // 已登录时, 同MainActivity: 用户信息(105)与换取新token(108)回到onSuccess
        String token = PreferenceUtils.getString(getApplicationContext(), "token");
        // Both requests are sent only when a token exists, and each carries the AES-encrypted
        // token with this activity as the callback.
        if (!TextUtils.isEmpty(token)) {
            LoginInfoParams loginInfoParams = new LoginInfoParams();
            loginInfoParams.token = AESUtil.encrypt(token);
            HttpClientUtils.obtain(this, loginInfoParams, this).send();
            ReLoginInfoParams reToken = new ReLoginInfoParams();
            reToken.token = AESUtil.encrypt(token);
            HttpClientUtils.obtain(this, reToken, this).send();
        }
    }

    /**
     * Because super is not called, the attached fragments are not saved. A recreated activity
     * therefore starts only from the new instances that onCreate creates.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // accessId tells which request answered. The notice reply is handled under
        // R.id.user_notice.
        switch (accessId) {
            case 105:
                String detail_Info_en = responseInfo.result;
                // Replies arrive AES-encrypted. The decrypted JSON is stored under
                // "LoginInfoDetail" before parsing, so it is kept even when the code is not 200.
                String detail_Info_js = AESUtil.decrypt(detail_Info_en);
                PreferenceUtils.setString(getApplicationContext(), "LoginInfoDetail", detail_Info_js);
                LogUtils.d(detail_Info_js);

                Gson gson_detail_info = new Gson();
                // A parse failure or a missing message field lands in the catch, which only checks
                // the current tab again.
                try {
                    mLoginInfoDetail = gson_detail_info.fromJson(detail_Info_js, LoginInfoDetail.class);
                    // This code is compared as a string, while the 108 reply's code is an int. Any
                    // code other than "200" is treated as an expired login and opens LoginActivity
                    // without finishing this screen.
                    if (mLoginInfoDetail.code.equals("200")) {
                        PersonInfo.getInstance().setProvice(mLoginInfoDetail.message.provice);
                        PersonInfo.getInstance().setCity(mLoginInfoDetail.message.city);
                        PersonInfo.getInstance().setNickName(mLoginInfoDetail.message.username);
                        PersonInfo.getInstance().setEmail(mLoginInfoDetail.message.email);
                        PersonInfo.getInstance().setShortIntroduce(mLoginInfoDetail.message.description);
                        PersonInfo.getInstance().setPhoneNumber(mLoginInfoDetail.message.mobile);

                        PersonInfo.getInstance().setProfile_image_url(mLoginInfoDetail.message.profile_image_url);//头像

                        // These values are written to preferences as well as to the PersonInfo
                        // singleton.
                        PreferenceUtils.setString(getApplicationContext(), "username", mLoginInfoDetail.message.username);
                        PreferenceUtils.setString(getApplicationContext(), "profile_image_url", mLoginInfoDetail.message.profile_image_url);
                        PreferenceUtils.setString(getApplicationContext(), "ShortIntroduce", mLoginInfoDetail.message.description);
                        PreferenceUtils.setString(getApplicationContext(), "UserId", mLoginInfoDetail.message.id);


                        LogUtils.d(mLoginInfoDetail.message.username);
                    } else {
                        Toast.makeText(getApplicationContext(), "登录时间过期，请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(this, LoginActivity.class);
                        startActivity(intent);
                    }

                } catch (Exception ex) {
                    ((RadioButton) rg_fragment.getChildAt(mPageIndicator)).setChecked(true);
                }


                break;

            case 108:
                String token_json_en = responseInfo.result;
                String token_json = AESUtil.decrypt(token_json_en);
                LogUtils.d(token_json);
                Gson gson3 = new Gson();
                LoginInfo info = gson3.fromJson(token_json, LoginInfo.class);
                // On code 200 the message field holds the new token. It replaces the stored token,
                // and a fresh 105 request is sent with it, so the profile is fetched again under
                // the renewed token.
                if (info.code == 200) {
                    String token = info.message; //登录成功后服务器返回的token

                    PreferenceUtils.setString(getApplicationContext(), "token", token);
                    LoginInfoParams loginInfoParams = new LoginInfoParams();
                    loginInfoParams.token = AESUtil.encrypt(token);
                    //再发送请求获取信息

                    HttpClientUtils.obtain(AdvertiserMainActivity.this, loginInfoParams, this).send();


                }


                break;

            // The whole notice case sits in a try whose catch ignores every error, so a malformed
            // reply leaves the badge as it was.
            case R.id.user_notice:
                //收到推送消息，未读的通知和互动通知
                try {
                    String json_my = responseInfo.result;
                    String jsonMyNotice = AESUtil.decrypt(json_my);
                    Gson gsonNotice = new GsonBuilder().create();

                    NoticeAllReq noticereq = gsonNotice.fromJson(jsonMyNotice, new TypeToken<NoticeAllReq>() {
                    }.getType());
                    // total_number arrives as a string and is parsed into mTotalSize.
                    mTotalSize = Integer.parseInt(noticereq.getMessage().getTotal_number());
                    //从数据库中取出
                    List<NoticeNumber> noticeR = DataSupport.findAll(NoticeNumber.class);

                    if (noticeR != null) {
                        int noticeN = noticeR.size();
                        // When "notice_boolean" is false, the count is 0 or 1 depending on
                        // "ONE_PUSH_TIME". Otherwise it is the total minus the stored NoticeNumber
                        // rows minus "notice_one_number": for example, 12 - 3 - 2 gives 7. An
                        // empty "notice_one_number" keeps the old count.
                        if (!PreferenceUtils.getBoolean(getApplication(), "notice_boolean")) {
                            if (!PreferenceUtils.getBoolean(this, "ONE_PUSH_TIME")) {
                                noticeNumber = 0;
                            } else {
                                noticeNumber = 1;
                            }

                        } else {
                            String noticeOneNumber = PreferenceUtils.getString(getApplication(), "notice_one_number");
                            if (!TextUtils.isEmpty(noticeOneNumber)) {
                                int noticeOne = Integer.parseInt(noticeOneNumber);
                                noticeNumber = mTotalSize - noticeN - noticeOne;
                            }
                        }
                    }

                    notice = String.valueOf(noticeNumber);
                    // The badge is attached to button_home once and reused by later replies.
                    if (badge == null) {
                        badge = new BadgeView(this, button_home);

                    }
                    // With "auto_update" set, the badge is shown at the larger size regardless of
                    // the count. The method then returns before the stored "notice_number" is
                    // compared or updated.
                    if (PreferenceUtils.getBoolean(getApplication(), "auto_update")) {
                        badge.setTextColor(0xFFFB415F);
                        badge.setBadgeBackgroundColor(0xFFFB415F);

                        badge.setTextSize(8);
                        badge.setWidth(32);
                        badge.setHeight(32);

                        badge.setBadgeGravity(Gravity.CENTER_VERTICAL);
                        badge.show();
                        return;
                    }
                    //取出上次存的值
                    String noticeOld = PreferenceUtils.getString(this, "notice_number");

                    // The badge changes only when the count differs from the last stored one.
                    if (!noticeOld.equals(notice)) {
                        //存入偏好设置
                        PreferenceUtils.setString(this, "notice_number", notice);
                        // A count above 0 shows the small badge. A count of zero or less hides
                        // both the badge and button_home.
                        if (!TextUtils.isEmpty(notice)) {
                            if (Integer.parseInt(notice) > 0) {
                                badge.setTextColor(0xFFFB415F);
                                badge.setBadgeBackgroundColor(0xFFFB415F);

                                badge.setTextSize(5);
                                badge.setWidth(25);
                                badge.setHeight(25);

                                badge.setBadgeGravity(Gravity.CENTER_VERTICAL);
                                badge.show();

                            } else {
                                button_home.setVisibility(View.GONE);
                                badge.hide();

                            }
                        } else {
                            button_home.setVisibility(View.GONE);
                            badge.hide();

                        }
                    }
                } catch (Exception e) {
                }

                break;
            // Any other access id checks the tab at mPageIndicator again.
            default:
                ((RadioButton) rg_fragment.getChildAt(mPageIndicator)).setChecked(true);
                break;
        }

    }

    /**
     * 直接finish掉
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEventBus(BaseEventBus.FinishFragment eventBus) {
        // The screen closes only when the event's flag is set.
        if (eventBus.isFinish()) {
            finish();
        }
    }

    /** 切换到节目列表 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void programEventBus(BaseEventBus.ShowProgramList eventBus) {
        // Child 1 is the ProgramListFragment tab. Checking it fires occl, which switches the
        // content.
        if (eventBus.isShowProgramList()) {
            ((RadioButton) rg_fragment.getChildAt(1)).setChecked(true);
        }
    }

    /** 切换到CP列表 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cpEventBus(BaseEventBus.ShowCPList eventBus) {
        // Child 2 is the CPListFragment tab, reached the same way through occl.
        if (eventBus.isShowCPList()) {
            ((RadioButton) rg_fragment.getChildAt(2)).setChecked(true);
        }
    }

    /**
     * Failures are ignored, so a failed request leaves the tabs, profile and badge unchanged.
     */
    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
    }

    @Override
    public void onStart(int accessId) {
    }


    //fragment 之间切换
    public void switchContent(Fragment to) {
        if (mContent != to) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            if (!to.isAdded()) { // 先判断是否被add过
                // commitAllowingStateLoss avoids the exception that a plain commit throws once
                // state has been saved.
                transaction.hide(mContent).add(R.id.fl_lists, to).commitAllowingStateLoss();

            } else {
                transaction.hide(mContent).show(to).commitAllowingStateLoss();

            }
            // mContent tracks the visible fragment so the next switch knows which one to hide.
            mContent = to;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回到前台时刷新通知角标
        checkNoticeNumber();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("MainActivity");
    }

    /**
     * 获取后台通知消息，角标用其total_number
     */
    private void checkNoticeNumber() {
        MyNoticeParams params = new MyNoticeParams();
        // The token and the page number are AES-encrypted, while the platform field is sent as
        // plain "android". Only page 1 is requested.
        params.setToken(AESUtil.encrypt(PreferenceUtils.getString(this, "token")));
        params.setAndroid("android");
        params.setPage(AESUtil.encrypt(String.valueOf(1)));
        HttpClientUtils.obtain(this, params, this).send();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("MainActivity");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreate, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);

    }

}
