/*
 * Hosts four tab fragments that a RadioGroup switches between, and keeps the user's login data and
 * a notice badge current. onCreate builds the fragment list, reusing fragments kept under
 * "flow_tab_<index>" tags. It then checks the tab named by the "page" extra and, when a token is
 * stored, sends the user-info and token-refresh requests. All responses arrive in onSuccess by
 * access id: 108 stores a new token and asks again for user info, 105 saves the user details, and
 * R.id.user_notice updates the badge on button_home. onResume sends the notice request each time.
 * A FinishFragment event closes the activity while it is registered between onCreate and
 * onDestroy.
 */
package com.dorlenia.app.flow.activity;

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
import com.dorlenia.app.BaseEventBus;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.bean.NoticeNumber;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.flow.fragment.DataCenterFragment;
import com.dorlenia.app.flow.fragment.FinancialCenterFragment;
import com.dorlenia.app.flow.fragment.MeCenterFragment;
import com.dorlenia.app.flow.fragment.OrderCenterFragment;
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
 * 商单的主页面
 */
@SuppressLint("HandlerLeak")
public class FlowMainActivity extends BaseActivity implements HttpClientUtils.HttpCallBack {
    /**
     * The position of each fragment must equal the index of its RadioButton in rg_fragment,
     * because the check listener uses that child index to pick from this list.
     */
    List<Fragment> lists = new ArrayList<Fragment>();
    @ViewInject(R.id.home_me_flow)
    private RadioButton home_me_flow;
    @ViewInject(R.id.rg_fragment_flow)
    public RadioGroup rg_fragment;

    public LoginInfoDetail mLoginInfoDetail;
    /**
     * Set from the "page" extra, default 0. It is also the tab that gets re-checked after a failed
     * 105 parse or an unhandled access id.
     */
    int mPageIndicator = 0;//判断用户进入的页面
    /**
     * Starts as a HomeFragment that is not in lists, so the first tab switch always differs from
     * it and goes through a transaction.
     */
    private Fragment mContent = new HomeFragment();
    int screenWidth, screenHeigh;
    boolean systemBoolean = false;
    public static final String KEY_URL = "key_url";
    @ViewInject(R.id.bt3)
    private Button button_home;
    /**
     * Created lazily on the first notice response and attached to button_home.
     */
    private BadgeView badge;
    private int mTotalSize;
    /**
     * Keeps its value between responses. When no branch below assigns it, the previous count (0 at
     * first) is shown again.
     */
    private int noticeNumber;//用户本地记录的消息
    /**
     * String form of noticeNumber. It is compared with the count stored under "notice_number" to
     * decide whether the badge changes.
     */
    private String notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去标题栏
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_main);
        ViewUtils.inject(this);
        // Paired with the unregister in onDestroy, so finishEventBus receives events only while
        // this activity exists.
        EventBus.getDefault().register(this);
        //把4个fragment放入集合

        lists.add(restoreOrCreate(0, new OrderCenterFragment()));
        lists.add(restoreOrCreate(1, new FinancialCenterFragment()));
        lists.add(restoreOrCreate(2, new DataCenterFragment()));
        lists.add(restoreOrCreate(3, new MeCenterFragment()));
        // The listener is attached before the initial setChecked, so checking that button runs
        // switchContent and shows the first tab.
        rg_fragment.setOnCheckedChangeListener(occl);
        // The value must index a RadioButton child of rg_fragment; otherwise getChildAt gives no
        // button to check.
        mPageIndicator = getIntent().getIntExtra("page", 0);
        RadioButton chickBT = (RadioButton) rg_fragment.getChildAt(mPageIndicator);
        chickBT.setChecked(true);
        // 已登录时, 同MainActivity: 用户信息(105)与换取新token(108)回到onSuccess
        String token = PreferenceUtils.getString(getApplicationContext(), "token");
        if (!TextUtils.isEmpty(token)) {
            LoginInfoParams loginInfoParams = new LoginInfoParams();
            // Both requests carry the stored token encrypted with AESUtil. Each response is told
            // apart in onSuccess by its access id.
            loginInfoParams.token = AESUtil.encrypt(token);
            HttpClientUtils.obtain(this, loginInfoParams, this).send();
            ReLoginInfoParams reToken = new ReLoginInfoParams();
            reToken.token = AESUtil.encrypt(token);
            HttpClientUtils.obtain(this, reToken, this).send();
        }
    }

    /**
     * After the activity is recreated, the FragmentManager may still hold a fragment under
     * "flow_tab_<index>". Reusing it avoids a second copy in the container, and the new instance
     * passed in is then dropped. The restored one is hidden at once so that only the tab chosen
     * next is visible. For example, with index 2 restored, the kept DataCenterFragment is
     * returned, hidden.
     */
    private Fragment restoreOrCreate(int index, Fragment created) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag("flow_tab_" + index);
        if (restored == null) {
            return created;
        }
        getSupportFragmentManager().beginTransaction().hide(restored).commit();
        return restored;
    }

    private RadioGroup.OnCheckedChangeListener occl = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Turns the checked button's id into its child position, which is also its index in
            // lists. Position 1 also logs the "main_video_click" analytics event.
            int i = group.indexOfChild(group.findViewById(checkedId));
            if (i == 1) {
                MobclickAgent.onEvent(FlowMainActivity.this, "main_video_click");
            }
            Fragment fragment = lists.get(i);
            switchContent(fragment);

        }

    };

    public void switchContent(Fragment to) {

        // Re-selecting the fragment already shown does nothing.
        if (mContent != to) {

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The first switch to a fragment adds it under the tag "flow_tab_<index>" that
            // restoreOrCreate looks for. Later switches only hide and show.
            // commitAllowingStateLoss lets the commit go through even after state has been saved.
            if (!to.isAdded()) {// 先判断是否被add过
                transaction.hide(mContent) // 隐藏当前的fragment
                        .add(R.id.fl_lists, to, "flow_tab_" + lists.indexOf(to)).commitAllowingStateLoss(); // 添加show
            } else {
                transaction.hide(mContent) // 隐藏当前的fragment
                        .show(to) // 显示展示的Fragment
                        .commitAllowingStateLoss();

            }
            // Recorded only after the transaction, so the next switch hides this fragment.
            mContent = to;
        }
    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> result, int accessId) {
        switch (accessId) {
            case 108:
                String token_json_en = result.result;
                // The token response is AES-encrypted JSON. Only code 200 is acted on, and any
                // other code is ignored.
                String token_json = AESUtil.decrypt(token_json_en);
                Gson gson3 = new Gson();
                LoginInfo info = gson3.fromJson(token_json, LoginInfo.class);
                if (info.code == 200) {
                    // On success, message holds the new token. It replaces the stored one, and
                    // user info is requested again with it, so a 105 response follows.
                    String token = info.message;
                    PreferenceUtils.setString(getApplicationContext(), "token", token);
                    LoginInfoParams loginInfoParams = new LoginInfoParams();
                    loginInfoParams.token = AESUtil.encrypt(token);
                    HttpClientUtils.obtain(FlowMainActivity.this, loginInfoParams, this).send();
                }
                break;
            case 105:
                String detail_Info_en = result.result;
                String detail_Info_js = AESUtil.decrypt(detail_Info_en);
                // The decrypted JSON is stored before parsing, so it is saved even when parsing
                // below fails.
                PreferenceUtils.setString(getApplicationContext(), "LoginInfoDetail", detail_Info_js);
                LogUtils.d(detail_Info_js);
                Gson gson_detail_info = new Gson();
                try {
                    mLoginInfoDetail = gson_detail_info.fromJson(detail_Info_js, LoginInfoDetail.class);
                    // Here code is compared as the string "200". Any other value shows the expiry
                    // toast and opens LoginActivity on top of this one.
                    if (mLoginInfoDetail.code.equals("200")) {
                        // Copies the profile into the PersonInfo singleton. The name, image URL,
                        // introduction and user id also go to preferences so they persist.
                        PersonInfo.getInstance().setProvice(mLoginInfoDetail.message.provice);
                        PersonInfo.getInstance().setCity(mLoginInfoDetail.message.city);
                        PersonInfo.getInstance().setNickName(mLoginInfoDetail.message.username);
                        PersonInfo.getInstance().setEmail(mLoginInfoDetail.message.email);
                        PersonInfo.getInstance().setShortIntroduce(mLoginInfoDetail.message.description);
                        PersonInfo.getInstance().setPhoneNumber(mLoginInfoDetail.message.mobile);
                        PersonInfo.getInstance().setProfile_image_url(mLoginInfoDetail.message.profile_image_url);
                        PreferenceUtils.setString(getApplicationContext(), "username", mLoginInfoDetail.message.username);
                        PreferenceUtils.setString(getApplicationContext(), "profile_image_url", mLoginInfoDetail.message.profile_image_url);
                        PreferenceUtils.setString(getApplicationContext(), "ShortIntroduce", mLoginInfoDetail.message.description);
                        PreferenceUtils.setString(getApplicationContext(), "UserId", mLoginInfoDetail.message.id);
                        LogUtils.d(mLoginInfoDetail.message.username);

                    } else {
                        Toast.makeText(getApplicationContext(), "登录时间过期，请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(FlowMainActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    ((RadioButton) rg_fragment.getChildAt(mPageIndicator)).setChecked(true);
                }
                break;
            // Reached when the access id equals the R.id.user_notice resource id. Any exception in
            // this branch is caught and ignored, so a bad response leaves the badge as it was.
            case R.id.user_notice:
                try {
                    String jsonMy = result.result;
                    String jsonMyNotice = AESUtil.decrypt(jsonMy);
                    Gson gsonNotice = new GsonBuilder().create();
                    NoticeAllReq mNoticeAllReq = gsonNotice.fromJson(jsonMyNotice, new TypeToken<NoticeAllReq>() {
                    }.getType());
                    // total_number arrives as a string and is parsed to int. A non-numeric value
                    // ends the branch in the catch.
                    mTotalSize = Integer.parseInt(mNoticeAllReq.getMessage().getTotal_number());
                    List<NoticeNumber> noticeR = DataSupport.findAll(NoticeNumber.class);
                    if (noticeR != null) {
                        int noticeN = noticeR.size();
                        // With "notice_boolean" false the count is just 0 or 1, set by
                        // "ONE_PUSH_TIME". Otherwise it is total minus locally stored NoticeNumber
                        // rows minus "notice_one_number". For example, 10 − 3 − 2 = 5.
                        if (!PreferenceUtils.getBoolean(getApplication(), "notice_boolean")) {
                            if (!PreferenceUtils.getBoolean(this, "ONE_PUSH_TIME")) {
                                noticeNumber = 0;
                            } else {
                                noticeNumber = 1;
                            }
                        } else {
                            String noticeOneNumber = PreferenceUtils.getString(getApplication(), "notice_one_number");
                            // When "notice_one_number" is empty, noticeNumber keeps its earlier
                            // value.
                            if (!TextUtils.isEmpty(noticeOneNumber)) {
                                int noticeOne = Integer.parseInt(noticeOneNumber);
                                noticeNumber = mTotalSize - noticeN - noticeOne;
                            }
                        }
                    }
                    notice = String.valueOf(noticeNumber);
                    if (badge == null) {
                        badge = new BadgeView(FlowMainActivity.this, button_home);
                    }
                    // With "auto_update" on, the badge is always shown in the larger style (text
                    // 8, 32×32). The stored count and the button visibility are left untouched.
                    if (PreferenceUtils.getBoolean(getApplication(), "auto_update")) {
                        badge.setTextColor(0xFFFB415F);
                        badge.setBadgeBackgroundColor(0xFFFB415F);
                        badge.setTextSize(8);
                        badge.setWidth(32);
                        badge.setHeight(32);
                        badge.setBadgeGravity(Gravity.CENTER_VERTICAL);
                        badge.show();
                    } else {
                        String noticeOld = PreferenceUtils.getString(this, "notice_number");
                        // Nothing changes when the count matches the stored value.
                        if (noticeOld.equals(notice)) {

                        } else {
                            PreferenceUtils.setString(this, "notice_number", notice);
                            if (!TextUtils.isEmpty(notice)) {
                                int number_notice = Integer.parseInt(notice);
                                // A positive count makes button_home visible and shows the smaller
                                // badge (text 5, 25×25). Zero or less hides both the button and
                                // the badge.
                                if (number_notice > 0) {
                                    badge.setTextColor(0xFFFB415F);
                                    badge.setBadgeBackgroundColor(0xFFFB415F);
                                    badge.setTextSize(5);
                                    badge.setWidth(25);
                                    badge.setHeight(25);
                                    badge.setBadgeGravity(Gravity.CENTER_VERTICAL);
                                    button_home.setVisibility(View.VISIBLE);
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
                    }


                } catch (Exception e) {

                }
                break;
            default:
                ((RadioButton) rg_fragment.getChildAt(mPageIndicator)).setChecked(true);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回到前台时刷新通知角标
        checkNoticeNumber();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Unregistering before the superclass teardown keeps events from reaching a destroyed
        // activity.
        super.onDestroy();
    }

    /**
     * 获取后台通知消息，角标用其total_number
     */
    private void checkNoticeNumber() {
        MyNoticeParams params = new MyNoticeParams();
        // Token and page number are sent AES-encrypted, while the platform field is sent as plain
        // "android". The badge uses page 1.
        params.setToken(AESUtil.encrypt(PreferenceUtils.getString(this, "token")));
        params.setAndroid("android");
        params.setPage(AESUtil.encrypt(String.valueOf(1)));
        HttpClientUtils.obtain(this, params, this).send();
    }

    /**
     * Failures are ignored for every request, so user data and the badge keep their last values.
     */
    @Override
    public void onFailure(HttpException error, String msg, int accessId) {

    }

    /**
     * 接收eventbus的关闭事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishEventBus(BaseEventBus.FinishFragment eventBus) {
        // Delivered on the main thread, so finish runs on the UI thread. An event with isFinish
        // false is ignored.
        if (eventBus.isFinish()) {
            finish();
        }

    }
}
