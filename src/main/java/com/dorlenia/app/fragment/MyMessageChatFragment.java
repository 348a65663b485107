/*
 * Shows the mymessage_chat layout with no other logic, and reports page start and end to Umeng
 * analytics as MyMessageChatFragment from onResume and onPause.
 */
package com.dorlenia.app.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.R;

public class MyMessageChatFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View repLayout = inflater.inflate(R.layout.mymessage_chat, container,
				false);
		return repLayout;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		//友盟页面统计
		MobclickAgent.onResume(getActivity());
        // Must use the same page name as onPageEnd in onPause so the two calls pair up.
        MobclickAgent.onPageStart("MyMessageChatFragment");
	}
	
	@Override
	public void onPause() {
		super.onPause();
		//友盟页面统计
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("MyMessageChatFragment");
	}
}
