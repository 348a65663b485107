/*
 * Shows one video category as a paged two-column grid inside a tab pager. The category comes from
 * the tab JSON cached in preferences under "mVideoTabJson", picked by this fragment's pager
 * position, so that cache must already hold at least position+1 categories when a load starts.
 * Every load goes through getData. The first load comes from onResume, later ones from
 * pull-to-refresh (page reset to 1) or from reaching the last cell (page incremented after a
 * one-second delay). The scroll listener and the request callbacks share isLoading, mNoMore and
 * the refresh spinner state, which stop overlapping or surplus page loads.
 */
package com.dorlenia.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.jude.http.RequestListener;
import com.jude.http.RequestManager;
import com.jude.http.RequestMap;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.adapter.ItemVideoAdapter;
import com.dorlenia.app.bean.FragmentVideoInfo;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ConstantsUrl;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频的一个分类标签页：按VideoFragment缓存的分类（mVideoTabJson）里同一位置的分类，
 * 两列分页显示视频，下拉刷新，滑到底加载下一页。标签第一次选中（onResume）时才加载。
 */
public class ItemVideoFragment extends Fragment {

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Pager index from the FragmentPagerItem arguments; it is also the index into the cached
     * category list used by getData.
     */
    int position;
    private ItemVideoAdapter mItemVideoAdapter;
    GridLayoutManager layoutManager;
    private List<FragmentVideoInfo.VideoInfo> data = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Cleared on the first load so that later resumes, for example returning from another screen,
     * keep the current list instead of loading again.
     */
    boolean mFirst = true;
    /**
     * 1-based page number sent to the server; refresh resets it to 1 and it is incremented only
     * when a delayed load-more actually runs.
     */
    private int mPage = 1;
    /**
     * Set once the list holds total_number items or more; it blocks the scroll trigger until a
     * refresh clears it.
     */
    private boolean mNoMore;
    /**
     * Raised when a load-more is scheduled and lowered by both request callbacks and by
     * onDestroyView, so at most one load-more is pending at a time.
     */
    boolean isLoading;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragement_itemvideo, container, false);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.fragement_itemvideo_recyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragement_itemvideo_SwipeRefreshLayout);
        // Initialised here because getData posts through this shared manager.
        RequestManager.getInstance().init(getActivity());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        position = FragmentPagerItem.getPosition(getArguments());
        mItemVideoAdapter = new ItemVideoAdapter(getActivity(), data);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        // 最后一格（加载中/END）占两列
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == mItemVideoAdapter.getItemCount() - 1 ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mItemVideoAdapter);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch while the spinner shows, so the grid cannot
                // be scrolled or tapped while a refresh is rebuilding the list.
                return mSwipeRefreshLayout.isRefreshing();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.pitch_black);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing first means the page-1 response is appended to an empty list rather
                // than after the old items.
                data.clear();
                mPage = 1;
                mNoMore = false;
                mItemVideoAdapter.setNoMore(false);
                getData();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last cell is visible when its index plus one equals the count, e.g. 11 cells
                // with last visible index 10. isLoading is set at once because onScrolled keeps
                // firing during the one-second delay.
                if (layoutManager.findLastVisibleItemPosition() + 1 == mItemVideoAdapter.getItemCount()
                        && !mNoMore && !isLoading && !mSwipeRefreshLayout.isRefreshing()) {
                    isLoading = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPage++;
                            getData();
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 选中的标签第一次显示时加载第一页
        if (position == VideoFragment.mPagePosition && mFirst && mSwipeRefreshLayout != null) {
            mFirst = false;
            mSwipeRefreshLayout.setRefreshing(true);
            getData();
        }
        MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart("ItemVideoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("ItemVideoFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending load-more so getData cannot run after the view is gone, and resets
        // isLoading so a recreated view can page again.
        handler.removeCallbacksAndMessages(null);
        isLoading = false;
    }

    /**
     * 请求本标签分类的第mPage页，追加到列表
     */
    private void getData() {
        final Gson gson = new Gson();
        // Parsed again on every call, so a category list updated in preferences is used from the
        // next request on.
        FragmentVideoInfo mTabInfo = gson.fromJson(PreferenceUtils.getString(getActivity(), "mVideoTabJson"), FragmentVideoInfo.class);
        RequestMap mParams = new RequestMap();
        mParams.put("android", "android");
        // id and page are encrypted with AESUtil before sending; the "android" marker goes as
        // plain text.
        mParams.put("id", AESUtil.encrypt(mTabInfo.message.category.get(position).id));
        mParams.put("page", AESUtil.encrypt(String.valueOf(mPage)));
        RequestManager.getInstance().post(ConstantsUrl.getVideoShow, mParams, new RequestListener() {
            @Override
            public void onRequest() {
            }

            @Override
            public void onSuccess(String s) {
                isLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                // The body is decrypted before Gson parses it; a code other than 200 leaves the
                // list and paging state untouched.
                FragmentVideoInfo mInfo = gson.fromJson(AESUtil.decrypt(s), FragmentVideoInfo.class);
                if (mInfo.code == 200) {
                    data.addAll(mInfo.message.list);
                    // Example: total_number "25" with pages of 10, 10 and 5 gives 25 items after
                    // page 3, so mNoMore turns true and the adapter is told there is nothing more.
                    mNoMore = data.size() >= Integer.parseInt(mInfo.message.total_number);
                    mItemVideoAdapter.setNoMore(mNoMore);
                    mItemVideoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String s) {
                isLoading = false;
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtil.showMessage(getActivity(), "获取视频列表失败");
            }
        });
    }
}
