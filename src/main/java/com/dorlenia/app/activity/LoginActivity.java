/*
 * Runs the login screen, which accepts either account and password or a QQ, Weibo or WeChat
 * authorization, encrypts each field with AESUtil and sends it through HttpClientUtils with this
 * activity as the callback. onSuccess chains the replies: a login reply with code 200 carries a
 * token, which is stored and sent back to fetch the user detail. That detail is saved to
 * preferences, the PersonInfo singleton and a private file, and then a GET fetches the user URL
 * and decides where to go next. mLogFirst blocks repeated login clicks until a dialog closes or a
 * request fails. Third-party results may arrive off the main thread and are posted through
 * handler.
 */
package com.dorlenia.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.AuthToken;
import com.dorlenia.app.bean.AuthUser;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.bean.QQToken;
import com.dorlenia.app.bean.QQUserInfo;
import com.dorlenia.app.bean.UserInfo;
import com.dorlenia.app.bean.WeiBoToken;
import com.dorlenia.app.bean.WeiBoUserInfo;
import com.dorlenia.app.bean.WeiXinToken;
import com.dorlenia.app.bean.WeiXinUserInfo;
import com.dorlenia.app.modelList.LoginInfo;
import com.dorlenia.app.modelList.LoginInfoDetail;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.nets.HttpUtilsEntiy;
import com.dorlenia.app.params.LoginInfoParams;
import com.dorlenia.app.params.LoginParams;
import com.dorlenia.app.params.QQLoginParams;
import com.dorlenia.app.params.SocialLoginParams;
import com.dorlenia.app.thirdlogin.MYProgressDialog;
import com.dorlenia.app.thirdlogin.OauthListener;
import com.dorlenia.app.thirdlogin.OauthLoginListener;
import com.dorlenia.app.thirdlogin.ThirdQQLoginApi;
import com.dorlenia.app.thirdlogin.ThirdWeiBoLoginApi;
import com.dorlenia.app.thirdlogin.ThirdWeiXinLoginApi;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
@SuppressWarnings("static-access")
public class LoginActivity extends Activity implements View.OnClickListener,IUiListener,HttpClientUtils.HttpCallBack {

	ImageView mIvClose;

 /**********第三方登录布局**********/

	ImageView mWeiXin;// 微信
	ImageView mWeibo;// 微博
	ImageView mQQ;// QQ

	/****** 主动登录布局元素 *******/
	EditText mEtAccount;// 账号
	EditText mEtPassword;// 密码
	Button mLogButton;// 点击登录按钮
	TextView mForgetKey;// 忘记密码
	TextView mRegistNew;// 注册新账号
	TextView mTvAlert;// 提示字样

	/*****输入的账户和密码*****/
	String mAccount;
	String mPassWord;
	public static QQAuth mQQAuth;
	/**
	 * 屏幕高度
	 */
	int screenHeigh;
	/**
	 * 屏幕宽度
	 */
	int screenWidth;
	/**
	 * Built while the activity is being constructed on the main thread, so runnables posted from
	 * oauthlogin run there and may touch pd and the views.
	 */
	Handler handler = new Handler();
	Tencent mTencent;
	private Oauth2AccessToken mAccessToken;
	private WeiboAuth mWeiboAuth;
	/**
	 * Shown when an authorization succeeds or a WeChat code arrives; dismissed by OauthLoginFail,
	 * by a failed third-party reply, by onFailure and by a failed user-info request.
	 */
	public MYProgressDialog pd;// 进度条
	/**
	 * Overwritten by every request this screen sends, so it only ever refers to the most recent
	 * one.
	 */
	private HttpClientUtils net_HttpClient;
	/**
	 * 防止重复点击登录按钮，提示框关闭后恢复
	 */
	private boolean mLogFirst = true;
	/** 微信登录结果接收器 */
	private MyReceiver mReceiver;
	/**用来判断是首页进入还是其他位置进入的*/
	private  String mLaiyuan;
	private String id;
	private String content;


	private  HttpClientUtils net1_HttpClient;
	private  HttpClientUtils net2_HttpClient;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The fullscreen flag is applied to the window before the content view is inflated.
		setContentView(R.layout.activity_login);
		PushAgent.getInstance(this).onAppStart();
		// 获得屏幕的宽度与高度。
		DisplayMetrics dm = new DisplayMetrics();
		// The pixel size read here later sets the width and height of the error dialogs.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		//得到手机分辨率宽
		screenWidth = dm.widthPixels;
		//得到手机分辨率高
		screenHeigh = dm.heightPixels;
		// Created before the receiver is registered, because MyReceiver calls pd as soon as a
		// broadcast arrives.
		pd = new MYProgressDialog(LoginActivity.this);

		if(mReceiver != null){
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
			mReceiver = null; 
		}
		this.mReceiver = new MyReceiver();
		// The action string must match the one MyReceiver checks in onReceive exactly, or the
		// broadcast is ignored.
		LocalBroadcastManager.getInstance(this).registerReceiver(this.mReceiver, new IntentFilter("ACTION_WX_LOGIN_SUCEESS"));
		
		mLaiyuan=getIntent().getStringExtra("laiyuan");
		id = getIntent().getStringExtra("laiyuan1");
		content = getIntent().getStringExtra("laiyuan2");
		// initView must run before initListener, because the listeners are attached to the views
		// it finds.
		initView();
		initListener();
		initData();
	}

	// 设置点击事件监听器
	private void initListener() {
		// All clickable views share this activity's onClick, which dispatches on the view id.
		mIvClose.setOnClickListener(this);
		mWeiXin.setOnClickListener(this);
		mWeibo.setOnClickListener(this);
		mQQ.setOnClickListener(this);
		mForgetKey.setOnClickListener(this);
		mRegistNew.setOnClickListener(this);
		mLogButton.setOnClickListener(this);
		mEtAccount.setOnClickListener(this);
		mEtPassword.setOnClickListener(this);
	}

	private void initData() {
	}

	private void initView() {
		mIvClose = (ImageView) findViewById(R.id.mylogin_iv_close);
		mWeiXin = (ImageView) findViewById(R.id.login_btn_weixin);
		mWeibo = (ImageView) findViewById(R.id.login_btn_weibo);
		mQQ = (ImageView) findViewById(R.id.login_btn_qq);
		mForgetKey = (TextView) findViewById(R.id.mylogin_tv_forgetpassword);
		mRegistNew = (TextView) findViewById(R.id.mylogin_tv_newaccount);
		mTvAlert = (TextView) findViewById(R.id.mylogin_tv_alert);
		mLogButton = (Button) findViewById(R.id.mylogin_button);
		mEtAccount = (EditText) findViewById(R.id.mylogin_et_account);
		mEtPassword = (EditText) findViewById(R.id.mylogin_et_password);

	}

	// 处理界面上的点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 1、关闭登录界面
		case R.id.mylogin_iv_close:
			finish();
			break;
		// 2、点击登录按钮
		case R.id.mylogin_button:
			// Only the first click passes; the flag stays false until a dialog closes or the
			// request fails, so repeat taps send nothing.
			if (mLogFirst) {
				mLogFirst = false;
				// Either sends the login request directly or shows an input-error dialog.
				showAlertDialog();
				MobclickAgent.onEvent(LoginActivity.this, "loginLoginClick");
			}
			break;
		// 3、点击忘记密码
		case R.id.mylogin_tv_forgetpassword:
			Intent intent = new Intent(LoginActivity.this, FindLostActivity.class);
			startActivity(intent);
			break;
		// 4、点击注册新用户
		case R.id.mylogin_tv_newaccount:
			MobclickAgent.onEvent(LoginActivity.this, "loginRegistClick");
			Intent intent1 = new Intent(LoginActivity.this, RegisiterAcitivity.class);
			startActivity(intent1);
			break;
		// 5、微信登录按钮
		case R.id.login_btn_weixin:
			MobclickAgent.onEvent(LoginActivity.this, "loginWeChatClick");
			MobclickAgent.onProfileSignIn("WX", "user_id");
			// Starts WeChat authorization; its result returns through MyReceiver rather than
			// through a listener passed here.
			WeiXinInit();
			break;
		// 6、微博登录按钮
		case R.id.login_btn_weibo:
			WeiBoInit();
			MobclickAgent.onEvent(LoginActivity.this, "loginWeiboClick");
			MobclickAgent.onProfileSignIn("WB", "user_id");
			break;
		// 7、QQ登录按钮
		case R.id.login_btn_qq:
			QQInit();
			MobclickAgent.onEvent(LoginActivity.this, "loginQQClick");
			MobclickAgent.onProfileSignIn("QQ", "user_id");
			break;
		default:
			break;
		}
	}

	// -------------------------------------登录方式---------------------------
	// 1、自己注册的个人账号
	/**
	 * 校验输入并发起登录，输入不完整时弹出提示框
	 */
	private void showAlertDialog() {
		// The password is checked before the account, so when both fields are empty the dialog
		// asks for the password.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// 1、获得需要加载的布局界面
		View view = View.inflate(this, R.layout.dialog_enter1, null);
		final TextView dialogTv = (TextView) view.findViewById(R.id.dialog_tv);
		// Both values are trimmed, so input made only of spaces counts as empty.
		mAccount = mEtAccount.getText().toString().trim();
		mPassWord = mEtPassword.getText().toString().trim();
		if (TextUtils.isEmpty(mPassWord)) {
			dialogTv.setText("请输入密码");
		} else if (TextUtils.isEmpty(mAccount)) {
			dialogTv.setText("请输入用户名");
		} else {	
			LoginParams loginParams = new LoginParams();
			loginParams.username = AESUtil.encrypt(mAccount);
			loginParams.password = AESUtil.encrypt(mPassWord);
			// Passing this as the callback routes the reply into onSuccess or onFailure of this
			// activity.
			net_HttpClient = HttpClientUtils.obtain(this, loginParams, this).send();
			// Returning here skips the dialog, so mLogFirst stays false until the server reply or
			// a failure resets it.
			return;
		}
		Button btnOk = (Button) view.findViewById(R.id.dialog_btn_ok);
		builder.setView(view);
		// 创建弹窗
		final AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		Window dialogWindow = dialog.getWindow();
		// 获得窗体的属性
		dialogWindow.getAttributes();
		// 设置窗体显示位置 默认为Center
		dialogWindow.setGravity(Gravity.CENTER);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing through OK re-enables the login button.
				mLogFirst = true;
				dialog.dismiss();
			}
		});
		dialog.show();
		dialog.setView(view, 0, 0, 0, 0); // 把布局文件添加到对话框中
		// 设置空白区域不能取消AlertDialog
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				mLogFirst = true;
			}
		});
		// 设置宽高
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// 设置窗体宽度 为手机屏幕宽度
		params.width = (int) (screenWidth * 1.0);
		// 设置窗体高度 为手机屏幕高度的40%
		params.height = (int) (screenHeigh * 0.4);
		dialog.getWindow().setAttributes(params);

	}

	// -------------------------------------第三方登录------------------------------------

	// 1、QQ授权回调
	@Override
	public void onCancel() {
		// 获取取消的时候提示
		Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(LoginActivity.this, MainActivity.class);
		intent.putExtra("page", 2);
		startActivity(intent);
		finish();
	}

	/**
	 * QQ授权完成回调
	 */
	@Override
	public void onComplete(Object response) {
		// 1、response为qq返回的json
		JSONObject obj = (JSONObject) response;
		// getString throws if a key is missing; the catch only logs it, so later fields stay
		// unset.
		QQToken token = new QQToken();
		try {
			token.setAccess_token(obj.getString("access_token"));
			token.setPay_token(obj.getString("pay_token"));
			token.setOpenid(obj.getString("openid"));
			token.setExpires_in(obj.getString("expires_in"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 2、提示授权完成
		String accessToken = obj.optString("access_token");
		Toast.makeText(getApplicationContext(), "授权完成:" + accessToken, Toast.LENGTH_SHORT).show();
		// Opens page 2 without calling finish, so this screen stays on the back stack here, unlike
		// onCancel and onError.
		Intent intent = new Intent(LoginActivity.this, MainActivity.class);
		intent.putExtra("page", 2);
		startActivity(intent);
	}

	@Override
	public void onError(UiError error) {
		Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(LoginActivity.this, MainActivity.class);
		intent.putExtra("page", 2);
		startActivity(intent);
		finish();
	}

	/**
	 * QQ初始化
	 */
	private void QQInit() {
		ThirdQQLoginApi.getTencent(getApplicationContext());
		// oauth handles the authorization outcome, and oauthlogin receives the token and user
		// profile used for the server login.
		ThirdQQLoginApi.login(LoginActivity.this, oauth, oauthlogin);
	}

	/**
	 * 微信初始化
	 */
	private void WeiXinInit() {
		ThirdWeiXinLoginApi.getWXAPI(getApplicationContext());
		ThirdWeiXinLoginApi.login(getApplicationContext());
	}

	/**
	 * 微博初始化
	 */
	public void WeiBoInit() {
		// Any exception while setting up or starting Weibo login is swallowed and reported only as
		// a toast.
		try {
			ThirdWeiBoLoginApi.getSsoHandler(LoginActivity.this);
			ThirdWeiBoLoginApi.login(LoginActivity.this, oauth, oauthlogin);
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "微博登录失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 第三方登录：提示授权
	 */
	private OauthListener oauth = new OauthListener() {

		@Override
		public void OauthSuccess(Object obj) {
			pd.setMessage("正在登录");
			pd.show();
		}

		@Override
		public void OauthFail(Object msg) {
			Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void OauthCancel(Object msg) {
			Toast.makeText(getApplicationContext(), "取消授权", Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * 保存用户登录信息到私有文件
	 */
	private void save(String inputText) {
		// openFileOutput in MODE_PRIVATE replaces any earlier contents of the file.
		FileOutputStream out = null;
		BufferedWriter writer = null;
		try {
			out = openFileOutput("dorlenia_uid.txt", Context.MODE_PRIVATE);
			writer = new BufferedWriter(new OutputStreamWriter(out));
			writer.write(inputText);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the writer also closes the underlying stream; if openFileOutput threw,
				// both are still null and nothing is closed.
				if (writer != null) {
					writer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * May be called from a worker thread, as on the WeChat path in MyReceiver, so all work is
	 * posted to handler.
	 */
	private OauthLoginListener oauthlogin = new OauthLoginListener() {

		@Override
		public void OauthLoginSuccess(final AuthToken token, final AuthUser authuser) {
			handler.post(new Runnable() {

				@Override
				public void run() {
					String open_id = "";
					String expires_in = null;
					String access_token = null;
					String nickname = "";
					String UserFace = "";
					// Each case casts token and authuser to that platform's types, so authtype
					// must match the concrete classes. Any other value sends no request but still
					// changes the message.
					switch (token.authtype) {
					case 3:// QQ
						open_id = ((QQToken) token).getOpenid();
						access_token = ((QQToken) token).getAccess_token();
						expires_in = ((QQToken) token).getExpires_in();
						nickname = ((QQUserInfo) authuser).getNickname();
						UserFace = ((QQUserInfo) authuser).figureurl_qq_1;
						LogUtils.d("发起请求QQZONE_PLATPORM，注册");

						QQLoginParams qqLoginParams  = new QQLoginParams();
						qqLoginParams.open_id = AESUtil.encrypt(open_id);
						qqLoginParams.type    = AESUtil.encrypt("qq");
						qqLoginParams.access_token = AESUtil.encrypt(access_token);
						qqLoginParams.nick_name = AESUtil.encrypt(nickname);
						qqLoginParams.profile_image_url = AESUtil.encrypt(UserFace);
						qqLoginParams.expires_in = AESUtil.encrypt(expires_in);
						net_HttpClient = HttpClientUtils.obtain(LoginActivity.this, qqLoginParams, LoginActivity.this).send();
						break;
					case 2:// 新浪微博
						open_id = ((WeiBoToken) token).getUid();
						access_token = ((WeiBoToken) token).getAccess_token();
						// Concatenating with an empty string turns the expiry value into text
						// before it is encrypted.
						expires_in = ((WeiBoToken) token).getExpires_time()+"";
						nickname = ((WeiBoUserInfo) authuser).getName();
						UserFace = ((WeiBoUserInfo) authuser).getProfile_image_url();

						LogUtils.d("发起QQ的登录请求");
						// Weibo reuses the QQ parameter class and is told apart only by the
						// encrypted type "weibo".
						QQLoginParams WeiBoLoginParams = new QQLoginParams();
						WeiBoLoginParams.open_id = AESUtil.encrypt(open_id);
						WeiBoLoginParams.type = AESUtil.encrypt("weibo");
						WeiBoLoginParams.access_token    = AESUtil.encrypt(access_token);
						WeiBoLoginParams.nick_name    = AESUtil.encrypt(nickname);
						WeiBoLoginParams.profile_image_url = AESUtil.encrypt(UserFace);
						WeiBoLoginParams.expires_in = AESUtil.encrypt(expires_in);
						net_HttpClient = HttpClientUtils.obtain(LoginActivity.this, WeiBoLoginParams, LoginActivity.this).send();
						break;
					case 4:// 微信
						open_id = ((WeiXinUserInfo) authuser).getOpenid();
						// Only the WeChat request carries union_id, which is why it uses
						// SocialLoginParams.
						String union_id = ((WeiXinUserInfo) authuser).getUnionid();
						access_token = ((WeiXinToken) token).getAccess_token();
						expires_in = ((WeiXinToken) token).getExpires_in();
						UserFace = ((WeiXinUserInfo) authuser).getHeadimgurl();
						nickname = ((WeiXinUserInfo) authuser).getNickname();
						LogUtils.d("发起微信的登录请求");
						LogUtils.d("profile_image_url"+UserFace);
						SocialLoginParams WeChatLoginParams = new SocialLoginParams();
						WeChatLoginParams.open_id = AESUtil.encrypt(open_id);
						WeChatLoginParams.union_id = AESUtil.encrypt(union_id);
						WeChatLoginParams.type = AESUtil.encrypt("wechat");
						WeChatLoginParams.access_token = AESUtil.encrypt(access_token);
						WeChatLoginParams.nick_name = AESUtil.encrypt(nickname);
						WeChatLoginParams.expires_in = AESUtil.encrypt(expires_in);
						WeChatLoginParams.profile_image_url = AESUtil.encrypt(UserFace);
						net_HttpClient = HttpClientUtils.obtain(LoginActivity.this, WeChatLoginParams, LoginActivity.this).send();
						break;
					}
					// Set right after the request is sent, before any reply; pd stays on screen
					// until a failure path dismisses it.
					pd.setMessage("登录成功");

				}
			});

		}

		@Override
		public void OauthLoginFail() {
			handler.post(new Runnable() {

				@Override
				public void run() {
					// Runs on the main thread through handler before it changes and closes the
					// dialog.
					pd.setMessage("登录失败");
					pd.dismiss();
				}
			});
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both SDKs need the activity result to finish their authorization flows, and they then
		// call back into oauth and oauthlogin.
		if (ThirdQQLoginApi.getTencent(LoginActivity.this) != null)
			ThirdQQLoginApi.getTencent(LoginActivity.this).onActivityResult(requestCode, resultCode, data);
		if (ThirdWeiBoLoginApi.getSsoHandler(LoginActivity.this) != null) {
			ThirdWeiBoLoginApi.getSsoHandler(LoginActivity.this).authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver registered in onCreate, so no broadcast reaches the activity
		// after it is destroyed.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
		mReceiver = null;
		super.onDestroy();
	}



	@Override
	public void onStart(int access_id) {

	}

  
    private class MyReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the WeChat-success action is handled; its "code" extra is swapped for a token
			// and a profile.
			if("ACTION_WX_LOGIN_SUCEESS".equals(intent.getAction()))
			{
				final String code = intent.getStringExtra("code");
				pd.setMessage("正在为你登录");
				pd.show();
				// getOauthAcces runs on a new thread and passes its result to oauthlogin, which
				// posts back to the main thread.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						ThirdWeiXinLoginApi.getOauthAcces(code, oauthlogin);
					}
				}).start();
				
			}
		}
    	
    	
    }
  
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int access_id) {

		// Every reply body is AES-encrypted JSON: it is decrypted with AESUtil and then parsed
		// with Gson.
		switch (access_id) {
		/**账号登录**/
		case 103:
			String json = responseInfo.result;
			String decrypt = AESUtil.decrypt(json);
			Gson gson = new Gson();
			LoginInfo info = gson.fromJson(decrypt, LoginInfo.class);
			LogUtils.d(info.toString());
			// On code 200 the message field carries the session token; any other code carries a
			// text shown to the user.
			if (info.code == 200) {
				String token = info.message;
				// The token is stored before the detail request is sent, and the encrypted token
				// is the only parameter of that request.
				PreferenceUtils.setString(getApplicationContext(), "token",
						token);
				LoginInfoParams loginInfoParams = new LoginInfoParams();
				loginInfoParams.token = AESUtil.encrypt(token);
				// The detail reply comes back into this same onSuccess, so account and third-party
				// logins both finish in the detail branch.
				net_HttpClient = HttpClientUtils.obtain(LoginActivity.this,
						loginInfoParams, LoginActivity.this).send();
			} else {
				// Shows the server's message in the same 40%-height dialog as the input check; OK
				// or cancel re-enables the login button.
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// 1、获得需要加载的布局界面
				View view = View.inflate(this, R.layout.dialog_enter1, null);
				final TextView dialogTv = (TextView) view.findViewById(R.id.dialog_tv);
				LogUtils.d(info.message);
				dialogTv.setText(info.message);
				Button btnOk = (Button) view.findViewById(R.id.dialog_btn_ok);
				builder.setView(view);
				// 创建弹窗
				final AlertDialog dialog = builder.create();
				dialog.setView(view, 0, 0, 0, 0);
				Window dialogWindow = dialog.getWindow();
				// 获得窗体的属性
				dialogWindow.getAttributes();
				// 设置窗体显示位置 默认为Center
				dialogWindow.setGravity(Gravity.CENTER);
				btnOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mLogFirst = true;
						dialog.dismiss();
					}
				});
				dialog.show();
				dialog.setView(view, 0, 0, 0, 0); // 把布局文件添加到对话框中
				// 设置空白区域不能取消AlertDialog
				dialog.setCanceledOnTouchOutside(false);
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						mLogFirst = true;
					}
				});
				// 设置宽高
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				// 设置窗体宽度 为手机屏幕宽度
				params.width = (int) (screenWidth * 1.0);
				// 设置窗体高度 为手机屏幕高度的40%
				params.height = (int) (screenHeigh * 0.4);
				dialog.getWindow().setAttributes(params);
			}

			break;
		/**第三方登录**/
		case 104:
		    // Third-party login replies take the same token-then-detail path as account login.
		    LogUtils.d("11111111111111111111111111");
			String qqLogin_en = responseInfo.result;
			String qqLogin = AESUtil.decrypt(qqLogin_en);
			Gson gson1 = new Gson();
			LoginInfo qqLogin_Info = gson1.fromJson(qqLogin, LoginInfo.class);
			if(qqLogin_Info.code == 200){
				String token = qqLogin_Info.message;
				PreferenceUtils.setString(getApplicationContext(), "token",token);
				LoginInfoParams loginInfoParams = new LoginInfoParams();
				loginInfoParams.token = AESUtil.encrypt(token);
				net_HttpClient = HttpClientUtils.obtain(LoginActivity.this,
						loginInfoParams, LoginActivity.this).send();
			}else{
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// 1、获得需要加载的布局界面
				View view = View.inflate(this, R.layout.dialog_enter1, null);
				final TextView dialogTv = (TextView) view.findViewById(R.id.dialog_tv);
				LogUtils.d(qqLogin_Info.message);
				dialogTv.setText(qqLogin_Info.message);
				Button btnOk = (Button) view.findViewById(R.id.dialog_btn_ok);
				builder.setView(view);
				// 创建弹窗
				final AlertDialog dialog = builder.create();
				dialog.setView(view, 0, 0, 0, 0);
				Window dialogWindow = dialog.getWindow();
				// 获得窗体的属性
				dialogWindow.getAttributes();
				// 设置窗体显示位置 默认为Center
				dialogWindow.setGravity(Gravity.CENTER);
				// This OK button only closes the dialog and leaves mLogFirst unchanged.
				btnOk.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				dialog.setView(view, 0, 0, 0, 0); // 把布局文件添加到对话框中
				// 设置空白区域不能取消AlertDialog
				dialog.setCanceledOnTouchOutside(false);
				// 设置宽高
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				// 设置窗体宽度 为手机屏幕宽度
				params.width = (int) (screenWidth * 1.0);
				// 设置窗体高度 为手机屏幕高度的40%
				params.height = (int) (screenHeigh * 0.4);
				dialog.getWindow().setAttributes(params);
				// Closes the progress dialog opened by the authorization callbacks, since this
				// login attempt is over.
				pd.dismiss();
			}

			break;

		case 105:
			// Reaching the detail reply counts as a successful login for analytics.
			MobclickAgent.onEvent(LoginActivity.this, "loginSuccess");
			String detail_Info_en = responseInfo.result;
			String detail_Info_js = AESUtil.decrypt(detail_Info_en);
			// The full decrypted JSON is kept in preferences so the detail can be parsed again
			// later without a request.
			PreferenceUtils.setString(getApplicationContext(),
					"LoginInfoDetail", detail_Info_js);
			Gson gson_detail_info = new Gson();
			LoginInfoDetail detailInfo_login = gson_detail_info.fromJson(
					detail_Info_js, LoginInfoDetail.class);
			String id = detailInfo_login.message.id;
			MobclickAgent.onProfileSignIn(id);
			// save writes the JSON to the private uid file, and createFileWithByte then deletes
			// that file and rewrites it with the same text as bytes.
			save(detail_Info_js);
			createFileWithByte(detail_Info_js.getBytes());
			// The id is stored under both "user_id" and "UserId".
			PreferenceUtils.setString(getApplicationContext(), "user_id", id);
			// Fills the in-memory PersonInfo singleton from the detail, alongside the preference
			// copies below.
			PersonInfo.getInstance().setProvice(
					detailInfo_login.message.provice);
			PersonInfo.getInstance().setCity(detailInfo_login.message.city);
			PersonInfo.getInstance().setNickName(
					detailInfo_login.message.username);
			PersonInfo.getInstance().setEmail(detailInfo_login.message.email);
			PersonInfo.getInstance().setShortIntroduce(
					detailInfo_login.message.description);
			PersonInfo.getInstance().setProfile_image_url(
					detailInfo_login.message.profile_image_url);
			PersonInfo.getInstance().setPhoneNumber(
					detailInfo_login.message.mobile);

			PreferenceUtils.setString(getApplicationContext(), "username",
					detailInfo_login.message.username);
			PreferenceUtils
					.setString(getApplicationContext(), "profile_image_url",
							detailInfo_login.message.profile_image_url);
			PreferenceUtils.setString(getApplicationContext(),
					"ShortIntroduce", detailInfo_login.message.description);
			PreferenceUtils.setString(getApplicationContext(), "UserId",
					detailInfo_login.message.id);
			// The extra request asks for JSON; the user id goes in the query string because the
			// endpoint needs it.
			RequestParams requestParams = new RequestParams();
			requestParams.setHeader("Accept", "application/json");
			requestParams.setHeader("Content-type", "application/json");
			// 因为请求需要用户的user_id
			HttpUtilsEntiy
					.getInstance()
					.send(HttpRequest.HttpMethod.GET,
							"http://mcn.videoservice.example/api/cpaccount/getDorleniaIdentity?user_id="
									+ detailInfo_login.message.id,
							requestParams, new RequestCallBack<String>() {

								@Override
								public void onSuccess(
										ResponseInfo<String> responseInfo) {
									Gson gson = new Gson();
									UserInfo userInfo;
									try {
										userInfo = gson.fromJson(
												responseInfo.result,
												UserInfo.class);
										// An empty body makes Gson return null: the button is
										// re-enabled and no navigation happens.
										if (userInfo == null) {
											mLogFirst = true;
											return;
										}
									} catch (JsonSyntaxException e) {
										mLogFirst = true;
										ToastUtil.showMessage(LoginActivity.this,"获取用户信息失败，请重新登录");
										return;
									}
									// UserUrl is stored only when the reply carries data;
									// navigation goes ahead either way.
									if (userInfo.getData() != null) {
										PreferenceUtils.setString(
												getApplicationContext(), "UserUrl",
												userInfo.getData().getUrl());
									}
									
									// Callers that pass "VideoDetail" or "ThreadReply" just get
									// control back; all others land on MainActivity page 1.
									if("VideoDetail".equals(mLaiyuan)){
										finish();
									}else if("ThreadReply".equals(mLaiyuan)){
										finish();
									}else{
										Intent intent = new Intent(
												LoginActivity.this,
												MainActivity.class);
										intent.putExtra("page", 1);
										startActivity(intent);
									}
								}

								@Override
								public void onFailure(HttpException error,
										String msg) {
									// Closes the progress dialog and re-enables login so the user
									// can try again.
									pd.dismiss();
									mLogFirst = true;
									ToastUtil.showMessage(LoginActivity.this,"获取用户信息失败，请重新登录");
								}
							});
			break;
		default:
			break;
		}

	}

	@Override
	public void onFailure(HttpException error, String msg, int access_id) {

		LogUtils.d("获得失败后的信息" + msg);
		// The failure message is logged both as received and after an AESUtil decrypt.
		LogUtils.d("获得失败后的信息" + AESUtil.decrypt(msg));

		// Any failed request ends the attempt: the progress dialog closes and the login button
		// works again.
		pd.dismiss();
		mLogFirst = true;

	}

	@Override
	public void onResume() {
		super.onResume();
		// The analytics session and page timing are paired with the matching calls in onPause.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("LoginActivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("LoginActivity");
	}

	private void createFileWithByte(byte[] bytes) {
		// Uses the same file name that save writes under getFilesDir, so this write replaces
		// save's output.
		File file = new File(getFilesDir(), "dorlenia_uid.txt");
		FileOutputStream fos = null;
		BufferedOutputStream bos = null;
		try {
			// 如果文件存在则删除
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			// 将字节数组写入到刚创建的文件中
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			// The bytes come from getBytes in the caller, which uses the platform default charset.
			bos.write(bytes);
			// 刷新一下缓存区
			bos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
