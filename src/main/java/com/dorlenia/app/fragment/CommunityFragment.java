/*
 * Shows a community screen with a plaza tab and a group tab whose lists share one container,
 * switching between them by hiding and showing child fragments in one transaction. Each tab
 * fragment is created on its first selection and kept in a field, so later switches reuse the same
 * instance. Tapping the group tab also sends analytics events, and the search area opens a search
 * activity.
 */
package com.dorlenia.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.activity.SearchActivity;

public class CommunityFragment extends Fragment implements View.OnClickListener {
	@ViewInject(R.id.tab_tv_group)
	private View tab_tv_group;
	@ViewInject(R.id.tab_tv_plaza)
	private View tab_tv_plaza;
	@ViewInject(R.id.rl_plaza)
	private View rl_plaza;
	@ViewInject(R.id.rl_group)
	private View rl_group;
	@ViewInject(R.id.my_community_line1)
	private View line1;
	@ViewInject(R.id.my_community_line2)
	private View line2;
	/**
	 * Null until that tab is first selected; setTabSelection and hideFragments read null as not
	 * yet added to the container.
	 */
	private GroupFragment groupFragment;
	private PlazaFragment plazaFragment;

	private FragmentManager fragmentManager;
	@ViewInject(R.id.rl_search)
	private View rl_search;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.community_fragment, null);
		ViewUtils.inject(this, view);
		init(view);
		fragmentManager = getChildFragmentManager();
		// The plaza tab is shown first; fragmentManager has to be assigned on the line above
		// because setTabSelection opens its transaction on it.
		setTabSelection(0);
		return view;
	}

	private void init(View view) {
		rl_plaza.setOnClickListener(this);
		rl_group.setOnClickListener(this);
		rl_search.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_plaza:
			setTabSelection(0);
			break;
		case R.id.rl_group:
			// The sign-in call passes the stored UserId preference again on every tap of the group
			// tab.
			MobclickAgent.onEvent(getActivity(), "groupTap");// 友盟计数，小组点击
			MobclickAgent.onProfileSignIn(PreferenceUtils.getString(getActivity(), "UserId"));// 友盟统计 用户登录
			setTabSelection(1);
			break;
		case R.id.rl_search:
			Intent intent = new Intent(getActivity(), SearchActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	// fragment相关代码
	private void setTabSelection(int index) {
		// 开启一个Fragment事务
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// 想要显示一个Fragment,必须隐藏所有Fragment ,避免重叠,
		hideFragments(transaction);
		// Index 0 is plaza and 1 is group; any other index only hides both fragments and commits,
		// leaving the indicator lines as they were.
		switch (index) {
		case 0:
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.INVISIBLE);
			rl_search.setVisibility(View.VISIBLE);
			// 如果PlazaFragment为空 则创建一个并添加到界面
			if (plazaFragment == null) {
				// On first selection the fragment is added; afterwards it is shown again, so the
				// container never holds two copies of the same tab.
				plazaFragment = new PlazaFragment();
				transaction.add(R.id.community_list, plazaFragment);
			} else {
				// 显示
				transaction.show(plazaFragment);
			}
			break;
		case 1:
			line2.setVisibility(View.VISIBLE);
			line1.setVisibility(View.INVISIBLE);
			rl_search.setVisibility(View.VISIBLE);
			if (groupFragment == null) {
				groupFragment = new GroupFragment();
				transaction.add(R.id.community_list, groupFragment);
			} else {
				transaction.show(groupFragment);
			}
			break;
		default:
			break;
		}
		// The hides and the add or show are committed together, so the tab switch happens in one
		// step.
		transaction.commit();
	}

	/*
	 * 隐藏所有的fragment
	 */
	private void hideFragments(FragmentTransaction transaction) {
		// Tabs never opened are skipped, since they were never added and there is nothing to hide.
		if (plazaFragment != null) {
			transaction.hide(plazaFragment);
		}
		if (groupFragment != null) {
			transaction.hide(groupFragment);
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Matched by the onPause and onPageEnd calls below, so timing for this page covers only
		// the time it is resumed.
		MobclickAgent.onResume(getActivity());// 统计时长
		MobclickAgent.onPageStart("CommunityFragment"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());// 统计时长
		MobclickAgent.onPageEnd("CommunityFragment"); // 统计页面
	}
}
