/*
 * Hosts two fragments, a topic list and a draft list, in one container and switches between them
 * by hiding and showing rather than replacing, so each keeps its state while hidden. Added
 * fragments are tagged with their list index, "0" or "1", which lets onCreate reuse fragments the
 * fragment manager restored instead of adding duplicates. The two tab layouts route clicks to
 * switchContent and restyle the tab labels. Page time is reported to analytics between onResume
 * and onPause.
 */
package com.dorlenia.app.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.fragment.MyDraftFragment2;
import com.dorlenia.app.fragment.MyTopicFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTopicActivity2 extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.my_topic_content)
	private FrameLayout mFragmentContainer;
	@ViewInject(R.id.tab_iv_back)
	private ImageView mIvBack;
	@ViewInject(R.id.topic_layout)
	private RelativeLayout mTopicLayout;
	@ViewInject(R.id.draft_layout)
	private RelativeLayout mDraftLayout;
	@ViewInject(R.id.my_topic_line1)
	private View mTvTopicLine;
	@ViewInject(R.id.my_topic_line2)
	private View mTvDraftLine;
	@ViewInject(R.id.my_topic)
	private TextView mTvTopic;
	@ViewInject(R.id.my_draft)
	private TextView mTvDraft;

	/**
	 * Holds the fragment currently shown; switchContent hides it before showing the target, so it
	 * must always point at the last fragment switched to.
	 */
	private Fragment mContent = new MyDraftFragment2();
	/**
	 * Index 0 is the topic fragment and index 1 the draft fragment; the index also becomes the
	 * fragment's tag when it is added.
	 */
	private List<Fragment> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytopic2);
		setStatusBlack(this);
		ViewUtils.inject(this);
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		mList = new ArrayList<Fragment>();
		// After recreation the fragment manager may already hold these fragments; finding them by
		// tag keeps the container from getting a second copy of each.
		Fragment topic = getFragmentManager().findFragmentByTag("0");
		Fragment draft = getFragmentManager().findFragmentByTag("1");
		mList.add(topic != null ? topic : new MyTopicFragment());
		mList.add(draft != null ? draft : new MyDraftFragment2());
		// A restored draft fragment is treated as current, so the first switch to topics hides it.
		if (draft != null) {
			mContent = draft;
		}
		mTopicLayout.setOnClickListener(this);
		mDraftLayout.setOnClickListener(this);
		mIvBack.setOnClickListener(this);
		// The screen always opens on the topic tab.
		switchContent(mList.get(0));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_iv_back:
			finish();
			break;
		case R.id.topic_layout:
			switchContent(mList.get(0));
			// The selected tab gets dark text and a visible underline, and the other tab gets
			// light gray text with its underline gone.
			mTvTopic.setTextColor(0xff31343b);
			mTvDraft.setTextColor(0xffd3d3d3);
			mTvTopicLine.setVisibility(View.VISIBLE);
			mTvDraftLine.setVisibility(View.GONE);
			break;
		case R.id.draft_layout:
			switchContent(mList.get(1));
			mTvDraft.setTextColor(0xff31343b);
			mTvDraftLine.setVisibility(View.VISIBLE);
			mTvTopic.setTextColor(0xffd3d3d3);
			mTvTopicLine.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}

	/**
	 * 片段跳转
	 * 
	 * @param to
	 *            跳转到哪一个
	 */
	public void switchContent(Fragment to) {
		// Switching to the fragment already shown does nothing, so repeated taps on the same tab
		// commit no transactions.
		if (mContent != to) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			// The first visit adds the fragment with its index tag; later visits only show it.
			// commitAllowingStateLoss lets a switch go through even after state is saved, though
			// that change can then be lost on restore.
			if (!to.isAdded()) { // 先判断是否被add过
				transaction.hide(mContent).add(R.id.my_topic_content, to, String.valueOf(mList.indexOf(to))).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
			} else {
				transaction.hide(mContent).show(to).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
			}
			mContent = to;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the calls in onPause so the tracked duration covers only the time this page
		// is in front.
		MobclickAgent.onResume(this); // 统计时长
		MobclickAgent.onPageStart("MyTopicActivity2");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this); // 统计时长
		MobclickAgent.onPageEnd("MyTopicActivity2");
	}
}
