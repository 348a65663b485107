/*
 * Lets the user edit their nickname and sends it to the server. onCreate binds the views and
 * records the screen size, then initEvent fills the field with the stored "username" and sets up
 * save and back. An empty trimmed name opens the alert dialog. Otherwise the name is written under
 * "UserName" and sent, encrypted with the token. onSuccess parses an AdviceInfo. A non-200 code
 * shows its message in the dialog, while 200 stores the name in PersonInfo and "username" and
 * closes the screen. onFailure shows the failure text in the same dialog.
 */
package com.dorlenia.app.activity;

import android.app.AlertDialog;
import android.os.Bundle;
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

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.modelList.AdviceInfo;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.NameUpdateParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;

public class MyNickNameActivity extends BaseActivity implements HttpClientUtils.HttpCallBack{
	//~~~ ui
	TextView tv_nickName;
	TextView tv_save;
	EditText et_nickName;
	ImageView ivBack;
	/**
	 * Trimmed text from the last save click, read again in onSuccess.
	 */
	String nickName;
	//~~~ wm
	int screenWidth;
	int screenHeight;

	private AdviceInfo mAdvice;
	/**
	 * Text for the next dialog; when it is null the layout's own text stays, and the OK button
	 * clears it.
	 */
	private String message;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_nickname);
		setStatusBlack(this);
		tv_nickName = (TextView) findViewById(R.id.my_nickname_tv_title);
		tv_save = (TextView) findViewById(R.id.my_nickname_tv_send);
		et_nickName = (EditText) findViewById(R.id.my_et_nickname);
		ivBack = (ImageView) findViewById(R.id.my_nickname_iv_back);
		//获取屏幕高宽
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;
		initEvent();
	}

	public void initEvent() {
		tv_nickName.setText("昵称");
		tv_save.setText("保存");
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		String nickName_pre = PreferenceUtils.getString(getApplicationContext(), "username");
		et_nickName.setText(nickName_pre);
		// Puts the cursor after the stored name; this needs a non-null stored value.
		et_nickName.setSelection(nickName_pre.length());
		tv_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nickName = et_nickName.getText().toString().trim();
				LogUtils.d("nickName" + nickName);
				if (TextUtils.isEmpty(nickName)) {
					showAlertDialog();
				} else{
					NameUpdateParams mNameUpdate =  new NameUpdateParams();
					String token = PreferenceUtils.getString(getApplicationContext(), "token");
					// Written before the request under "UserName", while success writes
					// "username".
					PreferenceUtils.setString(getApplicationContext(), "UserName", nickName);
					mNameUpdate.screen_name = AESUtil.encrypt(nickName);
					mNameUpdate.token = AESUtil.encrypt(token);
					// The client is not kept, so nothing recycles it.
					HttpClientUtils.obtain(MyNickNameActivity.this, mNameUpdate, MyNickNameActivity.this).send();
				}
			}
		});
	}
	
	// 弹出对话框
	private void showAlertDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.dialog_enter, null);
		final Button btnOk = (Button) view.findViewById(R.id.dialog_btn_ok);
		TextView alertTv = (TextView) view.findViewById(R.id.nickname_alert);
		if(this.message!=null) {
			alertTv.setText(this.message);
		}
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		dialog.setView(view, 0, 0, 0, 0);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				et_nickName.setText("");
				dialog.dismiss();
				message = null;
			}
		});
		dialog.show();
		dialog.setView(view, 0, 0, 0, 0);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCanceledOnTouchOutside(false);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// Full width and 40% height, so a 1080×1920 screen gives 1080×768.
		params.width = (int) (screenWidth * 1.0);
		params.height = (int) (screenHeight * 0.4);
		dialog.getWindow().setAttributes(params);
	}
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		String result_en = responseInfo.result;
		String result = AESUtil.decrypt(result_en);
		Gson gson = new Gson();
		// The parsed object replaces this instance straight away.
		mAdvice = new AdviceInfo();
		mAdvice = gson.fromJson(result, AdviceInfo.class);
		LogUtils.d(mAdvice.message);
		LogUtils.d(result);
		// Any non-200 code puts the server's message into the dialog and leaves the field as it
		// is.
		if (mAdvice.code != 200) {
			message=mAdvice.message;
			showAlertDialog();
		} else {
			// Stores the nickname that was sent to the server.
			PersonInfo.getInstance().setNickName(nickName);
			PreferenceUtils.setString(getApplicationContext(), "username", nickName);
			et_nickName.setText("");
			finish();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		// The failure text becomes the dialog text until OK is pressed.
		message = msg;
		showAlertDialog();
	}

	@Override
	public void onStart(int accessId) {
	}

	@Override
	public void onResume() {
		super.onResume();
    	MobclickAgent.onResume(this);
    	MobclickAgent.onPageStart("MyNickNameActivity");
	}
	@Override
	public void onPause() {
		super.onPause();
    	MobclickAgent.onPause(this);
    	MobclickAgent.onPageEnd("MyNickNameActivity");
	}
}
