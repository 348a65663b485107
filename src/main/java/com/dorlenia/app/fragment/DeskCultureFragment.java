/*
 * Pages the IP's posts into a list, requesting one page at a time with the encrypted IP id and
 * page number. onResume asks for page 1 the first time, and the scroll listener asks for the next
 * page once the last row is visible, until the received count reaches the server's total. mLoading
 * keeps requests from overlapping. Each reply is decrypted and parsed; on tab positions above 0,
 * only posts whose plate_id matches that plate's num are kept.
 */
package com.dorlenia.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.DeskCultureActivity;
import com.dorlenia.app.adapter.DeskCultureAdapter;
import com.dorlenia.app.bean.DeskInfo;
import com.dorlenia.app.bean.DeskPlate;
import com.dorlenia.app.bean.DeskTopInfo;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.IPDteailParams;
import com.dorlenia.app.utils.AESUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * IP 详情里的一页：第 0 页是这个 IP 的全部帖子，第 n 页是 plate_list 第 n-1 个版块的帖子。
 * 帖子按页向服务器要（tid 是 DeskCultureActivity.ipId），滑到底部再要下一页。
 */
public class DeskCultureFragment extends Fragment implements HttpClientUtils.HttpCallBack {

	private RecyclerView mRecyclerView;
	private DeskCultureAdapter mAdapter;
	private List<DeskTopInfo> mDeskTopInfo = new ArrayList<DeskTopInfo>();
	private LinearLayoutManager mLayoutManager;
	/** 已经加载到的页数，0 表示还没有加载 */
	private int mPage;
	/** 已经收到的帖子条数（未按版块筛选）和服务器给的总条数 */
	private int mLoadSize;
	private int mTotalSize;
	/**
	 * Set by load and cleared in both onSuccess and onFailure, so at most one request is in
	 * flight.
	 */
	private boolean mLoading;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_desk_culture, container, false);
		mRecyclerView = (RecyclerView) view.findViewById(R.id.desk_culture_list);
		mLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);
		mAdapter = new DeskCultureAdapter(getActivity(), mDeskTopInfo);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// 滑到底部的加载行时要下一页
				if (!mLoading && mLoadSize < mTotalSize
						&& mLayoutManager.findLastVisibleItemPosition() + 1 >= mAdapter.getItemCount()) {
					load(mPage + 1);
				}
			}
		});
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// 选中这一页时 DeskCultureActivity 也会调用这里，第一次才加载
		if (mPage == 0 && !mLoading) {
			load(1);
		}
	}

	private void load(int page) {
		mLoading = true;
		IPDteailParams params = new IPDteailParams();
		params.setAndroid("android");
		// Both the id and the page number are AES-encrypted before sending, and the reply is
		// decrypted in onSuccess.
		params.setTid(AESUtil.encrypt(DeskCultureActivity.ipId));
		params.setPage(AESUtil.encrypt(String.valueOf(page)));
		HttpClientUtils.obtain(getActivity(), params, this).send();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
		mLoading = false;
		// If the fragment was detached while the request was running, the reply is dropped;
		// mLoading is cleared first so a later load is not blocked.
		if (getActivity() == null) {
			return;
		}
		DeskInfo deskInfo = new Gson().fromJson(AESUtil.decrypt(responseInfo.result), DeskInfo.class);
		// A rejected or incomplete reply leaves mPage unchanged, so the same page is asked for
		// again later.
		if (deskInfo == null || deskInfo.code != 200 || deskInfo.message == null || deskInfo.message.list == null) {
			return;
		}
		mPage++;
		// The raw list size is counted, not the filtered one, so paging stops at the server's
		// total even when few posts match this plate.
		mLoadSize += deskInfo.message.list.size();
		// total_number has to be a decimal integer string for parseInt.
		mTotalSize = Integer.parseInt(deskInfo.message.total_number);
		int position = FragmentPagerItem.getPosition(getArguments());
		// The tab position picks the plate: position 2 with three plates gives plate_list.get(1);
		// position 0, or a position beyond the list, keeps every post.
		DeskPlate plate = position > 0 && deskInfo.message.plate_list != null
				&& position <= deskInfo.message.plate_list.size() ? deskInfo.message.plate_list.get(position - 1) : null;
		for (DeskTopInfo info : deskInfo.message.list) {
			if (plate == null || plate.num.equals(info.plate_id)) {
				mDeskTopInfo.add(info);
			}
		}
		// Tells the adapter whether to show that there are no more posts, once everything the
		// server reported has been received.
		mAdapter.setNoMore(mLoadSize >= mTotalSize);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(HttpException error, String msg, int accessId) {
		mLoading = false;
	}

	@Override
	public void onStart(int accessId) {
	}
}
