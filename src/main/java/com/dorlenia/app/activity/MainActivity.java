/*
 * Hosts the app's main screen: four tab fragments switched by a radio group, plus network work run
 * when the screen starts and each time it resumes. Requests go out through HttpClientUtils with
 * this activity as the callback, and onSuccess sorts each reply by accessId, decrypts it with
 * AESUtil and parses it with Gson. The stored token drives two startup calls that refresh user
 * details into PersonInfo and preferences. A banner reply may open a timed popup dialog. A
 * notice-count reply, requested from onResume, sets a badge on button_home.
 */
package com.dorlenia.app.activity;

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
import com.dorlenia.app.bean.BannerInfo;
import com.dorlenia.app.bean.NoticeNumber;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.fragment.HomeFragment;
import com.dorlenia.app.fragment.MeFragment;
import com.dorlenia.app.listener.IPermission;
import com.dorlenia.app.modelList.BannerReq;
import com.dorlenia.app.modelList.LoginInfo;
import com.dorlenia.app.modelList.LoginInfoDetail;
import com.dorlenia.app.modelList.NoticeAllReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.BannerParams;
import com.dorlenia.app.params.LoginInfoParams;
import com.dorlenia.app.params.MyNoticeParams;
import com.dorlenia.app.params.ReLoginInfoParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.UIManager;
import com.dorlenia.app.view.BadgeView;
import com.dorlenia.app.dorlenia.fragment.ClientVoicesFragment;
import com.dorlenia.app.dorlenia.fragment.DorleniaOfficialFragment;
import com.dorlenia.app.dorlenia.fragment.DorleniaXFragment;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.tablemanager.Connector;

@SuppressLint("HandlerLeak")
public class MainActivity extends BaseActivity implements HttpClientUtils.HttpCallBack {
	/**
	 * Intent extra key that onCreate reads and the banner dialog writes when it opens other
	 * screens.
	 */
	public static final String KEY_URL = "key_url";
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points to the activity being
	 * destroyed, so a newer instance is not cleared by an older one.
	 */
	public static MainActivity instance;

	@ViewInject(R.id.home_service)
	private RadioButton rb_home;

	@ViewInject(R.id.rg_fragment)
	public RadioGroup rg_fragment;

	@ViewInject(R.id.bt3)
	private Button button_home;
	/**
	 * Tab fragments in radio-button order: index i here is shown when child i of rg_fragment is
	 * checked.
	 */
	List<Fragment> lists = new ArrayList<Fragment>();

	public LoginInfoDetail mLoginInfoDetail;

	// 页面索引标签
	int mPageIndicator = 0;
	/**
	 * Starts as a HomeFragment that is not in lists, so the first tab selection always differs
	 * from it and runs a transaction.
	 */
	private Fragment mContent = new HomeFragment();

	/**
	 * Filled by initDateBanner and used later to size the banner popup.
	 */
	int screenWidth;
	int screenHeigh;

	boolean systemBoolean = false;
	private BadgeView badge;

	private String notice;
	private int noticeNumber;
	private int mTotalSize;
	private String videoId;
	private PushAgent mPushAgent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		setContentView(R.layout.activity_main);
		// 取出token，判断是否已登录
		String token = PreferenceUtils.getString(getApplicationContext(), "token");
		// Both null and empty mean no stored login, so no request is sent.
		if (token != null && !token.equals("")) {
			LoginInfoParams loginInfoParams = new LoginInfoParams();
			loginInfoParams.token = AESUtil.encrypt(token);
			HttpClientUtils.obtain(this, loginInfoParams, this).send();
		}
		instance = this;

		mPushAgent = PushAgent.getInstance(this);

		mPushAgent.setNotificationPlaySound(1);

		mPushAgent.onAppStart();
		// 开启推送
		mPushAgent.enable();
		String device_token = UmengRegistrar.getRegistrationId(this);
		Log.d("test---device_token", device_token);

		// 将device_token写入缓存区
		PreferenceUtils.setString(getApplicationContext(), "device_token", device_token);
		LogUtils.d(device_token);
		// Injection must come before rg_fragment and button_home are used below, or those fields
		// stay null.
		ViewUtils.inject(this);
		lists.add(new DorleniaOfficialFragment());
		lists.add(new DorleniaXFragment());
		lists.add(new ClientVoicesFragment());
		lists.add(new MeFragment());

		// The listener is attached before the initial setChecked calls so that checking a tab also
		// shows its fragment.
		rg_fragment.setOnCheckedChangeListener(occl);
		// Defaults to 0, so the first tab is checked when the intent has no "page" extra.
		mPageIndicator = getIntent().getIntExtra("page", 0);
		LogUtils.d("" + mPageIndicator);

		token = PreferenceUtils.getString(getApplicationContext(), "token");
		// 判断是否是已登录状态
		if (token != null && !token.equals("")) {
			// 获得token请求信息
			ReLoginInfoParams reToken = new ReLoginInfoParams();
			reToken.token = AESUtil.encrypt(token);
			HttpClientUtils.obtain(this, reToken, this).send();
			LoginInfoParams loginInfoParams = new LoginInfoParams();
			loginInfoParams.token = AESUtil.encrypt(token);
			((RadioButton) rg_fragment.getChildAt(mPageIndicator)).setChecked(true);

		} else {
			((RadioButton) rg_fragment.getChildAt(mPageIndicator)).setChecked(true);
		}

		// 调用MESSAGE数据库
		Connector.getDatabase();
		videoId = getIntent().getStringExtra(KEY_URL);
		if (!TextUtils.isEmpty(videoId)) {
		}
		// Also stores the screen size that showAlertBannerDialog needs, so this must run before
		// any banner reply arrives.
		initDateBanner();
		String[] permission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SYSTEM_ALERT_WINDOW,
				Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_PHONE_STATE};
		requestRunTimePermission(permission, new PermisionListenr());
	}

	private class PermisionListenr implements IPermission {

		@Override
		public void onGranted() {

		}

		@Override
		public void onDenied(List<String> deniedPermission) {

		}
	}

	/**
	 * Not calling super leaves the bundle empty, so nothing is restored if the activity is
	 * recreated.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	private void initDateBanner() {
		// 初始化显示
		int[] scress = UIManager.getScreenSize(this);
		screenWidth = scress[0];
		screenHeigh = scress[1];
		BannerParams bParams = new BannerParams();
		bParams.setAndroid("android");
		// The banner type is sent encrypted, like the token, while the platform flag is sent as
		// plain text.
		String banner = AESUtil.encrypt("open_banner");
		bParams.setType(banner);
		HttpClientUtils.obtain(this, bParams, this).send();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// Each case handles one request's reply; the reply body is AES-encrypted JSON.
		switch (accessId) {

			case 105:
				String detail_Info_en = responseInfo.result;
				String detail_Info_js = AESUtil.decrypt(detail_Info_en);
				// The decrypted JSON is stored before parsing, so it is saved even when parsing
				// fails.
				PreferenceUtils.setString(getApplicationContext(), "LoginInfoDetail", detail_Info_js);
				LogUtils.d(detail_Info_js);

				// 解析后台返回的consumer数据
				Gson gson_detail_info = new Gson();
				try {
					mLoginInfoDetail = gson_detail_info.fromJson(detail_Info_js, LoginInfoDetail.class);
					// Here code is compared as a string, unlike case 108 and case 130, which
					// compare it as an int.
					if (mLoginInfoDetail.code.equals("200")) {
						PersonInfo.getInstance().setProvice(mLoginInfoDetail.message.provice);
						PersonInfo.getInstance().setCity(mLoginInfoDetail.message.city);
						PersonInfo.getInstance().setNickName(mLoginInfoDetail.message.username);
						PersonInfo.getInstance().setEmail(mLoginInfoDetail.message.email);
						PersonInfo.getInstance().setShortIntroduce(mLoginInfoDetail.message.description);
						PersonInfo.getInstance().setPhoneNumber(mLoginInfoDetail.message.mobile);
						PersonInfo.getInstance().setProfile_image_url(mLoginInfoDetail.message.profile_image_url);
						PreferenceUtils.setString(getApplicationContext(), "username", mLoginInfoDetail.message.username);
						PreferenceUtils.setString(getApplicationContext(), "profile_image_url",
								mLoginInfoDetail.message.profile_image_url);
						PreferenceUtils.setString(getApplicationContext(), "ShortIntroduce",
								mLoginInfoDetail.message.description);

						PreferenceUtils.setString(getApplicationContext(), "UserId", mLoginInfoDetail.message.id);
						LogUtils.d(mLoginInfoDetail.message.username);
					} else {
						// Any code other than "200" is treated as an expired login and opens the
						// login screen.
						Toast.makeText(getApplicationContext(), "登录时间过期，请重新登录", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(MainActivity.this, LoginActivity.class);
						startActivity(intent);
					}
				} catch (Exception e) {
					((RadioButton) rg_fragment.getChildAt(mPageIndicator)).setChecked(true);
				}
				break;

			case 108:
				String token_json = AESUtil.decrypt(responseInfo.result);
				Gson gson3 = new Gson();
				LoginInfo info = gson3.fromJson(token_json, LoginInfo.class);
				// On success message holds a new token; it replaces the stored one and is used at
				// once for a fresh user-detail request.
				if (info.code == 200) {

					String token = info.message;
					PreferenceUtils.setString(getApplicationContext(), "token", token);
					LoginInfoParams loginInfoParams = new LoginInfoParams();
					loginInfoParams.token = AESUtil.encrypt(token);
					HttpClientUtils.obtain(this, loginInfoParams, this).send();
				}

				break;

			case R.id.user_notice:
				try {
					String jsonMyNotice = AESUtil.decrypt(responseInfo.result);
					Gson gsonNotice = new GsonBuilder().create();
					NoticeAllReq noticeAllReq = gsonNotice.fromJson(jsonMyNotice, new TypeToken<NoticeAllReq>() {
					}.getType());
					// Total notices from the server; the read count stored in the NoticeNumber
					// table is subtracted from it below.
					mTotalSize = Integer.parseInt(noticeAllReq.getMessage().getTotal_number());
					// 取出数据库中已读的消息数量
					List<NoticeNumber> noticeR = DataSupport.findAll(NoticeNumber.class);
					if (noticeR != null) {
						int noticeN = noticeR.size();

						boolean noticeBooleaen = PreferenceUtils.getBoolean(getApplication(), "notice_boolean");
						// Before notice_boolean is set, the count is just 0 or 1 depending on
						// ONE_PUSH_TIME.
						if (!noticeBooleaen) {
							boolean onePushTime = PreferenceUtils.getBoolean(this, "ONE_PUSH_TIME");
							if (!onePushTime) {
								noticeNumber = 0;
							} else {
								noticeNumber = 1;
							}
						} else {
							String noticeOneNumber = PreferenceUtils.getString(getApplication(), "notice_one_number");
							if (!TextUtils.isEmpty(noticeOneNumber)) {
								int noticeOne = Integer.parseInt(noticeOneNumber);
								// Example: total 10, 3 stored read rows and notice_one_number "2"
								// give 10 - 3 - 2 = 5. If that preference is empty, noticeNumber
								// keeps its previous value.
								noticeNumber = mTotalSize - noticeN - noticeOne;
							}
						}
					}
					notice = String.valueOf(noticeNumber);
					if (badge == null) {
						// Created once and reused by later replies, since each onResume requests
						// the count again.
						badge = new BadgeView(this, button_home);
					}

					boolean updateBoolean = PreferenceUtils.getBoolean(getApplication(), "auto_update");
					// With auto_update set, the badge is shown at a larger size whatever the count
					// is.
					if (updateBoolean) {
						badge.setTextColor(0xFFFB415F);
						badge.setBadgeBackgroundColor(0xFFFB415F);
						badge.setTextSize(8);
						badge.setWidth(32);
						badge.setHeight(32);
						badge.setBadgeGravity(Gravity.CENTER_VERTICAL);
						badge.show();
					} else {
						// 如果已读过，则不再显示notice
						String noticeOld = PreferenceUtils.getString(this, "notice_number");

						// Nothing changes when the count equals the last stored value.
						// Otherwise the new count is stored and the badge is
						// shown or hidden. Any exception in this case is swallowed, leaving the
						// badge as it was.
						if (notice.equals(noticeOld)) {

						} else {
							PreferenceUtils.setString(this, "notice_number", notice);
							// 显示红点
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
									// A zero or negative count hides both the badge and the button
									// it sits on.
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
			case 130:
				String banners = AESUtil.decrypt(responseInfo.result);
				Gson gson = new GsonBuilder().create();
				BannerReq bannerReq = gson.fromJson(banners, new TypeToken<BannerReq>() {
				}.getType());
				if (bannerReq.code == 200) {
					// Only the first banner in the list is used.
					List<BannerInfo> bannerInfos = bannerReq.message.getList();
					if (bannerInfos == null || bannerInfos.size() == 0)
						return;
					BannerInfo bannerInfo = bannerInfos.get(0);
					if (bannerInfo != null) {
						if (!TextUtils.isEmpty(bannerInfo.getCycle())) {
							systemBoolean = PreferenceUtils.getBoolean(this, "systemTime_boolean");
							long systemTime = System.currentTimeMillis();
							// The first banner with a cycle ever seen is shown at once, and that
							// moment is stored as the start time.
							if (!systemBoolean) {
								PreferenceUtils.setString(this, "systemTime", String.valueOf(systemTime));
								PreferenceUtils.setBoolean(this, "systemTime_boolean", true);
								showAlertBannerDialog(bannerInfo);
							} else {
								// 设置时间
								long date = Long.parseLong(bannerInfo.getCycle()) * 60 * 60 * 1000;
								long dateTimes = Long.parseLong(PreferenceUtils.getString(this, "systemTime"));
								if (systemTime >= (date + dateTimes)) {
									// The stored time is reset only when the banner is shown
									// again, so each cycle counts from the last showing.
									PreferenceUtils.setString(this, "systemTime", String.valueOf(systemTime));
									showAlertBannerDialog(bannerInfo);
								}
							}
						}
					}
				}
				break;
			default:
				((RadioButton) rg_fragment.getChildAt(mPageIndicator)).setChecked(true);
				break;
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
	}

	@Override
	public void onStart(int accessId) {
	}

	private RadioGroup.OnCheckedChangeListener occl = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The position of the checked child in the group selects the fragment, so it must lie
			// within 0 to 3 to index lists.
			int index = group.indexOfChild(group.findViewById(checkedId));

			// Index 1 is the second tab, which sends an analytics click event.
			if (index == 1) {
				MobclickAgent.onEvent(MainActivity.this, "main_video_click");
			}
			Fragment fragment = lists.get(index);
			switchContent(fragment);
		}
	};

	public void switchContent(Fragment to) {
		// Tabs are hidden and shown rather than replaced, so each fragment is added once and keeps
		// its views.
		if (mContent != to) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			if (!to.isAdded()) { // 先判断是否被add过
				// Allowing state loss lets the commit go through even after the activity has saved
				// its state.
				transaction.hide(mContent).add(R.id.fl_lists, to).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				transaction.hide(mContent).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
			}
			mContent = to;
		}
	}

	private long exitTime = 0;

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the badge count is refreshed whenever the screen comes back to
		// the front.
		checkNoticeNumber();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MainActivity"); // activity name
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MainActivity");
	}

	@Override
	public void onBackPressed() {
		// exitTime starts at 0, so the first press always shows the toast; a second press within
		// 2000 ms exits.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	private void checkNoticeNumber() {
		MyNoticeParams params = new MyNoticeParams();
		String token = PreferenceUtils.getString(this, "token");
		String tokenGroup = AESUtil.encrypt(token);
		// Only page 1 is requested; the notice case reads just its total_number.
		String mpage = AESUtil.encrypt(String.valueOf(1));
		params.setToken(tokenGroup);
		params.setAndroid("android");
		params.setPage(mpage);
		HttpClientUtils.obtain(this, params, this).send();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	private void showAlertBannerDialog(final BannerInfo bannerInfo) {
		String cover = bannerInfo.getCover();
		if(TextUtils.isEmpty(cover))
			return;
		// cover is read as a numeric image id, which ImageUtils turns into a sized image URL.
		int imageBannerId = Integer.parseInt(cover);
		// Example: a 1080 x 1920 screen gives 1080 * 3 / 4 + 50 = 810 + 50 = 860 wide and 1920 * 2
		// / 3 + 50 = 1280 + 50 = 1330 high.
		int width = screenWidth * 3 / 4 + 50;
		int height = screenHeigh * 2 / 3 + 50;
		String url = ImageUtils.getImageUrl(imageBannerId, "", width, height, "20");
		View view = View.inflate(this, R.layout.pop_banner, null);
		final Dialog dialog = UIManager.getActionBannerSheet(this, view, Gravity.CENTER);
		ImageView iv_banner_home = (ImageView) view.findViewById(R.id.iv_banner_home);

		PicassoUtils.loadImageViewHolder(this, url, R.drawable.bg_none, iv_banner_home);
		iv_banner_home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(MainActivity.this, "main_banner_click");
				String skip_type = bannerInfo.getSkip_type();
				// The dialog closes before routing, so skip types other than wap, post and video
				// just close it.
				dialog.dismiss();
				if (skip_type.equals("wap")) {
					Intent intent = new Intent(MainActivity.this, DorleniaFixActivity.class);
					intent.putExtra(KEY_URL, bannerInfo.getWap());
					startActivity(intent);
				} else if (skip_type.equals("post")) {
					Intent intent = new Intent(MainActivity.this, IndexCorousel.class);
					intent.putExtra(KEY_URL, bannerInfo.getPost_id());
					intent.putExtra("title", bannerInfo.getTitle());
					startActivity(intent);
				} else if (skip_type.equals("video")) {
					Intent intent = new Intent(MainActivity.this, VideoLeShiActivity.class);
					intent.putExtra("VIDEODETAIL_ID", bannerInfo.getVideo_id());
					startActivity(intent);
				}

			}
		});
		// The dismiss icon closes the dialog without opening any screen.
		view.findViewById(R.id.iv_banner_home_dismiss).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
