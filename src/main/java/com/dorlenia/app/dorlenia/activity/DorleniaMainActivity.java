/*
 * Hosts the app's main screen: a radio group that swaps four tab fragments inside one container,
 * plus the network, push and analytics setup done at launch. onCreate starts push registration,
 * sends a token-based profile refresh when a saved token exists, requests the opening banner and
 * asks for runtime permissions. Every HTTP reply comes back to onSuccess, which branches on the
 * access id: it caches the user profile, stores a renewed token and sends it on, updates the
 * notice badge, or shows the banner dialog at most once per server-given cycle. The radio listener
 * and switchContent share mContent to track which fragment is visible.
 */
package com.dorlenia.app.dorlenia.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import com.umeng.message.UmengRegistrar;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.activity.IndexCorousel;
import com.dorlenia.app.activity.LoginActivity;
import com.dorlenia.app.activity.DorleniaFixActivity;
import com.dorlenia.app.bean.BannerInfo;
import com.dorlenia.app.bean.NoticeNumber;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.fragment.CommunityFragment;
import com.dorlenia.app.fragment.HomeFragment;
import com.dorlenia.app.fragment.MeFragment;
import com.dorlenia.app.fragment.VideoFragment;
import com.dorlenia.app.listener.IPermission;
import com.dorlenia.app.modelList.BannerReq;
import com.dorlenia.app.modelList.LoginInfo;
import com.dorlenia.app.modelList.LoginInfoDetail;
import com.dorlenia.app.modelList.NoticeAllReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.BannerParams;
import com.dorlenia.app.params.LoginInfoParams;
import com.dorlenia.app.params.ReLoginInfoParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.UIManager;
import com.dorlenia.app.view.BadgeView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

/**
 * 主界面
 * 
 */
@SuppressLint("HandlerLeak")

public class DorleniaMainActivity extends BaseActivity implements HttpClientUtils.HttpCallBack {
	/**
	 * Anchor view for the notice BadgeView; it is hidden when the notice count is not positive.
	 */
	@ViewInject(R.id.bt3)
	private Button button_home;
	public static final String KEY_URL = "key_url";
	/**
	 * Static handle to the live activity; onDestroy clears it only when it still points at this
	 * instance.
	 */
	public static DorleniaMainActivity instance;
	@ViewInject(R.id.home_service)
	private RadioButton rb_home;
	/**
	 * Built lazily the first time a notice reply arrives and reused after that.
	 */
	private BadgeView badge;
	private String videoId;
	private PushAgent mPushAgent;

	@ViewInject(R.id.rg_fragment)
	public RadioGroup rg_fragment;
	public LoginInfoDetail mLoginInfoDetail;
	/**
	 * Tab fragments in the same order as the radio buttons, so a child index of rg_fragment is
	 * also an index into this list.
	 */
	List<Fragment> lists = new ArrayList<Fragment>();
	/**
	 * Tab index taken from the "page" intent extra; it defaults to 0 and must be a valid child
	 * index of rg_fragment.
	 */
	int mPageIndicator = 0;
	private int mTotalSize;
	private String notice;
	/**
	 * Kept as a field, so when neither notice branch below assigns it, the previous count is
	 * reused.
	 */
	private int noticeNumber;
	int screenHeigh;
	int screenWidth;
	/**
	 * Mirrors the "systemTime_boolean" preference, which records whether the banner has already
	 * been shown once.
	 */
	boolean systemBoolean=false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which is why this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_main);
		// A missing or empty token means no logged-in user, so no profile refresh is sent.
		String token = PreferenceUtils.getString(getApplicationContext(),
				"token");
		if (token != null && !token.equals("")) {
			LoginInfoParams loginInfoParams = new LoginInfoParams();
			loginInfoParams.token = AESUtil.encrypt(token);
			HttpClientUtils.obtain(DorleniaMainActivity.this, loginInfoParams,
					DorleniaMainActivity.this).send();
		}
		instance = this;
		// 无参数方法初始化推送服务
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setNotificationPlaySound(1);
		mPushAgent.onAppStart();
		// 每次程序启动 数据推送服务在友盟的统计中显示（开启/关闭）状态，对app的正常推送没有影响。为了数据统计更加准确，建议加上这句调用。

		mPushAgent.enable();
		// The Umeng registration id is stored under "device_token" in preferences for use
		// elsewhere in the app.
		String device_token = UmengRegistrar.getRegistrationId(this);
		Log.d("test---device_token", device_token);
		PreferenceUtils.setString(getApplicationContext(), "device_token",
				device_token);
		LogUtils.d(device_token);
		// Fills the @ViewInject fields; rg_fragment stays null until this runs, so the listener
		// and tab setup must follow it.
		ViewUtils.inject(this);

		lists.add(new HomeFragment());
		lists.add(new VideoFragment());
		lists.add(new CommunityFragment());
		lists.add(new MeFragment());

		// The listener must be attached before the radio button is checked, so checking the start
		// tab also shows its fragment through switchContent.
		rg_fragment.setOnCheckedChangeListener(occl);
		// 读取要显示的页面下标
		mPageIndicator = getIntent().getIntExtra("page", 0);
		LogUtils.d(mPageIndicator + "");
		// With a token, a token-renewal request is sent as well; both branches then check the same
		// start tab.
		if (token != null && !token.equals("")) {
			ReLoginInfoParams reToken = new ReLoginInfoParams();
			reToken.token = AESUtil.encrypt(token);
			HttpClientUtils.obtain(DorleniaMainActivity.this, reToken,
					DorleniaMainActivity.this).send();

			LoginInfoParams loginInfoParams = new LoginInfoParams();
			loginInfoParams.token = AESUtil.encrypt(token);

			((RadioButton) rg_fragment.getChildAt(mPageIndicator)).setChecked(
					true);

		} else {

			((RadioButton) rg_fragment.getChildAt(mPageIndicator)).setChecked(
					true);
		}
		// Opens or creates the LitePal database that the notice-count branch later reads with
		// DataSupport.
		Connector.getDatabase();

		videoId = getIntent().getStringExtra(KEY_URL);
		if (!TextUtils.isEmpty(videoId)) {
		}

		initDateBanner();
		// The requested permissions are passed to BaseActivity's helper; the listener below
		// ignores both the granted and the denied result.
		final String[] permission = {
				Manifest.permission.CAMERA,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.SYSTEM_ALERT_WINDOW,
				Manifest.permission.WRITE_SETTINGS,
				Manifest.permission.READ_PHONE_STATE };
		this.requestRunTimePermission(permission, new PermisionListenr());
	}

	/**
	 * Empty permission callback: neither outcome changes the screen.
	 */
	private class PermisionListenr implements
			IPermission {
		@Override
		public void onGranted() {

		}

		@Override
		public void onDenied(List<String> deniedPermission) {

		}
	}

	/**
	 * Neither calls the superclass nor writes to outState, so no view or fragment state is stored
	 * for a later recreation.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	/**
	 * Caches the screen size for sizing the banner dialog, then asks for the opening banner; the
	 * reply arrives in onSuccess.
	 */
	private void initDateBanner() {
		int[] scress = UIManager.getScreenSize(this);
		screenWidth = scress[0];
		screenHeigh = scress[1];

		BannerParams bParams = new BannerParams();
		bParams.setAndroid("android");
		// The banner type is sent encrypted, as are the tokens in the other requests.
		String banner = AESUtil.encrypt("open_banner");
		bParams.setType(banner);
		HttpClientUtils.obtain(DorleniaMainActivity.this, bParams,
				DorleniaMainActivity.this).send();
	}

	@Override
	public void onStart(int accessId) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// Each reply body is AES-decrypted before Gson parses it; the accessId tells which request
		// the reply belongs to.
		switch (accessId) {
		// Profile reply: the decrypted JSON is cached under "LoginInfoDetail", and on code "200"
		// the fields are copied into the PersonInfo singleton and into preferences.
		case 105:
			String detail_Info_en = responseInfo.result;
			String detail_Info_js = AESUtil.decrypt(detail_Info_en);

			PreferenceUtils.setString(getApplicationContext(),
					"LoginInfoDetail", detail_Info_js);
			LogUtils.d(detail_Info_js);
			Gson gson_detail_info = new Gson();
			try {
				mLoginInfoDetail = gson_detail_info.fromJson(detail_Info_js,
						LoginInfoDetail.class);
				// Any other code counts as an expired session, so LoginActivity is opened; a parse
				// failure only re-checks the current tab.
				if (mLoginInfoDetail.code.equals("200")) {
					// 通过登陆接口将个人信息存进实体类
					PersonInfo.getInstance().setProvice(
							mLoginInfoDetail.message.provice);
					PersonInfo.getInstance()
							.setCity(mLoginInfoDetail.message.city);
					PersonInfo.getInstance().setNickName(
							mLoginInfoDetail.message.username);
					PersonInfo.getInstance().setEmail(
							mLoginInfoDetail.message.email);
					PersonInfo.getInstance().setShortIntroduce(
							mLoginInfoDetail.message.description);
					PersonInfo.getInstance().setPhoneNumber(
							mLoginInfoDetail.message.mobile);
					PersonInfo.getInstance().setProfile_image_url(
							mLoginInfoDetail.message.profile_image_url);

					PreferenceUtils.setString(getApplicationContext(),
							"username", mLoginInfoDetail.message.username);
					PreferenceUtils.setString(getApplicationContext(),
							"profile_image_url",
							mLoginInfoDetail.message.profile_image_url);
					PreferenceUtils.setString(getApplicationContext(),
							"ShortIntroduce",
							mLoginInfoDetail.message.description);
					PreferenceUtils.setString(getApplicationContext(),
							"UserId", mLoginInfoDetail.message.id);
					LogUtils.d(mLoginInfoDetail.message.username);
				} else {
					Toast.makeText(getApplicationContext(), "登录时间过期，请重新登录",
							Toast.LENGTH_SHORT).show();
					// 重新登录
					Intent intent = new Intent(DorleniaMainActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
			} catch (Exception e) {
				((RadioButton) rg_fragment.getChildAt(mPageIndicator))
						.setChecked(true);
			}

			break;
		// Notice reply: works out how many notices are unread and updates the badge on
		// button_home; any exception here is swallowed.
		case R.id.user_notice:


		    try {
				String jsonMyNotice = AESUtil.decrypt(responseInfo.result);
				Gson gsonNotice = new GsonBuilder().create();
				NoticeAllReq noticeR = gsonNotice.fromJson(jsonMyNotice,
						new TypeToken<NoticeAllReq>() {
				}.getType());
				String total_number = noticeR.getMessage().getTotal_number();
				mTotalSize = Integer.parseInt(total_number);

				// Notices already stored locally are subtracted from the server total.
				List<NoticeNumber> noticeRe = DataSupport.findAll(NoticeNumber.class);
				if (noticeRe != null) {
					int noticeN= noticeRe.size();
                    // Without the "notice_boolean" flag the count is 0 or 1, depending on
                    // "ONE_PUSH_TIME", rather than being computed.
                    if (!PreferenceUtils.getBoolean(getApplication(), "notice_boolean")) {
						if(!PreferenceUtils.getBoolean(DorleniaMainActivity.this, "ONE_PUSH_TIME")){
							noticeNumber =0;
						}else {
							noticeNumber =1;
						}
					}else{
						String noticeOneNumber = PreferenceUtils.getString(getApplication(),"notice_one_number");
						if (!TextUtils.isEmpty(noticeOneNumber)) {
							int noticeOne = Integer.parseInt(noticeOneNumber);

							// Example: a total of 10, 3 stored rows and "notice_one_number" 2 give
							// 10 - 3 - 2 = 5 unread.
							noticeNumber =mTotalSize - noticeN - noticeOne;
						}
					}
				}
				notice = String.valueOf(noticeNumber);
				if (badge==null){
					badge = new BadgeView(this, button_home);
				}

				// With "auto_update" set, the larger badge is shown whatever the count is.
				if (PreferenceUtils.getBoolean(getApplication(),"auto_update")){

                     badge.setTextColor(0xfffb415f);
                     badge.setBadgeBackgroundColor(0xfffb415f);
                     badge.setTextSize(8);
                     badge.setWidth(32);
                     badge.setHeight(32);
                     badge.setBadgeGravity(Gravity.CENTER_VERTICAL);
                     badge.show();

				}else{
					// 读取上次保存的通知数
					String noticeOld = PreferenceUtils.getString(
							this, "notice_number");
					// The badge only changes when the count differs from the last saved value.
					// Otherwise it is left as it is.
					if (!noticeOld.equals(notice)) {
						PreferenceUtils.setString(this,
								"notice_number", notice);

						// A count of 0 or less hides both the badge and its anchor button.
						if (!TextUtils.isEmpty(notice)) {
							if (Integer.parseInt(notice) > 0) {
								badge.setTextColor(0xfffb415f);
								badge.setBadgeBackgroundColor(0xfffb415f);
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
				}
			}catch (Exception e){

			}
		    break;
		// Token renewal reply: on code 200 the new token replaces the stored one and is sent
		// straight away in a new profile request.
		case 108:
			String token_json = AESUtil.decrypt(responseInfo.result);
			Gson gson3 = new Gson();
			LoginInfo info = gson3.fromJson(token_json, LoginInfo.class);
			if (info.code == 200) {
				String token = info.message;
				PreferenceUtils.setString(getApplicationContext(), "token",
						token);
				LoginInfoParams loginInfoParams = new LoginInfoParams();
				loginInfoParams.token = AESUtil.encrypt(token);
				HttpClientUtils.obtain(DorleniaMainActivity.this,
						loginInfoParams, DorleniaMainActivity.this).send();
			}
			break;
		// Banner reply: only the first banner in the list is used, and only when it has a
		// non-empty cycle value.
		case 130:
			String banners = AESUtil.decrypt(responseInfo.result);
			final Gson gson = new GsonBuilder().create();
			BannerReq bannerReq = gson.fromJson(banners,
					new TypeToken<BannerReq>() {
					}.getType());
			if (bannerReq.code == 200) {
				List<BannerInfo> bannerInfos = bannerReq.message.getList();
				if (bannerInfos != null && bannerInfos.size() != 0) {
				final BannerInfo bannerInfo = bannerInfos.get(0);

					if (bannerInfo != null) {
					   if (!TextUtils.isEmpty(bannerInfo.getCycle())) {
						   systemBoolean = PreferenceUtils.getBoolean(this,"systemTime_boolean");
						   long systemTime = System.currentTimeMillis();
						   // First time ever: the current time is saved and the dialog is shown at
						   // once.
						   if(!systemBoolean){
							   PreferenceUtils.setString(this, "systemTime",
									   String.valueOf(systemTime));
							   PreferenceUtils.setBoolean(this,"systemTime_boolean",true);
							   showAlertBannerDialog(bannerInfo);
						   }else {

							   // The cycle is read as hours; for example, "24" gives 24 ×
							   // 3,600,000 = 86,400,000 ms.
							   long date = 60 * 60 * 1000
									   * Long.parseLong(bannerInfo.getCycle());
							   long dateTimes = Long.parseLong(PreferenceUtils.getString(this,"systemTime"));
							   // The banner shows again only once a full cycle has passed since
							   // the last showing, and the saved time is then moved to now.
							   if(systemTime >= (date +dateTimes)){
								   PreferenceUtils.setString(this, "systemTime",
										   String.valueOf(systemTime));
								   showAlertBannerDialog(bannerInfo);
							   }
						   }

					   }
				   }
				}
			}
			break;
		// Unknown access ids only re-check the current tab.
		default:
			((RadioButton) rg_fragment.getChildAt(mPageIndicator))
					.setChecked(true);
			break;
		}

	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {

	}

	private RadioGroup.OnCheckedChangeListener occl = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The checked button's position among the group's children picks the fragment;
			// position 1 also logs an analytics event.
			int index = group.indexOfChild(group.findViewById(checkedId));
			if (index == 1) {
				MobclickAgent.onEvent(DorleniaMainActivity.this,
						"main_video_click");;
			}
			Fragment fragment = lists.get(index);
			switchContent(fragment);
		}

	};
	/**
	 * Starts as a HomeFragment separate from lists.get(0), so the first switchContent call always
	 * runs a transaction.
	 */
	private Fragment mContent = new HomeFragment();

	/**
	 * Hides the current fragment and adds or shows the target, so tab fragments keep their views
	 * instead of being recreated.
	 */
	public void switchContent(Fragment to) {
		if (mContent != to) { // 检查是否是已经承载的内容
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			// A fragment is added to fl_lists only on its first visit; later visits only show it.
			if (!to.isAdded()) { // 先判断是否被add过
				transaction.hide(mContent).add(R.id.fl_lists, to)
						.commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				transaction.hide(mContent).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
			}
			// Updating mContent after the commit is what lets the next switch hide the right
			// fragment.
			mContent = to;
		}
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MainActivity"); // 统计页面
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MainActivity");
	}

	/**
	 * Time of the last back press that showed the exit prompt; 0 means none yet.
	 */
	private long exitTime = 0;

	public void onBackPressed() {

		// Two back presses within 2000 ms exit: the first shows a toast and records the time, and
		// the second finishes and ends the process.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(DorleniaMainActivity.this, "再按一次退出程序",
					Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against clearing a newer instance that has already replaced this one.
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * 弹出广告横幅对话框
	 */

	private void showAlertBannerDialog(final BannerInfo bannerInfo) {
		// The cover is a numeric image id; an empty cover means no dialog.
		String cover = bannerInfo.getCover();
		if (TextUtils.isEmpty(cover)) {
			return;
		}
		int imageBannerId = Integer.parseInt(cover);
		// The image is requested at three quarters of the screen width and two thirds of its
		// height; for example, 1080×1920 gives 810×1280.
		int width = screenWidth*3/4;
		int height = screenHeigh*2/3;
		String url = ImageUtils.getImageUrl(imageBannerId, "", width,
				height, "20");
		View view = View.inflate(this, R.layout.pop_banner, null);
		final Dialog dialog = UIManager.getActionBannerSheet(this, view,
				Gravity.CENTER);
		ImageView iv_banner_home = (ImageView) view
				.findViewById(R.id.iv_banner_home);

		// Picasso shows bg_none until the banner image loads.
		PicassoUtils.loadImageViewHolder(this, url, R.drawable.bg_none,
				iv_banner_home);
		iv_banner_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(DorleniaMainActivity.this, "main_banner_click");;
				// Clicking the image closes the dialog first; a "wap" link opens
				// DorleniaFixActivity with the URL, a "post" link opens IndexCorousel with the
				// post id and title, and "video" does nothing.
				String skip_type = bannerInfo.getSkip_type();
				dialog.dismiss();
				if (skip_type.equals("wap")) {
					Intent intent = new Intent(
							DorleniaMainActivity.this,
							DorleniaFixActivity.class);
					intent.putExtra("key_url", bannerInfo.getWap());
					startActivity(intent);
				} else if (skip_type.equals("post")) {
					Intent intent = new Intent(
							DorleniaMainActivity.this,
							IndexCorousel.class);
					intent.putExtra("key_url",
							bannerInfo.getPost_id());
					intent.putExtra("title",
							bannerInfo.getTitle());
					startActivity(intent);
				} else if (skip_type.equals("video")) {

				}

			}
		});
		view.findViewById(R.id.iv_banner_home_dismiss).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}
}
