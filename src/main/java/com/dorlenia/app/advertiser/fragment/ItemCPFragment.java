/*
 * Shows CP list entries in a two-column grid tab, with pull-to-refresh and load-more on scroll.
 * The first batch is not fetched here: a CPListUpdate event with id 1 and its first flag set hands
 * over the list and the sort parameters, and getData displays that list while ismFirst is true.
 * After that, refresh and scroll-to-end call getData again. getData then pages with firstResult =
 * mPage * maxResult and sends a request with this fragment as the callback. onSuccess appends the
 * parsed page to data, and onFailure steps mPage back. The listeners, the event handler and the
 * callbacks share data, mPage, ismFirst, mNoMore and isLoading.
 */
package com.dorlenia.app.advertiser.fragment;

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
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.http.RequestManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.BaseEventBus;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.adParams.CPListSortParams;
import com.dorlenia.app.advertiser.adapter.ItemCPAdapter;
import com.dorlenia.app.advertiser.bean.CPListData;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HttpTwoCallBack so it can pass itself to HttpClientTwoUtils.obtain and receive the
 * page responses.
 */
public class ItemCPFragment extends Fragment implements HttpClientTwoUtils.HttpTwoCallBack {


    @Bind(R.id.fragement_itemvideo_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.fragement_itemvideo_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Tab index read from the pager arguments. It is compared with CPListFragment.mPagePosition in
     * onResume and used in the analytics event name.
     */
    int position;
    private ItemCPAdapter itemCPAdapter;
    GridLayoutManager layoutManager;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    private HttpClientTwoUtils twoUtils;
    private List<CPListData> data = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Cleared on the current tab's first resume, so the refresh indicator is started only once.
     */
    boolean mFirst = true;
    /**
     * Zero-based page index, multiplied by maxResult to get the request offset.
     */
    private int mPage = 0;
    /**
     * Set once a batch holds fewer than maxResult items; the scroll listener then passes it to the
     * adapter.
     */
    private boolean mNoMore = false;
    /**
     * Stops the scroll listener from queuing a second delayed load while one is pending. It is
     * cleared as soon as that load's request is sent, not when the response arrives.
     */
    boolean isLoading;
    private CPListSortParams listSortParams;
    /**
     * True until a non-empty handed-over list has been displayed. While it is true, getData shows
     * data instead of requesting a page.
     */
    private boolean ismFirst=true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup contrainer,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item_cp, contrainer, false);
        ButterKnife.bind(this, rootView);
        RequestManager.getInstance().init(getActivity());
        // This registration is undone in onDestroyView, so events reach the fragment only while it
        // has a view.
        EventBus.getDefault().register(this);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tab 0 logs "video_all", and any other tab logs its index appended; for example, tab 3
        // logs "video_click3".
        position = FragmentPagerItem.getPosition(getArguments());
        if (position == 0) {
            MobclickAgent.onEvent(getActivity(), "video_all");
        } else {
            MobclickAgent.onEvent(getActivity(), "video_click" + position);
        }
        // The adapter lives as long as the fragment instance, so a recreated view reuses it with a
        // new grid manager.
        if (itemCPAdapter == null) {
            itemCPAdapter = new ItemCPAdapter(getActivity(), data);
        }
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == itemCPAdapter.getItemCount() - 1) {
                }
                // The last adapter position spans both columns and every other item spans one. For
                // example, with 9 items, position 8 fills a full row.
                return position == itemCPAdapter.getItemCount() - 1 ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        ScaleInAnimationAdapter mScaleInAnimationAdapter = new ScaleInAnimationAdapter(itemCPAdapter);
        // Each position animates in only the first time it appears, over 500 ms with a mild
        // overshoot.
        mScaleInAnimationAdapter.setFirstOnly(true);
        mScaleInAnimationAdapter.setDuration(500);
        mScaleInAnimationAdapter.setInterpolator(new OvershootInterpolator(.5f));
        mRecyclerView.setAdapter(mScaleInAnimationAdapter);
        //SwipeRefreshLayout滑动冲速的解决方法
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch while refreshing, so the list cannot be
                // scrolled until the indicator stops.
                return mSwipeRefreshLayout.isRefreshing(); //false 为不卡
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing data and resetting mPage before getData makes the next response
                        // refill the list from offset 0. The 2000 ms delay runs on the fragment's
                        // handler.
                        data.clear();
                        mPage = 0;
                        getData();
                        itemCPAdapter.setNoMore(false);
                    }
                }, 2000);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPositon = layoutManager.findLastVisibleItemPosition();
                // True when the final adapter item is visible; for example, 11 items with last
                // visible position 10.
                if (lastVisibleItemPositon + 1 == itemCPAdapter.getItemCount()) {
                    if (mNoMore) {
                        itemCPAdapter.setNoMore(true);
                    }
                    boolean refash = mSwipeRefreshLayout.isRefreshing();
                    // A scroll to the end during a refresh loads no page.
                    if (refash) {
                        itemCPAdapter.notifyItemRemoved(itemCPAdapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The page index advances before getData so the offset it computes
                                // covers the next batch.
                                mPage++;
                                getData();
                                isLoading = false;
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Only the tab whose position equals CPListFragment.mPagePosition shows the indicator, and
        // only on its first resume. The setRefreshing call is posted to the view's queue rather
        // than made directly.
        if (position == CPListFragment.mPagePosition && mFirst) {
            mFirst = false;
            mSwipeRefreshLayout.setColorSchemeResources(R.color.pitch_black);
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }

        super.onResume();
        MobclickAgent.onResume(getActivity());
        // The page name matches the one ended in onPause, so the tracking start and end pair up.
        MobclickAgent.onPageStart("ItemVideoFragment");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cpEventBus(BaseEventBus.CPListUpdate eventBus) {
        // Only events with id 1 and the first flag are handled. The delivered list replaces data,
        // and ismFirst is set so getData shows that list rather than requesting one.
        if (eventBus.getId() == 1) {
            if (eventBus.isFirst()) {
                ismFirst=true;
                data = eventBus.getCpListDatas();
                listSortParams = eventBus.getListSortParams();
                getData();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("ItemVideoFragment");
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    private void getData() {
        if (ismFirst){
            if (data.size() > 0) {
                itemCPAdapter.setDatas(data);
                // A first batch shorter than maxResult is the whole result; for example, 7 items
                // with maxResult 10 sets mNoMore.
                if (data.size()<listSortParams.maxResult){
                    mNoMore=true;
                }
                itemCPAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
                itemCPAdapter.notifyItemRemoved(itemCPAdapter.getItemCount());
                ismFirst = false;
                tv_no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // With an empty list the empty-state text replaces the grid, and ismFirst stays
                // true.
                tv_no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }else {
            // Offset of the page to fetch; for example, mPage 2 with maxResult 10 gives
            // firstResult 20.
            listSortParams.firstResult = mPage * listSortParams.maxResult;
            // The response arrives through onSuccess or onFailure together with the request's
            // access id.
            twoUtils = HttpClientTwoUtils.obtain(getActivity(), listSortParams, this).send();
        }
    }
    @Override
    public void onStart(int accessId) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        BaseAnalysis analysis = new BaseAnalysis();
        switch (accessId) {
            // Only access id 218 is handled; any other id is ignored.
            case 218:
                List<CPListData> cpListDatas = analysis.getBeanList(responseInfo.result,
                        new TypeToken<List<CPListData>>() {
                        }.getType());
                data.addAll(cpListDatas);
                // A short page marks the end of the results.
                if (cpListDatas.size() < listSortParams.maxResult) {
                    mNoMore = true;
                }
                itemCPAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
                itemCPAdapter.notifyItemRemoved(itemCPAdapter.getItemCount());
                break;
        }

    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 218:
                ToastUtil.showMessage(getActivity(), "获取CP列表失败");
                mSwipeRefreshLayout.setRefreshing(false);
                // Stepping mPage back makes the next scroll-to-end request the same page again; a
                // failure on page 0 leaves it at 0.
                if (mPage > 0) {
                    mPage--;
                }
                break;
        }
    }

}
