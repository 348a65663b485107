/*
 * Hosts a forum screen whose three tabs (new, hot, essence) share one content container. A tap on
 * a tab layout goes through onClick to setTabSelection, which restyles the labels and underlines.
 * In one fragment transaction it then hides every fragment created so far and adds or shows the
 * chosen one. Each fragment is built lazily on its first selection and kept in a field, so
 * switching tabs keeps earlier fragments alive instead of replacing them.
 */
package com.dorlenia.app.activity;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.fragment.ForumEssenceFragment;
import com.dorlenia.app.fragment.ForumHotFragment;
import com.dorlenia.app.fragment.ForumNewFragment;

public class ForumActivity extends Activity implements View.OnClickListener {

	private ImageView tab_iv_back;
	private ImageView tab_iv_search;
	private TextView mNewTextView;
	private TextView mHotTextView;
	private TextView mEssenceTextView;
	private FragmentManager fragmentManager;
	private View line1;
	private View line2;
	private View line3;
	private View newLayout;
	private View hotLayout;
	private View essenceLayout;

	/**
	 * Null until their tab is first selected; setTabSelection uses null to choose between add and
	 * show, and hideFragments skips nulls.
	 */
	private ForumNewFragment forumNewFragment;
	private ForumHotFragment forumHotFragment;
	private ForumEssenceFragment forumEssenceFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAgent.getInstance(this).onAppStart();
		setContentView(R.layout.activity_forum);
		initTitle();
		initDate();
		// Must be set before setTabSelection(0) begins a transaction on it, and initDate must
		// already have looked up the views that the tab call restyles.
		fragmentManager = getFragmentManager();
		setTabSelection(0);
	}

	private void initDate() {
		line1 = findViewById(R.id.my_message_line1);
		line2 = findViewById(R.id.my_message_line2);
		line3 = findViewById(R.id.my_message_line3);
		newLayout = findViewById(R.id.new_layout);
		hotLayout = findViewById(R.id.hot_layout);
		essenceLayout = findViewById(R.id.essence_layout);
		mNewTextView = (TextView) findViewById(R.id.my_forum_new);
		mHotTextView = (TextView) findViewById(R.id.my_forum_hot);
		mEssenceTextView = (TextView) findViewById(R.id.my_forum_essence);

		newLayout.setOnClickListener(this);
		hotLayout.setOnClickListener(this);
		essenceLayout.setOnClickListener(this);

	}

	private void initTitle() {
		tab_iv_back = (ImageView) findViewById(R.id.tab_iv_back);
		tab_iv_search = (ImageView) findViewById(R.id.tab_iv_search);

		tab_iv_back.setOnClickListener(this);
		tab_iv_search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each tab layout maps to the index its case uses in setTabSelection; the back icon closes
		// the screen and the search icon opens the search screen.
		switch (v.getId()) {
		case R.id.tab_iv_back:
			finish();
			break;
		case R.id.tab_iv_search:
			Intent intent = new Intent(ForumActivity.this, SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.new_layout:
			setTabSelection(0);
			break;
		case R.id.hot_layout:
			setTabSelection(1);
			break;
		case R.id.essence_layout:
			setTabSelection(2);
			break;
		default:
			break;
		}

	}

	/**
	 * Index 0, 1 or 2 turns that tab's label pitch black and its underline visible, and the other
	 * two gray and invisible; any other index still hides all fragments and commits, leaving the
	 * container empty.
	 */
	private void setTabSelection(int index) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Hiding first means that after commit only the selected fragment is visible, whichever
		// tab was shown before.
		hideFragments(transaction);
		switch (index) {
		case 0:
			mNewTextView
					.setTextColor(getResources().getColor(R.color.pitch_black));
			mHotTextView
					.setTextColor(getResources().getColor(R.color.font_gray));
			mEssenceTextView.setTextColor(getResources().getColor(
					R.color.font_gray));
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.INVISIBLE);
			line3.setVisibility(View.INVISIBLE);
			// The first selection adds the fragment to the container; later selections only show
			// the instance already added, so its state is kept.
			if (forumNewFragment == null) {
				forumNewFragment = new ForumNewFragment();
				transaction.add(R.id.my_message_content, forumNewFragment);
			} else {
				transaction.show(forumNewFragment);
			}
			break;
		case 1:
			line2.setVisibility(View.VISIBLE);
			line1.setVisibility(View.INVISIBLE);
			line3.setVisibility(View.INVISIBLE);
			mHotTextView.setTextColor(getResources().getColor(
					R.color.pitch_black));
			mNewTextView
					.setTextColor(getResources().getColor(R.color.font_gray));
			mEssenceTextView.setTextColor(getResources().getColor(
					R.color.font_gray));
			if (forumHotFragment == null) {
				forumHotFragment = new ForumHotFragment();
				transaction.add(R.id.my_message_content, forumHotFragment);
			} else {
				transaction.show(forumHotFragment);
			}
			break;
		case 2:
			line3.setVisibility(View.VISIBLE);
			line1.setVisibility(View.INVISIBLE);
			line2.setVisibility(View.INVISIBLE);
			mEssenceTextView.setTextColor(getResources().getColor(
					R.color.pitch_black));
			mNewTextView
					.setTextColor(getResources().getColor(R.color.font_gray));
			mHotTextView
					.setTextColor(getResources().getColor(R.color.font_gray));
			if (forumEssenceFragment == null) {
				forumEssenceFragment = new ForumEssenceFragment();
				transaction.add(R.id.my_message_content, forumEssenceFragment);
			} else {
				transaction.show(forumEssenceFragment);
			}
			break;
		default:
			break;
		}
		// Nothing takes effect until this commit, so the hides and the add or show are applied
		// together.
		transaction.commit();
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (forumNewFragment != null) {
			transaction.hide(forumNewFragment);
		}
		if (forumHotFragment != null) {
			transaction.hide(forumHotFragment);
		}
		if (forumEssenceFragment != null) {
			transaction.hide(forumEssenceFragment);
		}
	}

	/**
	 * Pairs with onPause so the analytics agent records time spent on this screen under the page
	 * name ForumActivity.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("ForumActivity");
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("ForumActivity");
	}
}
