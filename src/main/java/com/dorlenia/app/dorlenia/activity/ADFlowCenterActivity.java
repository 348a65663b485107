/*
 * Shows the advertiser/traffic-owner center screen with two check-in buttons. The advertiser
 * button opens ApplyAdvertisersActivity directly. The traffic button shows a chooser dialog built
 * once in onCreate, and the dialog's company and person rows open the matching application screen
 * and close this one. onCreate, onClick and the row listeners all share the dialog through a
 * field, so it must be created before any click can reach them.
 */
package com.dorlenia.app.dorlenia.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.view.UITitleBackView;

/**
 * 
 * 广告主/流量主中心界面
 * 
 */
public class ADFlowCenterActivity extends BaseActivity implements
		View.OnClickListener, UITitleBackView.onBackImageClickListener {
	/**
	 * These buttons are bound by ButterKnife, while set_uib below is injected by xUtils, and both
	 * happen in onCreate.
	 */
	@Bind(R.id.btn_ad_check_in)
	Button btn_ad_check_in;
	@Bind(R.id.btn_flow_check_in)
	Button btn_flow_check_in;
	@ViewInject(R.id.apply_advertisers_activity)
	UITitleBackView set_uib;
	/**
	 * The chooser dialog is created once in onCreate and reused for every tap on the traffic
	 * button.
	 */
	private Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adflow_center);
		// Both injectors look views up in the content view, so they must run after setContentView
		// or the lookups find nothing.
		ViewUtils.inject(this);
		ButterKnife.bind(this);

		set_uib.setBackImageVisiale(true);
		set_uib.setRightContentVisbile(false);
		set_uib.setOnBackImageClickListener(this);
		set_uib.setTitleText("广告主/流量主中心");
		btn_flow_check_in.setOnClickListener(this);
		btn_ad_check_in.setOnClickListener(this);
		// The dialog must exist before the listeners set just above can fire, because onClick and
		// the row listeners dereference this field without a null check.
		dialog = createLoadingDialog(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ad_check_in:
			Intent intent = new Intent(this, ApplyAdvertisersActivity.class);
			startActivity(intent);
			break;
		case R.id.btn_flow_check_in:
			// This check stops a second show on a dialog that is already open, and stops a show on
			// an activity whose window is being torn down.
			if (!dialog.isShowing() && (!isFinishing())) {
				dialog.show();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onBackImageClick() {
		finish();

	}

	/**
	 * Builds the chooser: it inflates the chooser layout, wires each row to start its application
	 * activity, then wraps the inner layout_center_choose container in a Dialog of style
	 * testDialog that fills the window. The row listeners read the dialog field, not the local,
	 * and that field is set only after this method returns into onCreate.
	 */
	public Dialog createLoadingDialog(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.activity_adflow_center_choose, null);// 得到加载view
		LinearLayout ll_layout = (LinearLayout) v
				.findViewById(R.id.layout_center_choose);// 加载布局
		LinearLayout layout_company = (LinearLayout) v
				.findViewById(R.id.layout_company);
		LinearLayout layout_person = (LinearLayout) v
				.findViewById(R.id.layout_person);

		layout_company.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentCompanyApplyFlowActivity = new Intent(
						ADFlowCenterActivity.this, CompanyApplyFlowActivity.class);
				startActivity(intentCompanyApplyFlowActivity);
				// The dialog is dismissed before finish so its window does not outlive the
				// activity that owns it.
				dialog.dismiss();
				finish();
			}
		});

		layout_person.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentPersonApplyFlowActivity = new Intent(
						ADFlowCenterActivity.this, PersonApplyFlowActivity.class);
				startActivity(intentPersonApplyFlowActivity);
				dialog.dismiss();
				finish();
			}
		});

		Dialog loadingDialog = new Dialog(context, R.style.testDialog);// 创建自定义样式dialog
		loadingDialog.setContentView(ll_layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
		return loadingDialog;
	}
}
