/*
 * Splash screen that shows a GIF, logs app start with push and analytics services, and after a
 * two-second delay on the main thread prepares app-wide state and opens MainActivity. The delayed
 * task stores the AES-encrypted version name and channel in AppInfo, creates a folder on external
 * storage, starts three network requests, records the first-launch version and date, then starts
 * MainActivity and finishes. Each request's response is AES-decrypted and, when it parses with
 * code 200 or carries a newer version, cached in preferences for other screens to read; these
 * callbacks can arrive after the activity has finished. mVersion is set inside the delayed task
 * before the update check is sent, and the check's success callback compares against it.
 */
package com.dorlenia.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.View;

import com.ant.liao.GifView;
import com.google.gson.Gson;
import com.jude.http.RequestListener;
import com.jude.http.RequestManager;
import com.jude.http.RequestMap;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.common.message.Log;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AppInfo;
import com.dorlenia.app.bean.FragmentVideoInfo;
import com.dorlenia.app.bean.IndexHeadInfo;
import com.dorlenia.app.bean.VersionUpdate;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.CheckUpdateParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PackageUtils;
import com.dorlenia.app.utils.PreferenceUtils;

import java.io.File;

/**
 * 欢迎界面
 */
public class SplashActivity extends Activity implements HttpClientUtils.HttpCallBack {

	/**
	 * Preference key for the cached home-header JSON; the video-tab key below works the same way.
	 */
	public static final String INDEXHEADERJSON = "mIndexHeaderJson";
	public static final String VIDEOTABJSON = "mVideoTabJson";
	/**
	 * Created in onCreate, so the delayed tasks in loadToHome and onPause can rely on it.
	 */
	private Handler mHandler;
	private String mVersion;
	private boolean mUpdate;
	private GifView imgEx1;
	private String mChannel;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Read before the delayed task runs, because that task encrypts it into AppInfo.
		mChannel = PackageUtils.getChannelCode(this);
		PushAgent.getInstance(this).onAppStart(); // 每次app启动统计这个事件
		setContentView(R.layout.activity_splash);
		// 禁止默认Umeng统计
		MobclickAgent.openActivityDurationTrack(false) ;
		// Umeng加密
		MobclickAgent.enableEncrypt(true) ;
		// 友盟
		MobclickAgent.onEvent(this, "appSetUp");
		// 显示Gif
		showGif();
		// 处理界面
		if (mHandler == null) {
			// Built on the thread running onCreate, so its delayed tasks run on the main thread
			// and may touch views and start activities.
			mHandler = new Handler();
		}
		// 加载界面
		loadToHome();

	}

	/**
	 * @note 获取视频频道分类并缓存
	 */

	private void getVideoCategroy() {

		RequestMap mParams = new RequestMap();
		mParams.put("android", "android");

		RequestManager.getInstance().post("http://app.videosite.example/video/category", mParams, new RequestListener() {
			String mJsonDe;
			Gson gson = new Gson();

			@Override
			public void onRequest() {

			}

			@Override
			public void onSuccess(String s) {
				try {
					// Any failure here, from decryption, parsing or a null result, is swallowed
					// and leaves the earlier cached value in place.
					mJsonDe = AESUtil.decrypt(s);
					LogUtils.d("获得成功之后的数据" + mJsonDe);
					FragmentVideoInfo mInfo = gson.fromJson(mJsonDe, FragmentVideoInfo.class);
					if (mInfo.code == 200) {
						// 保存视频标签数据
						PreferenceUtils.setString(SplashActivity.this, VIDEOTABJSON, mJsonDe);
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void onError(String s) {
				LogUtils.d("获得成功之后的数据" + s);
			}

		});

	}

	/** 显示动画 */
	private void showGif() {
		imgEx1 = (GifView) findViewById(R.id.splash_gif);
		// 设置动画播放的图片
		imgEx1.setGifImage(R.drawable.zealeranim);
		// 设置显示方式
		imgEx1.setGifImageType(GifView.GifImageType.COVER);
	}

	/**
	 * 跳转首页
	 */
	private void loadToHome() {
		// 设置超时
		RequestManager.getInstance().init(this);
		// Set after init and before the delayed task sends both RequestManager requests, so it
		// applies to them.
		RequestManager.getInstance().setTimeOut(1000);
		mHandler.postDelayed(new Runnable() {
			public void run() {
				// Must be assigned before checkVersionUpdate below, since the version comparison
				// in onSuccess reads it.
				mVersion = PackageUtils.getVersionName(getApplicationContext());
				LogUtils.d("mVersion==" + mVersion + "mChannel==" + mChannel);
				Log.d("mVersion", "mVersion" + mVersion + "mChannel" + mChannel);
				// 加密当前的版本号码
				AppInfo.getInstance().setAppVersion(AESUtil.encrypt(mVersion));
				// 设置渠道号
				AppInfo.getInstance().setChanel(AESUtil.encrypt(mChannel));
				LogUtils.d("检查更新");

				// 提前创建一个文件夹
				String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DORLENIA/";
				// mkdirs also creates any missing parent folders; the folder is created only when
				// it does not exist yet.
				File apkFile = new File(sdCardPath);
				if (!apkFile.exists()) {
					LogUtils.d("创建文件夹");
					apkFile.mkdirs();// 创建一个目录 如果你要创建的目录的上级目录 不存在
															// 也会被一并创建 这样用起来会比较方便一点
				}
				 // 获取首页头部数据并且缓存
				 getIndexHeader();
				// 检查更新
				checkVersionUpdate();
				// 获得视频类别
				 getVideoCategroy();
				
				// 缓存版本号和打开时间
				Boolean isOpend = PreferenceUtils.getBoolean(getApplicationContext(), "version_open");
				// The flag is set once, so version_now and version_open_time keep the first
				// launch's values; later launches only log them.
				if (!isOpend) {
					LogUtils.d("第一次进入把版本和时间存进去" + "mVersion" + mVersion + "时间"
							+ DateUtils.formatDateTime(getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE));
					PreferenceUtils.setBoolean(getApplicationContext(), "version_open", true);
					PreferenceUtils.setString(getApplicationContext(), "version_now", mVersion);
					PreferenceUtils
							.setString(getApplicationContext(), "version_open_time", DateUtils.formatDateTime(
									getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE));
				} else {
					LogUtils.d("取出之前的版本和时间" + "version" + PreferenceUtils.getString(getApplicationContext(), "version_now")
							+ "时间" + PreferenceUtils.getString(getApplicationContext(), "version_open_time") + "是不是有打开"
							+ isOpend);
				}

				// 跳转到主页界面
				Intent intent = new Intent(getApplicationContext(), MainActivity.class);
				// Goes through the override below, so the slide transition is applied.
				startActivity(intent);
				// 中止此页面
				finish();
			}

		}, 2000);

	}

	/**
	 * 检查版本更新
	 * 
	 */

	private void checkVersionUpdate() {
		// 发送网络请求
		CheckUpdateParams mCheckUpdate = new CheckUpdateParams();
		// This activity is the callback, so the result arrives in onSuccess or onFailure; a failed
		// check is ignored.
		HttpClientUtils.obtain(this, mCheckUpdate, this).send();
	}

	/**
	 * 访问成功
	 * 
	 */

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// Only access id 118 is handled; other ids do nothing.
		switch (accessId) {
			case 118 :
				String json_en = responseInfo.result;
				String json = AESUtil.decrypt(json_en);
				LogUtils.d(json);
				Gson gson = new Gson();
				VersionUpdate mVersionUpdate = new VersionUpdate();
				mVersionUpdate = gson.fromJson(json, VersionUpdate.class);
				// 取出来之前把版本号码重置
				PreferenceUtils.setBoolean(getApplicationContext(), "auto_update", false);
				PreferenceUtils.setString(getApplicationContext(), "auto_update_message", "");
				// 获取更新的信息
				try {

					String Version_New = mVersionUpdate.message.version;
					LogUtils.d("Version_New" + Version_New);
					// The dotted parts are compared as numbers from the left, a missing part as 0.
					String[] newParts = Version_New.split("\\.");
					String[] myParts = mVersion.split("\\.");
					int compare = 0;
					// Stops at the first part that differs. Example: installed 1.9 against server
					// 1.10 gives 1=1, then 9<10, so compare is negative; installed 2 against 2.0
					// reads the missing part as 0, so they are equal and no update is flagged.
					for (int i = 0; compare == 0 && i < Math.max(newParts.length, myParts.length); i++) {
						// A non-numeric part throws NumberFormatException, which the catch below
						// handles.
						compare = Integer.compare(i < myParts.length ? Integer.parseInt(myParts[i]) : 0,
								i < newParts.length ? Integer.parseInt(newParts[i]) : 0);
					}
					LogUtils.d("新的版本-------------------" + Version_New);
					LogUtils.d("wo的版本-------------------" + mVersion);
					// Negative means the installed version is older, so the update flag, message
					// and download URL are stored for later use.
					if (compare < 0) {
						PreferenceUtils.setBoolean(getApplicationContext(), "auto_update", true);
						String Url_New = mVersionUpdate.message.download;
						String message = mVersionUpdate.message.message;
						PreferenceUtils.setString(getApplicationContext(), "auto_update_message", message);
						LogUtils.d(Url_New);
						LogUtils.d(message);
						LogUtils.d(mVersion);
						PreferenceUtils.setString(getApplicationContext(), "update_url", Url_New);
					}

				} catch (Exception e) {
					// The delayed task that sent this request has opened the main screen already.
					if (!isFinishing()) {
						// Opens the main screen only if this activity is not already finishing, so
						// the delayed task and this fallback cannot both open it.
						Intent intent = new Intent(getApplicationContext(), MainActivity.class);
						startActivity(intent);
						finish();
					}
				}

				break;
		}
	}

	/**
	 * 访问失败
	 */

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {

	}

	public void onResume() {
		super.onResume();
		// 统计时长
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("SplashActivity");
	}

	public void onPause() {
		super.onPause();
		// 延时关闭动画
		mHandler.postDelayed(new Runnable() {
			public void run() {
				// Hides the GIF 10 ms after the pause, once the next screen has started to cover
				// it.
				imgEx1.setVisibility(View.GONE);
			}
		}, 10);
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("SplashActivity");
	}

	@Override
	public void onStart(int accessId) {

	}

	@Override
	public void startActivity(Intent intent) {

		super.startActivity(intent);
		// Every activity started from here uses this enter animation and keeps the splash in place
		// underneath.
		overridePendingTransition(R.anim.next_enter, R.anim.base_slide_remain);
	}

	/**
	 * 
	 * @Description 首页轮播轮播条目数据缓存
	 */
	public void getIndexHeader() {
		// GET request with the platform flag in the query string; the category request above sends
		// it as a POST field instead.
		RequestManager.getInstance().get("http://app.videosite.example/recommend/index?android=android", new RequestListener() {

			String mJsonDe;
			Gson gson = new Gson();

			@Override
			public void onRequest() {
			}

			@Override
			public void onSuccess(String s) {
				try {
					mJsonDe = AESUtil.decrypt(s);
					LogUtils.d("首页头部的数据" + mJsonDe);

					IndexHeadInfo mIndexHeadInfo = gson.fromJson(mJsonDe, IndexHeadInfo.class);
					// Only a response with code 200 replaces the cached header JSON.
					if (mIndexHeadInfo.code == 200) {
						// 保存首页头部集合
						PreferenceUtils.setString(SplashActivity.this, INDEXHEADERJSON, mJsonDe);
					}
				} catch (Exception e) {
				}

			}

			@Override
			public void onError(String s) {
				// Unlike the category request, which only logs a failure, a failed header request
				// finishes the splash screen.
				SplashActivity.this.finish();
			}

		});
	}

}
