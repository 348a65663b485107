/*
 * Drives phone-number registration: the user asks for an SMS verification code, enters a password
 * and the code, and registers. On a successful register reply it logs in with the same
 * credentials, then fetches the account details, fills the PersonInfo singleton and opens
 * MainActivity. Each request goes through HttpClientUtils with this activity as callback, and
 * onSuccess dispatches on accessId, sending the next request from inside the previous reply. Phone
 * number, password, code and token are AES-encrypted before sending, and replies are decrypted
 * before Gson parses them. Two boolean flags block duplicate taps while a request or its result
 * dialog is pending.
 */
package com.dorlenia.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.modelList.LoginInfo;
import com.dorlenia.app.modelList.LoginInfoDetail;
import com.dorlenia.app.modelList.RegisterInfo;
import com.dorlenia.app.modelList.YanZhenMa;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.LoginInfoParams;
import com.dorlenia.app.params.LoginParams;
import com.dorlenia.app.params.PhoneNumSendParams;
import com.dorlenia.app.params.RegisiterParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.TelAndMailNumMatchUtil;

public class RegisiterAcitivity extends Activity implements View.OnClickListener, HttpClientUtils.HttpCallBack {

	ImageView mIvClose;
	ImageView mIvBack;
	EditText mEt_PhoneNum;
	EditText mEt_Password;
	EditText mEt_Yanzhenma;
	/**
	 * Screen size is captured once in onCreate and used to size every result dialog.
	 */
	int screenWidth;
	int screenHeigh;
	Button mReg_Button;
	Button mSend_Button;
	TextView mAlert_Tv1;
	TextView mAlert_Tv2;
	TextView mAlert_Tv3;
	String mPhoneNum;
	String mPassWord;
	String mYanzhengCode;
	ImageView mIvYanzhengMa;
	ImageView mIvCheck;
	/**
	 * Mirrors the agreement checkbox and starts true, so registration is allowed without tapping
	 * it; isVisible tracks whether the password is shown in plain text.
	 */
	Boolean isChecked = true;
	Boolean isVisible = false;
	/**
	 * Holds the most recent client; each send overwrites it.
	 */
	private HttpClientUtils PhoneNumberHttpClient;
	/**
	 * Created on the first successful code send and reused afterwards; it drives the resend
	 * countdown and is emptied in onDestroy.
	 */
	private Handler mHandler;
	private TextView mTvAlert;

	/**
	 * Guards against duplicate requests. They are cleared by closing a dialog or by onFailure.
	 */
	private boolean mFirstYanZhenMaButtonClick = true;
	/**
	 * The register guard is also cleared when a register reply succeeds, before the follow-up
	 * login is sent.
	 */
	private boolean mFirstRegisterButtonClick = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fullscreen flag is set before setContentView so the layout is built without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_regisiter);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeigh = dm.heightPixels;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Views must be looked up before initlistener runs, because it dereferences every view
		// field.
		initView();

		initData();

		initlistener();
	}

	private void initlistener() {
		mSend_Button.setOnClickListener(this);
		mReg_Button.setOnClickListener(this);
		mIvYanzhengMa.setOnClickListener(this);
		mIvCheck.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		mIvClose.setOnClickListener(this);
		mTvAlert.setOnClickListener(this);
	}

	private void initData() {

	}

	private void initView() {

		// onClick switches on ids: the back id finishes, and the close id opens MainActivity.
		mIvBack = (ImageView) findViewById(R.id.mylogin_iv_back);
		mIvClose = (ImageView) findViewById(R.id.mylogin_iv_close);
		mEt_PhoneNum = (EditText) findViewById(R.id.reg2_et_phonenumber);
		mEt_Password = (EditText) findViewById(R.id.reg2_et_key);
		mEt_Yanzhenma = (EditText) findViewById(R.id.reg2_et_yanzhengma);
		mReg_Button = (Button) findViewById(R.id.reg2_button);
		mSend_Button = (Button) findViewById(R.id.reg2_send_button1);
		mAlert_Tv1 = (TextView) findViewById(R.id.reg2_tv_alert1);
		mAlert_Tv2 = (TextView) findViewById(R.id.reg2_tv_alert2);
		mAlert_Tv3 = (TextView) findViewById(R.id.reg2_tv_alert3);
		mIvYanzhengMa = (ImageView) findViewById(R.id.reg2_iv_yanzhengma);
		mIvCheck = (ImageView) findViewById(R.id.reg2_iv_agree);
		// Looks up the same id as mAlert_Tv2, so the listener attached here is what makes tapping
		// that text open the agreement screen.
		mTvAlert=(TextView)findViewById(R.id.reg2_tv_alert2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 用户协议点击事件
		case R.id.reg2_tv_alert2:
			Intent intent3=new Intent(this, RegistDecActivity.class);
			startActivity(intent3);
			break;
		// 返回键监听
		case R.id.mylogin_iv_back:
			MobclickAgent.onEvent(RegisiterAcitivity.this, "registerBackClick");
			finish();
			break;
		// 关闭按钮监听
		case R.id.mylogin_iv_close:
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("page", 2);
			startActivity(intent);
			finish();
			break;
		// 眼睛监听
		case R.id.reg2_iv_yanzhengma:
			MobclickAgent.onEvent(RegisiterAcitivity.this, "registerSendCodeClick");
			// The first tap shows the password in plain text with the highlighted eye, the next
			// masks it again; the flag flips after the input type is set.
			if (!isVisible) {
				mEt_Password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				mIvYanzhengMa.setImageResource(R.drawable.login_icon_eye_pre);
			} else {
				mEt_Password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				mIvYanzhengMa.setImageResource(R.drawable.login_icon_eye);

			}
			isVisible = !isVisible;
			break;
		// 发送验证码点击事件
		case R.id.reg2_send_button1:
			// The flag is cleared before sending, so repeated taps send only one request until a
			// dialog is closed or a failure clears the guard again.
			if (mFirstYanZhenMaButtonClick) {
				mFirstYanZhenMaButtonClick = false;

				// The number is read and trimmed at tap time, then encrypted, so later edits to
				// the field do not affect a request already sent.
				mPhoneNum = mEt_PhoneNum.getText().toString().trim();
				LogUtils.d("1111" + mPhoneNum);
				PhoneNumSendParams params = new PhoneNumSendParams();
				params.setAndroid("android");			
				String mobile = AESUtil.encrypt(mPhoneNum);
				params.mobile = mobile;
				PhoneNumberHttpClient = HttpClientUtils.obtain(this, params, this).send();

			}
			break;
		// 注册按钮点击事件
		case R.id.reg2_button:
			MobclickAgent.onEvent(RegisiterAcitivity.this, "registerRegistClick");
			if (mFirstRegisterButtonClick) {
				mFirstRegisterButtonClick = false;
				// With the agreement unchecked, a prompt is shown and the guard is reset so the
				// next tap can retry; break leaves the switch before any request is built.
				if (!isChecked) {
					mAlert_Tv1.setVisibility(View.VISIBLE);
					mAlert_Tv1.setText("请仔细阅读用户协议");
					mFirstRegisterButtonClick = true;
					break;
				} else {
					mPhoneNum = mEt_PhoneNum.getText().toString().trim();
					mPassWord = mEt_Password.getText().toString().trim();
					mYanzhengCode = mEt_Yanzhenma.getText().toString().trim();
					TelAndMailNumMatchUtil matchUtil = new TelAndMailNumMatchUtil(mPhoneNum);
					if (matchUtil.matchNum() > 3) {

					} else {

					}

				}
				// Each field is encrypted on its own, and the values read on this tap are kept in
				// fields for the later login request.
				RegisiterParams params = new RegisiterParams();
				params.setAndroid("android");
				String verify = AESUtil.encrypt(mYanzhengCode);
				String password = AESUtil.encrypt(mPassWord);
				String mobile = AESUtil.encrypt(mPhoneNum);
				params.mobile = mobile;
				params.password = password;
				params.verify = verify;
				PhoneNumberHttpClient = HttpClientUtils.obtain(this, params, this).send();
			}
			break;
		// 同意用户协议的check点击事件
		case R.id.reg2_iv_agree:
			if (!isChecked) {
				mIvCheck.setImageResource(R.drawable.login_btn_agree_pre);
			} else {
				mIvCheck.setImageResource(R.drawable.login_btn_agree);
			}
			isChecked = !isChecked;
			break;
		}
	}

	@Override
	public void onStart(int accessId) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// Each case decrypts the reply and parses it into its own model before looking at the
		// code.
		switch (accessId) {
		// 发送验证码的返回结果
		case 101:
			String json1 = responseInfo.result;

			String jsonYanZhenmaList = AESUtil.decrypt(json1);
			
			Gson gson = new Gson();
			YanZhenMa yanzhenma = gson.fromJson(jsonYanZhenmaList, YanZhenMa.class);
			// A code of 200 counts as success; either way the server's message text is what the
			// dialog shows.
			if (yanzhenma.code == 200) {
				AlertDialog.Builder builder = new AlertDialog.Builder(RegisiterAcitivity.this);
				View view = View.inflate(RegisiterAcitivity.this, R.layout.dialog_enter1, null);
				TextView dialogTv = (TextView) view.findViewById(R.id.dialog_tv);
				dialogTv.setText(yanzhenma.message);
				final Button btnOk = (Button) view.findViewById(R.id.dialog_btn_ok);
				builder.setView(view);
				final AlertDialog dialog = builder.create();
				dialog.setView(view, 0, 0, 0, 0);
				Window dialogWindow = dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);

				btnOk.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						mFirstYanZhenMaButtonClick = true;
					}
				});

				// Outside touches cannot dismiss this dialog, so the cancel path, such as the back
				// key, must reset the guard as well as the OK button does.
				dialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(android.content.DialogInterface d) {
						mFirstYanZhenMaButtonClick = true;
					}
				});
				dialog.show();
				dialog.setView(view, 0, 0, 0, 0);
				dialog.setCanceledOnTouchOutside(false); // 表示点击对话框之外的区域，对话框不会消失。
				WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
				// The dialog fills the screen width and 40% of its height; for a 1080 x 1920
				// screen that is 1080 x 768 pixels.
				params.width = screenWidth * 1;
				params.height = (int) (screenHeigh * 0.4);

				dialog.getWindow().setAttributes(params);

				if (mHandler == null) {
					mHandler = new Handler();
				}

				// The Runnable keeps its own counter starting at 60. The first run comes after one
				// second and shows 59; each later run reposts itself after one second, so it
				// reaches 0 after 60 runs, about 60 seconds, and restores the button's text and
				// clickability. While counting, the button is unclickable whatever the guard flag
				// holds.
				mHandler.postDelayed(new Runnable() {
					int time = 60;

					@Override
					public void run() {
						time--;
						mSend_Button.setText(time + "秒重新发送");
						mSend_Button.setClickable(false);
						if (time == 0) {
							mSend_Button.setText("发送验证码");
							mSend_Button.setClickable(true);
						} else {
							mHandler.postDelayed(this, 1000);
						}
					}
				}, 1000);

			} else {
				// The failure dialog matches the success one but starts no countdown, so the user
				// can ask for a code again once it is dismissed.
				MobclickAgent.onEvent(RegisiterAcitivity.this, "sendCodeFail");
				MobclickAgent.onProfileSignIn("user_id");
				AlertDialog.Builder builder2 = new AlertDialog.Builder(RegisiterAcitivity.this);
				View view2 = View.inflate(RegisiterAcitivity.this, R.layout.dialog_enter1, null);
				TextView dialogTv2 = (TextView) view2.findViewById(R.id.dialog_tv);
				dialogTv2.setText(yanzhenma.message);
				final Button btnOk = (Button) view2.findViewById(R.id.dialog_btn_ok);
				builder2.setView(view2);

				final AlertDialog dialog2 = builder2.create();
				dialog2.setView(view2, 0, 0, 0, 0);
				Window dialogWindow2 = dialog2.getWindow();
				WindowManager.LayoutParams lp2 = dialogWindow2.getAttributes();
				dialogWindow2.setGravity(Gravity.CENTER);

				btnOk.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog2.dismiss();
						mFirstYanZhenMaButtonClick = true;
					}
				});
				dialog2.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(android.content.DialogInterface d) {
						mFirstYanZhenMaButtonClick = true;
					}
				});
				dialog2.show();
				dialog2.setView(view2, 0, 0, 0, 0);
				dialog2.setCanceledOnTouchOutside(false); // 表示点击对话框之外的区域，对话框不会消失。
				WindowManager.LayoutParams params2 = dialog2.getWindow().getAttributes();
				params2.width = screenWidth * 1;
				params2.height = (int) (screenHeigh * 0.4);
				dialog2.getWindow().setAttributes(params2);
			}
			break;
		// 注册的返回结果
		case 102:
			String json2 = responseInfo.result;
			String reg_Info1 = AESUtil.decrypt(json2);
			
			Gson gson1 = new Gson();
			RegisterInfo regInfo = gson1.fromJson(reg_Info1, RegisterInfo.class);
			// On success, the message is stored under "Token" and a login is sent with the number
			// and password read on the register tap.
			if (regInfo.code == 200) {
				mFirstRegisterButtonClick = true;
				MobclickAgent.onEvent(RegisiterAcitivity.this, "registerSuccess");
				MobclickAgent.onProfileSignIn("user_id");
				PreferenceUtils.setString(getApplicationContext(), "Token", regInfo.message);
				LoginParams loginParams = new LoginParams();
				loginParams.username = AESUtil.encrypt(mPhoneNum);
				loginParams.password = AESUtil.encrypt(mPassWord);
				PhoneNumberHttpClient = HttpClientUtils.obtain(this, loginParams, this).send();
			} else {
				MobclickAgent.onEvent(RegisiterAcitivity.this, "phoneInvalid");
				MobclickAgent.onProfileSignIn("user_id");
				AlertDialog.Builder builder3 = new AlertDialog.Builder(RegisiterAcitivity.this);
				View view3 = View.inflate(RegisiterAcitivity.this, R.layout.dialog_enter1, null);
				TextView dialogTv3 = (TextView) view3.findViewById(R.id.dialog_tv);
				// The server's reason is shown, and dismissing or cancelling the dialog re-enables
				// the register button.
				dialogTv3.setText(regInfo.message);
				final Button btnOk = (Button) view3.findViewById(R.id.dialog_btn_ok);
				builder3.setView(view3);
				final AlertDialog dialog3 = builder3.create();
				dialog3.setView(view3, 0, 0, 0, 0);
				Window dialogWindow3 = dialog3.getWindow();
				WindowManager.LayoutParams lp3 = dialogWindow3.getAttributes();
				dialogWindow3.setGravity(Gravity.CENTER);

				btnOk.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog3.dismiss();
						mFirstRegisterButtonClick = true;
					}
				});

				dialog3.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(android.content.DialogInterface d) {
						mFirstRegisterButtonClick = true;
					}
				});
				dialog3.show();
				dialog3.setView(view3, 0, 0, 0, 0);
				dialog3.setCanceledOnTouchOutside(false); // 表示点击对话框之外的区域，对话框不会消失。
				WindowManager.LayoutParams params3 = dialog3.getWindow().getAttributes();
				params3.width = screenWidth * 1;
				params3.height = (int) (screenHeigh * 0.4);
				dialog3.getWindow().setAttributes(params3);
			}
			break;
		// 注册结束后再次请求登录接口的返回结果
		case 103:
			String json3 = responseInfo.result;
			String log_Info1 = AESUtil.decrypt(json3);
			Gson gson3 = new Gson();
			LoginInfo info = gson3.fromJson(log_Info1, LoginInfo.class);
			// On success, the message is the token; it is stored under "token", then encrypted and
			// sent to fetch the account details. A non-200 reply ends the chain here.
			if (info.code == 200) {
				String token = info.message;
				PreferenceUtils.setString(getApplicationContext(), "token", token);
				LoginInfoParams loginInfoParams = new LoginInfoParams();
				loginInfoParams.token=AESUtil.encrypt(token);
				PhoneNumberHttpClient = HttpClientUtils
						.obtain(this, loginInfoParams, this)
						.send();
			} 
			break;
			
		// 获取登录信息返回结果
		case 105:
			String detailInfo_en = responseInfo.result;
			// The raw decrypted JSON is kept in preferences, and its parsed fields are copied into
			// the PersonInfo singleton for other screens.
			String detailInfo = AESUtil.decrypt(detailInfo_en);
			PreferenceUtils.setString(getApplicationContext(), "LoginInfoDetail",
					detailInfo);
			LogUtils.d(detailInfo);

			Gson detailInfo_Gson = new Gson();
			LoginInfoDetail detailInfo_login = detailInfo_Gson.fromJson(detailInfo,
					LoginInfoDetail.class);
			PersonInfo.getInstance().setProvice(detailInfo_login.message.provice);
			PersonInfo.getInstance().setCity(detailInfo_login.message.city);
			PersonInfo.getInstance().setNickName(detailInfo_login.message.username);
			PersonInfo.getInstance().setEmail(detailInfo_login.message.email);
			PersonInfo.getInstance().setShortIntroduce(
					detailInfo_login.message.description);
			PersonInfo.getInstance().setProfile_image_url(
					detailInfo_login.message.profile_image_url);
			PersonInfo.getInstance().setPhoneNumber(detailInfo_login.message.mobile);
			// Opens MainActivity with the same page extra that the close button uses.
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("page", 2);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		// Any failed request, whichever it was, clears both guards so both buttons work again.
		mFirstYanZhenMaButtonClick = true;
		mFirstRegisterButtonClick = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
		MobclickAgent.onPageStart("RegisiterAcitivity");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 统计时长
		MobclickAgent.onPageEnd("RegisiterAcitivity");
	}

	@Override
	protected void onDestroy() {
		// Removing pending callbacks stops the countdown Runnable from touching the button after
		// the activity is destroyed.
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

}
