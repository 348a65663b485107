/*
 * Shows program list entries in a two-column grid tab, with pull-to-refresh and load-more on
 * scroll. The first batch comes from a ProgramListUpdate event with id 2, which supplies the list
 * and the sort parameters; getData displays that list while ismFirst is true. Later, refresh and
 * scroll-to-end call getData, which requests the page at firstResult = mPage * maxResult with this
 * fragment as the callback. onSuccess appends the parsed page to data, and onFailure moves mPage
 * back one. data, mPage, ismFirst, mNoMore and isLoading are shared by the listeners, the event
 * handler and the callbacks.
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
import com.dorlenia.app.advertiser.adParams.ProgramListSortParams;
import com.dorlenia.app.advertiser.adapter.ItemProgramAdapter;
import com.dorlenia.app.advertiser.bean.ProgramListData;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HttpTwoCallBack so it can hand itself to HttpClientTwoUtils.obtain and receive the
 * paged responses.
 */
public class ItemProgramFragment extends Fragment implements HttpClientTwoUtils.HttpTwoCallBack {


    @Bind(R.id.fragement_itemvideo_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.fragement_itemvideo_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Tab index from the pager arguments. It is checked against ProgramListFragment.mPagePosition
     * in onResume and appended to the analytics event name.
     */
    int position;
    private ItemProgramAdapter itemProgramAdapter;
    GridLayoutManager layoutManager;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    private List<ProgramListData> data = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Cleared on the current tab's first resume so the refresh indicator starts only once.
     */
    boolean mFirst = true;
    /**
     * Zero-based page index; times maxResult it gives the request offset.
     */
    private int mPage = 0;
    /**
     * Set when a fetched page holds fewer than maxResult items; the scroll listener then forwards
     * it to the adapter.
     */
    private boolean mNoMore;
    /**
     * Keeps the scroll listener from scheduling another delayed load while one is pending. It is
     * reset right after that load's request is sent, not when the response arrives.
     */
    boolean isLoading;
    private ProgramListSortParams sortParams;
    private HttpClientTwoUtils twoUtils;
    /**
     * True until a non-empty delivered list has been displayed. While it is true, getData shows
     * data rather than sending a request.
     */
    private boolean ismFirst=true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_item_program, container, false);
        ButterKnife.bind(this, rootView);
        RequestManager.getInstance().init(getActivity());
        // Undone in onDestroyView, so events reach this fragment only while its view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        position = FragmentPagerItem.getPosition(getArguments());
        // Tab 0 logs "video_all"; any other tab logs its index appended, for example
        // "video_click2" for tab 2.
        if (position == 0) {
            MobclickAgent.onEvent(getActivity(), "video_all");
        } else {
            MobclickAgent.onEvent(getActivity(), "video_click" + position);
        }
        // The adapter lives as long as the fragment instance and is reused with a fresh grid
        // manager when the view is recreated.
        if (itemProgramAdapter == null) {
            itemProgramAdapter = new ItemProgramAdapter(getActivity(), data);
        }
        layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == itemProgramAdapter.getItemCount() - 1) {
                }
                // The last adapter position spans both columns and all others span one. For
                // example, with 6 items, position 5 takes a whole row.
                return position == itemProgramAdapter.getItemCount() - 1 ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        ScaleInAnimationAdapter mScaleInAnimationAdapter = new ScaleInAnimationAdapter(itemProgramAdapter);
        // Each position animates in only the first time it is shown, over 500 ms with a slight
        // overshoot.
        mScaleInAnimationAdapter.setFirstOnly(true);
        mScaleInAnimationAdapter.setDuration(500);
        mScaleInAnimationAdapter.setInterpolator(new OvershootInterpolator(.5f));
        mRecyclerView.setAdapter(mScaleInAnimationAdapter);
        //SwipeRefreshLayout滑动冲速的解决方法
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch during a refresh, so the list cannot scroll
                // until the indicator stops.
                return mSwipeRefreshLayout.isRefreshing(); //false 为不卡
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing data, resetting mPage and clearing the adapter's no-more flag
                        // before getData lets page 0 refill the list. The 2000 ms delay runs on
                        // the fragment's handler.
                        data.clear();
                        mPage = 0;
                        itemProgramAdapter.setNoMore(false);
                        getData();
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
                // True when the last adapter item is on screen; for example, 8 items with last
                // visible position 7.
                if (lastVisibleItemPositon + 1 == itemProgramAdapter.getItemCount()) {
                    if (mNoMore) {
                        itemProgramAdapter.setNoMore(true);
                    }
                    boolean refash = mSwipeRefreshLayout.isRefreshing();
                    // A scroll to the end during a refresh loads no page.
                    if (refash) {
                        itemProgramAdapter.notifyItemRemoved(itemProgramAdapter.getItemCount());
                        return;
                    }
                    if (!isLoading) {
                        isLoading = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // mPage is increased before getData so the computed offset points
                                // at the next batch.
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
        // Only the tab whose position equals ProgramListFragment.mPagePosition shows the indicator, and
        // only on its first resume. The setRefreshing call is posted to the view's queue rather
        // than made directly.
        if (position == ProgramListFragment.mPagePosition && mFirst) {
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
        // Uses the same page name that onPause ends, so the tracking start and end match.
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
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    /**
     * Runs getData after 1500 ms on the fragment's handler.
     */
    private void initData() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 1500);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void programEventBus(BaseEventBus.ProgramListUpdate eventBus) {
        // Any event with id 2 is handled, with no first-flag check. The supplied list replaces
        // data, and ismFirst is set so getData displays it instead of requesting.
        if (eventBus.getId() == 2) {
            ismFirst = true;
            data = eventBus.getProgramListDatas();
            sortParams = eventBus.getSortParams();
            getData();
        }
    }

    private void getData() {
        if (ismFirst) {
            if (data.size() > 0) {
                itemProgramAdapter.setData(data);
                // A first batch shorter than maxResult is the full result, so the adapter is told
                // directly; for example, 4 items with maxResult 10.
                if (data.size() < sortParams.maxResult) {
                    itemProgramAdapter.setNoMore(true);
                }
                itemProgramAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
                itemProgramAdapter.notifyItemRemoved(itemProgramAdapter.getItemCount());
                ismFirst = false;
                tv_no_data.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // With an empty list the empty-state text replaces the grid and ismFirst stays
                // true.
                tv_no_data.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            // Stops the indicator in both the empty and the non-empty case.
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            // Offset of the page to request; for example, mPage 3 with maxResult 10 gives
            // firstResult 30.
            sortParams.firstResult = mPage * sortParams.maxResult;
            // The outcome comes back through onSuccess or onFailure with the request's access id.
            twoUtils = HttpClientTwoUtils.obtain(getActivity(), sortParams, this).send();
        }
    }

    @Override
    public void onStart(int accessId) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        BaseAnalysis analysis = new BaseAnalysis();
        switch (accessId) {
            // Only access id 219 is handled; other ids are ignored.
            case 219:
                List<ProgramListData> programListDatas = analysis.getBeanList(responseInfo.result,
                        new TypeToken<List<ProgramListData>>() {
                        }.getType());
                data.addAll(programListDatas);
                // A page shorter than maxResult ends paging.
                if (programListDatas.size() < sortParams.maxResult) {
                    mNoMore = true;
                }
                itemProgramAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
                itemProgramAdapter.notifyItemRemoved(itemProgramAdapter.getItemCount());
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 219:
                ToastUtil.showMessage(getActivity(), "获取节目列表失败");
                mSwipeRefreshLayout.setRefreshing(false);
                // Moving mPage back makes the next scroll-to-end retry the same page; a failure on
                // page 0 leaves it at 0.
                if (mPage > 0) {
                    mPage--;
                }
        }
    }
}
