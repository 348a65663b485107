/*
 * Lets the user edit a short profile introduction. onCreate fills the edit box from the
 * ShortIntroduce preference. Tapping save trims the text and shows a one-button dialog if it is
 * empty; otherwise it stores the text in the PersonInfo singleton and in preferences, sends it
 * AES-encrypted with the token, and closes the screen without waiting for the reply, which is only
 * decrypted and logged.
 */
package com.dorlenia.app.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.PersonInfo;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.ContentUpdateParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;

/**
 * 我的简介
 *
 */
public class MyShortIntroduceActivity extends BaseActivity implements HttpClientUtils.HttpCallBack {
	private TextView tv_short, tv_save;
	private ImageView IVBack;
	/**
	 * Trimmed text from the last save tap.
	 */
	private String shortIntroduce;
	private EditText et_shortintroduce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shortintroduce);
		PushAgent.getInstance(this).onAppStart();
		setStatusBlack(this);
		// Holds whatever was last saved locally, so the box opens with the previous introduction.
		String shortIntroduce_pre = PreferenceUtils.getString(getApplicationContext(), "ShortIntroduce");
		tv_short = (TextView) findViewById(R.id.my_shortintroduce_tv_title);
		tv_save = (TextView) findViewById(R.id.my_shortintroduce_tv_send);
		IVBack = (ImageView) findViewById(R.id.my_shortintroduce_iv_back);
		et_shortintroduce = (EditText) findViewById(R.id.my_et_shortintroduce);
		et_shortintroduce.setText(shortIntroduce_pre);// 预先设置值
		et_shortintroduce.setSelection(et_shortintroduce.length());// 将光标移至文字末尾
		initEvent();
		tv_short.setText("简介");
		tv_save.setText("保存");
		IVBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initEvent() {
		tv_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// trim makes whitespace-only input count as empty, which opens the dialog instead
				// of saving.
				shortIntroduce = et_shortintroduce.getText().toString().trim();
				if (TextUtils.isEmpty(shortIntroduce)) {
					showAlertDialog();
				} else {
					// 获取单例对象
					PersonInfo.getInstance().setShortIntroduce(shortIntroduce);
					// The local copies are written before the request, so they hold the new text
					// even if the upload fails.
					PreferenceUtils.setString(getApplicationContext(), "ShortIntroduce", shortIntroduce);
					String token = PreferenceUtils.getString(getApplicationContext(), "token");
					ContentUpdateParams contentUpdate = new ContentUpdateParams();
					contentUpdate.token = AESUtil.encrypt(token);
					contentUpdate.description = AESUtil.encrypt(shortIntroduce);
					HttpClientUtils.obtain(MyShortIntroduceActivity.this, contentUpdate, MyShortIntroduceActivity.this).send();
					// Closes at once; the request keeps this activity as its callback, and the
					// reply still arrives in onSuccess.
					finish();
				}
			}
		});
	}

	// 弹出对话框
	private void showAlertDialog() {
		// Builds a centered dialog from dialog_enter1 whose OK button only dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// view对象
		View view = View.inflate(this, R.layout.dialog_enter1, null);
		Button btnOk = (Button) view.findViewById(R.id.dialog_btn_ok);
		// 确定
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		// Sets zero spacing around the custom view; this is set again after show.
		dialog.setView(view, 0, 0, 0, 0);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		dialog.setView(view, 0, 0, 0, 0);
		// 点击Dialog其他部分 不消失
		dialog.setCanceledOnTouchOutside(false);
		// 设置Dialog的宽，属性。setAttributes方法
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// 设置对话框的宽，高
		params.width = 1000;
		// Width and height are raw pixels, 1000 by 700, applied to the window after show.
		params.height = 700;
		// 给Dialog设置属性
		dialog.getWindow().setAttributes(params);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		String result_en = responseInfo.result;
		// The reply is encrypted like the request and is only logged once decrypted.
		String result = AESUtil.decrypt(result_en);
		LogUtils.d(result);

	}

	/**
	 * Failures are ignored; the text has already been saved locally.
	 */
	@Override
	public void onFailure(HttpException error, String msg, int accessId) {

	}

	@Override
	public void onStart(int accessId) {

	}
	@Override
	public void onResume() {
		super.onResume();
		// Analytics page tracking starts here and is closed in onPause.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("MyShortIntroduceActivity");
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("MyShortIntroduceActivity");
	}
}
