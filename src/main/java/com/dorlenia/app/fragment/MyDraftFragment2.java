/*
 * Lists the current user's drafts saved locally through DraftDao and reopens one in
 * PostMessageActivity when it is tapped. Each onResume rebuilds the shared mDrafts list from the
 * stored drafts, keeping only those whose userId matches the stored "UserId". It then refreshes
 * the adapter and the empty-state image. The inner adapter and the click handler both index
 * mDrafts directly, so a row position is always the index of its draft.
 */
package com.dorlenia.app.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.PostMessageActivity;
import com.dorlenia.app.bean.DraftInfo;
import com.dorlenia.app.dao.DraftDao;
import com.dorlenia.app.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的草稿: 当前用户存在本地的草稿 (DraftDao)，点击一条继续编辑发帖
 */
public class MyDraftFragment2 extends Fragment implements AdapterView.OnItemClickListener {
	private ListView mListView;
	private ImageView imageView;
	private List<DraftInfo> mDrafts = new ArrayList<DraftInfo>();
	/**
	 * Created at field init; it reads mDrafts directly and keeps no data of its own.
	 */
	private DraftAdapter mAdapter = new DraftAdapter();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View draftLayout = inflater.inflate(R.layout.mydraft_fragment, container, false);
		mListView = (ListView) draftLayout.findViewById(R.id.lv_my_draft);
		imageView = (ImageView) draftLayout.findViewById(R.id.css_iv_empty);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		return draftLayout;
	}

	/**
	 * 每次回到页面时重新读取草稿，发帖成功后草稿已被删除
	 */
	private void initDraft() {
		// A "UserId" must be stored, since equals is called on it.
		String userId = PreferenceUtils.getString(getActivity(), "UserId");
		mDrafts.clear();
		for (DraftInfo info : new DraftDao(getActivity()).findAll()) {
			if (userId.equals(info.userId)) {
				// Inserting at index 0 reverses the DAO order, e.g. A, B, C becomes C, B, A.
				mDrafts.add(0, info);
			}
		}
		mAdapter.notifyDataSetChanged();
		// The empty image shows only when no stored draft matched this user.
		imageView.setVisibility(mDrafts.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DraftInfo draftInfo = mDrafts.get(position);
		Intent intent = new Intent(getActivity(), PostMessageActivity.class);
		intent.putExtra("id", draftInfo.groupId);
		intent.putExtra("groupName", draftInfo.groupName);
		// draft_origin marks the launch as resuming a draft; the DraftInfo travels as an extra, so
		// it must be Serializable or Parcelable.
		intent.putExtra("draft_origin", true);
		intent.putExtra("draft_bean", draftInfo);
		startActivity(intent);
	}

	private class DraftAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mDrafts.size();
		}

		@Override
		public Object getItem(int position) {
			return mDrafts.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row index serves as the id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused; all three texts are overwritten below, so no stale values
			// remain.
			if (convertView == null) {
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.mydraft_item, parent, false);
			}
			DraftInfo draftInfo = mDrafts.get(position);
			((TextView) convertView.findViewById(R.id.tv_draft_title)).setText(draftInfo.title);
			((TextView) convertView.findViewById(R.id.tv_draft_group)).setText(draftInfo.groupName);
			((TextView) convertView.findViewById(R.id.tv_draft_time)).setText(draftInfo.time);
			return convertView;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebuilt on every resume, so drafts added or removed on other screens show up on return.
		initDraft();
		MobclickAgent.onResume(getActivity());
		MobclickAgent.onPageStart("MyDraftFragment2");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
		MobclickAgent.onPageEnd("MyDraftFragment2");
	}
}
