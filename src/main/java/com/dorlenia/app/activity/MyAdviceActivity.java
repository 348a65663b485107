/*
 * Shows a feedback form and sends what the user types to the server. The email, the content and
 * the stored token are each AES-encrypted and sent through HttpClientUtils, with this activity as
 * the callback. A device description built in initTitle is appended to the content. onSuccess
 * decrypts the reply, parses it with Gson into an AdviceInfo and shows a result dialog, while
 * onFailure shows a toast. The flag field blocks further sends after one request until the dialog
 * is closed or the request fails.
 */
package com.dorlenia.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.modelList.AdviceInfo;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.FeedBackParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PackageUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.UITitleBackView;

public class MyAdviceActivity  extends BaseActivity implements HttpClientUtils.HttpCallBack,UITitleBackView.onBackImageClickListener{

	protected static final String TAG = "MyAdviceActivity";

	@ViewInject(R.id.adviceuib)
	UITitleBackView adviceuib;

	private Button mButton;
	private TextView mEmail;
	private TextView mContent;
	private String email;
	private String content;
	private String systemPhone;
	private AdviceInfo mAdvice;
	/**
	 * Screen size in pixels, read once in onCreate and used only by showAlertDialog to size the
	 * result dialog.
	 */
	int screenWidth;
	int screenHeigh;
	/**
	 * Cleared as soon as a request is sent. The OK button of the result dialog, or a failed
	 * request, sets it back to true.
	 */
	boolean flag = true; // 为 true 时允许提交，防止重复提交
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice);
		setStatusBlack(this);
		ViewUtils.inject(this);
		// 获得屏幕的宽高
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeigh = dm.heightPixels;
		PushAgent.getInstance(this).onAppStart();
		// Besides the title bar, this fills systemPhone, which the submit handler appends to every
		// feedback text.
		initTitle();
		initView();
	}

	private void initView() {
		mButton = (Button) findViewById(R.id.about_me_advice);
		mEmail = (TextView) findViewById(R.id.about_me_email);
		mContent = (TextView) findViewById(R.id.about_me_content);
		mButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 通过xUtils提交意见反馈数据
				FeedBackParams mFeedBack = new FeedBackParams();
				// Both fields are read and trimmed on every click, and nothing checks for empty
				// values, so empty strings are encrypted and sent like any others.
				email = mEmail.getText().toString().trim();
				content = mContent.getText().toString().trim();
				String token = PreferenceUtils.getString(getApplicationContext(), "token");
				LogUtils.d(content);
				LogUtils.d(email);
				// While flag is false, a click still reads and logs the fields but sends nothing.
				if(flag){
					mFeedBack.token = AESUtil.encrypt(token);
					// The device line goes in parentheses on a new line, so content "slow" becomes
					// "slow\n(设备:X；  系统:Y；   APP版本:Z)" before encryption.
					mFeedBack.content = AESUtil.encrypt(content+"\n("+systemPhone+")");
					mFeedBack.email = AESUtil.encrypt(email);
					HttpClientUtils.obtain(MyAdviceActivity.this, mFeedBack, MyAdviceActivity.this).send();
					flag = false;
				}
			}
		});

	}

	private void initTitle() {
		adviceuib.setBackImageVisiale(true);
		adviceuib.setRightContentVisbile(false);
		adviceuib.setOnBackImageClickListener(this);
		adviceuib.setTitleText("我的建议");
		// 拼接字符串
		String handSetInfo = "设备:" + android.os.Build.MODEL;
		String systemSetInfo = "；  系统:" + android.os.Build.VERSION.RELEASE;
		String versionSetInfo = "；   APP版本:" + PackageUtils.getVersionName(this);
		// 整体在一起
		systemPhone = handSetInfo + systemSetInfo + versionSetInfo;
		Log.d(TAG, systemPhone);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		// 获取请求过来的数据并解密
		String result_en = responseInfo.result;
		// The response body is encrypted like the request, so it is decrypted before parsing.
		String result = AESUtil.decrypt(result_en);
		// 解析数据
		Gson gson = new Gson();
		// The instance made here is replaced by the next parse. If Gson returns null, the message
		// log throws and the catch turns that into null as well.
		mAdvice = new AdviceInfo();
		// If parsing fails or yields nothing, the error is logged and an error message is shown.
		try {
			mAdvice = gson.fromJson(result, AdviceInfo.class);
			LogUtils.d(mAdvice.message);
			LogUtils.d(result);
			
		} catch (Exception e) {
			Log.e(TAG, "parse feedback response failed", e);
			mAdvice = null;
		}
		// Gives showAlertDialog a non-null object, carrying a failure text, whenever parsing
		// failed or gave nothing.
		if (mAdvice == null) {
			mAdvice = new AdviceInfo();
			mAdvice.message = "提交失败，请稍后重试";
		}
		showAlertDialog();
	}

	
	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		// Lets the user submit again after a failed request, since no dialog will reset the flag.
		flag = true;
		Toast.makeText(this, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
	}

	
	@Override
	public void onStart(int accessId) {
	}

	
	/**
	 * Builds the result dialog from dialog_enter1, showing a fixed success text when code is 200
	 * and the server's message otherwise. Pressing OK dismisses it, and on 200 it also clears the
	 * form and finishes the activity. flag is reset in both cases.
	 */
	private void showAlertDialog(){
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View view = View.inflate(this, R.layout.dialog_enter1, null);
			TextView dialogTv = (TextView) view.findViewById(R.id.dialog_tv);
			if (mAdvice.code==200) {
				dialogTv.setText("你的意见和反馈已成功提交");
			} else {
				dialogTv.setText(mAdvice.message);
			}
			Button btnOk = (Button) view.findViewById(R.id.dialog_btn_ok);

			builder.setView(view);
			final AlertDialog dialog = builder.create();
			// The view is attached with zero spacing, once before show() and again after it.
			dialog.setView(view, 0, 0, 0, 0);
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER);
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Only a successful submission clears the fields and closes the screen; on any
					// other code the typed text stays for another try.
					if(mAdvice.code==200){
						mEmail.setText("");
						mContent.setText("");
						finish();
					}
					flag = true;
				}
			});

			dialog.show();
			dialog.setView(view, 0, 0, 0, 0);
			// Touches outside the dialog do not dismiss it. The user leaves through OK or the back
			// key, and both reset flag.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					flag = true;
				}
			});
			dialog.setCanceledOnTouchOutside(false);
			android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// The size is set after show(): full screen width and 40% of the height, so a
			// 1080x1920 screen gives a 1080x768 dialog.
			params.width = (int) (1.0 * screenWidth); // 宽度为屏幕宽度
			params.height =  (int) (0.4 * screenHeigh);
			dialog.getWindow().setAttributes(params);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page statistics are paired: onPageStart here, onPageEnd in onPause.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MyAdviceActivity"); //统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MyAdviceActivity");
	}

	
	@Override
	public void onBackImageClick() {
		finish();
	}
}
