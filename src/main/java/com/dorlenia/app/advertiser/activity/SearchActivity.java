/*
 * Shows a paged, two-column search over five categories (video, CP, WeChat, Weibo and 官广), chosen
 * from a popup list, with a keyword box and two sort toggles. Each new search (a keyword, a sort
 * toggle, a category change or a refresh) resets mPage, empties the accumulated lists through
 * dataClear and calls getSearchData. getSearchData sets the toggle labels and sends one request
 * for the current category through HttpClientTwoUtils, with firstResult = mPage * 10 and maxResult
 * 10. onSuccess appends the returned page to that category's list and hands the list to the
 * matching adapter; a page with fewer than ten items sets mNoMore. Scrolling to the end loads the
 * next page after a delay. All these paths share mPosition, the adapter attached to the
 * RecyclerView and the five list fields.
 */
package com.dorlenia.app.advertiser.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.advertiser.adParams.SearchCPParams;
import com.dorlenia.app.advertiser.adParams.SearchGuanguangParams;
import com.dorlenia.app.advertiser.adParams.SearchVideoParams;
import com.dorlenia.app.advertiser.adParams.SearchWeChatParams;
import com.dorlenia.app.advertiser.adParams.SearchWeiboParams;
import com.dorlenia.app.advertiser.adapter.SearchCPAdapter;
import com.dorlenia.app.advertiser.adapter.SearchGuanguangAdapter;
import com.dorlenia.app.advertiser.adapter.SearchNameAdapter;
import com.dorlenia.app.advertiser.adapter.SearchVideoAdapter;
import com.dorlenia.app.advertiser.adapter.SearchWeChatAdapter;
import com.dorlenia.app.advertiser.adapter.SearchWeiboAdapter;
import com.dorlenia.app.advertiser.bean.SearchCPData;
import com.dorlenia.app.advertiser.bean.SearchGuanguangData;
import com.dorlenia.app.advertiser.bean.SearchVideoData;
import com.dorlenia.app.advertiser.bean.SearchWechatData;
import com.dorlenia.app.advertiser.bean.SearchWeiboData;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener,
        UITitleBackView.onBackImageClickListener, AdapterView.OnItemClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    SearchNameAdapter adapterName;
    public Dialog dialog;
    /**
     * Popup labels. An item's index becomes the category number stored in mPosition, so the order
     * must match the 0-4 branches of setAdapter and getSearchData.
     */
    private List<String> lists = new ArrayList<>();
    private ListPopupWindow mListPop;
    /**
     * Shows the label of the category last picked in the popup. It is looked up by id in onCreate
     * rather than bound.
     */
    private TextView mEditText;
    /**
     * Runs the delayed refresh and next-page loads posted by onCreate's listeners.
     */
    private Handler handler = new Handler();
    /**
     * Set when a page returns fewer than ten items. While it is set, reaching the end of the list
     * sets the adapter's no-more flag instead of queuing another load. Only dataClear resets it.
     */
    private boolean mNoMore;
    /**
     * Stops a second delayed page load from being queued while the list stays scrolled to its end.
     * It is cleared when the response arrives.
     */
    boolean isLoading;
    //判断是否筛选
    private boolean isScreen = false;
    //搜索关键字
    private String searchData = "";
    //mPage(第几页)
    private int mPage = 0;
    //gridLayout
    GridLayoutManager layoutManager;
    /**
     * Toggle state for the left sort button. When it is false, the next click sends left_status 1;
     * when it is true, the next click sends 2. tab_right does the same for the right button.
     */
    private boolean tab_left = false;
    private boolean tab_right = false;
    //当前搜索类别：0视频 1CP 2微信 3微博 4官广
    private int mPosition = 0;
    //左侧的筛选条件，-1为默认
    private int left_status = -1;
    //右侧的筛选条件，-1为默认
    private int right_status = -1;

    /**
     * Each list holds every item loaded so far for its category, across pages. onSuccess appends
     * to it and passes the whole list to the adapter, and dataClear empties all five lists at
     * once.
     */
    private List<SearchVideoData> videoDatas = new ArrayList<>();
    private List<SearchCPData> cpDatas = new ArrayList<>();
    private List<SearchWechatData> wechatDatas = new ArrayList<>();
    private List<SearchWeiboData> weiboDatas = new ArrayList<>();
    private List<SearchGuanguangData> guanguangDatas = new ArrayList<>();
    /**
     * setAdapter replaces this with a new instance each time it picks the category. setPosition
     * and setAdapterNoMore compare these fields by identity with the attached adapter, and
     * onSuccess writes through them.
     */
    SearchVideoAdapter videoAdapter;
    SearchCPAdapter cpAdapter;
    SearchWeChatAdapter weChatAdapter;
    SearchWeiboAdapter weiboAdapter;
    SearchGuanguangAdapter guanguangAdapter;
    @Bind(R.id.ll_select_name)
    LinearLayout ll_select_name;
    @Bind(R.id.ll_left_search)
    LinearLayout ll_left_search;
    @Bind(R.id.tv_left_name)
    TextView tv_left_name;
    @Bind(R.id.iv_left_down)
    ImageView iv_left;
    @Bind(R.id.ll_right_search)
    LinearLayout ll_right_search;
    @Bind(R.id.tv_right_name)
    TextView tv_right_name;
    @Bind(R.id.iv_right_up)
    ImageView iv_right;
    /**
     * Filled by xUtils ViewUtils.inject, not by the ButterKnife binder, so the inject call in
     * onCreate must run before set_uib is used.
     */
    @ViewInject(R.id.search_title)
    UITitleBackView set_uib;
    @Bind(R.id.search_SwipeRefreshLayout)
    SwipeRefreshLayout search_SwipeRefreshLayout;

    @Bind(R.id.search_rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.img_search)
    ImageView img_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search2);
        // Two injectors run here: ViewUtils fills the @ViewInject title view and ButterKnife fills
        // the @Bind fields. Both need the layout set just above.
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        lists.add("搜视频");
        lists.add("搜CP");
        lists.add("搜微信");
        lists.add("搜微博");
        lists.add("搜官广");
        mEditText = (TextView) findViewById(R.id.et_list);
        mListPop = new ListPopupWindow(this);
        mListPop.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lists));
        // measure(0, 0) measures with an unspecified size. This gives the selector's width before
        // layout, so the popup can be made the same width.
        ll_select_name.measure(0, 0);
        mListPop.setWidth(ll_select_name.getMeasuredWidth());
        mListPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup opens below the title bar and is modal; a pick arrives in onItemClick.
        mListPop.setAnchorView(set_uib);
        mListPop.setModal(true);
        mListPop.setOnItemClickListener(this);
        ColorDrawable colorDrawable = new ColorDrawable(this.getResources().getColor(R.color.color_ffffff));
        mListPop.setBackgroundDrawable(colorDrawable);
        ll_select_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListPop.show();
            }
        });

        layoutManager = new GridLayoutManager(SearchActivity.this, 2);
        // The last adapter position spans both columns and every other position spans one. With 11
        // items, position 10 fills a full row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == mRecyclerView.getAdapter().getItemCount() - 1) {

                }
                //如果是最后一个位置显示为1列
                return position == mRecyclerView.getAdapter().getItemCount() - 1 ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("搜索");
        ll_left_search.setOnClickListener(this);
        ll_right_search.setOnClickListener(this);
        img_search.setOnClickListener(this);
        SearchVideoParams videoParams = new SearchVideoParams();
        videoParams.prognamesort = 1;
        videoParams.progname = searchData;
        videoParams.booknum = left_status;
        videoParams.paysort = right_status;
        videoParams.firstResult = 0;
        videoParams.maxResult = 10;
        // First load: the video category, page zero, with an empty keyword and both sorts at the
        // default -1. onSuccess writes through videoAdapter, which setAdapter creates below
        // because mPosition starts at 0.
        HttpClientTwoUtils.obtain(SearchActivity.this, videoParams, this).send();
        // Touches are consumed while a refresh runs, so the list cannot be scrolled or tapped
        // until the refresh ends.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return search_SwipeRefreshLayout.isRefreshing();
            }

        });
        setAdapter();
        search_SwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 2-second delay, restarts from page zero for the category whose adapter
                // is attached. setPosition re-derives mPosition from that adapter before
                // getSearchData runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPage = 0;
                        hideKeyboard();
                        dataClear();
                        setPosition();
                        getSearchData();
                        setAdapterNoMore(false);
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
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                // Fires when the last adapter position is visible. For example, with an item count
                // of 11, position 10 must be on screen.
                if (lastVisibleItemPosition + 1 == mRecyclerView.getAdapter().getItemCount()) {
                    // Once the final page is in, the attached adapter's no-more flag is set.
                    if (mNoMore) {
                        setAdapterNoMore(true);
                    }
                    boolean isRefreshing = search_SwipeRefreshLayout.isRefreshing();
                    if (isRefreshing) {
                        mRecyclerView.getAdapter().notifyItemRemoved(mRecyclerView.getAdapter().getItemCount());
                    } else if (!isLoading && !mNoMore) {
                        isLoading = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPage++;
                                hideKeyboard();
                                setPosition();
                                getSearchData();
                            }
                        }, 1000);
                    }
                }
            }
        });
    }

    /**
     * Derives mPosition from the adapter the RecyclerView holds. If none of the five matches,
     * mPosition keeps its old value.
     */
    private void setPosition() {
        if (mRecyclerView.getAdapter() == videoAdapter) {
            mPosition = 0;
        } else if (mRecyclerView.getAdapter() == cpAdapter) {
            mPosition = 1;
        } else if (mRecyclerView.getAdapter() == weChatAdapter) {
            mPosition = 2;
        } else if (mRecyclerView.getAdapter() == weiboAdapter) {
            mPosition = 3;
        } else if (mRecyclerView.getAdapter() == guanguangAdapter) {
            mPosition = 4;
        }
    }

    /**
     * Resets paging state for a new search. It clears mNoMore and the attached adapter's no-more
     * flag, then empties all five lists, not only the current one. It must run before
     * getSearchData, so that onSuccess appends the first page to an empty list.
     */
    private void dataClear() {
        mNoMore = false;
        setAdapterNoMore(false);
        videoDatas.clear();
        cpDatas.clear();
        weiboDatas.clear();
        wechatDatas.clear();
        guanguangDatas.clear();
    }

    /**
     * Sets both sort labels for the current category and sends that category's request. An
     * mPosition outside 0-4 does nothing. The labels are rewritten on every load, including
     * next-page loads.
     */
    public void getSearchData() {
        if (mPosition == 0) {
            tv_left_name.setText("价格由高到低");
            tv_right_name.setText("成交量由高到低");
            getVideoData();
        } else if (mPosition == 1) {
            tv_left_name.setText("等级由高到低");
            tv_right_name.setText("成交量由高到低");
            getCPData();
        } else if (mPosition == 2) {
            tv_left_name.setText("价格由高到低");
            tv_right_name.setText("阅读量由高到低");
            getWeChatData();
        } else if (mPosition == 3) {
            tv_left_name.setText("价格由高到低");
            tv_right_name.setText("阅读量由高到低");
            getWeiboData();
        } else if (mPosition == 4) {
            tv_left_name.setText("价格由高到低");
            tv_right_name.setText("成交量由高到低");
            getGuanguangData();
        }
    }

    /**
     * isScreen sets prognamesort to -1 after a sort or category change and to 1 after a keyword
     * search. Paging is offset-based: mPage 2 gives firstResult 20 and maxResult 10, which asks
     * for items 20-29. Each status is 1, 2 or the default -1.
     */
    public void getVideoData() {
        SearchVideoParams videoParams = new SearchVideoParams();
        if (isScreen) {
            videoParams.prognamesort = -1;
        } else {
            videoParams.prognamesort = 1;
        }
        videoParams.progname = searchData;
        videoParams.firstResult = mPage * 10;
        videoParams.maxResult = 10;
        // The left button reads "价格由高到低" and the right one "成交量由高到低".
        videoParams.paysort = left_status;
        videoParams.booknum = right_status;
        HttpClientTwoUtils.obtain(SearchActivity.this, videoParams, this).send();
    }

    /**
     * Uses the same paging and isScreen rule as getVideoData, applied to cpchannelsort; the
     * keyword goes in cpchannel.
     */
    public void getCPData() {
        SearchCPParams cpParams = new SearchCPParams();
        if (isScreen) {
            cpParams.cpchannelsort = -1;
        } else {
            cpParams.cpchannelsort = 1;
        }
        // The left button reads "等级由高到低" and the right one "成交量由高到低".
        cpParams.level = left_status;
        cpParams.booknum = right_status;
        cpParams.cpchannel = searchData;
        cpParams.firstResult = mPage * 10;
        cpParams.maxResult = 10;
        HttpClientTwoUtils.obtain(SearchActivity.this, cpParams, this).send();
    }

    /**
     * Neither the WeChat nor the Weibo request carries a sort field driven by isScreen.
     * left_status goes to paytype and right_status goes to latestshow.
     */
    public void getWeChatData() {
        SearchWeChatParams weChatParams = new SearchWeChatParams();
        weChatParams.progname = searchData;
        weChatParams.paytype = left_status;
        weChatParams.firstResult = mPage * 10;
        weChatParams.maxResult = 10;
        weChatParams.latestshow = right_status;
        HttpClientTwoUtils.obtain(SearchActivity.this, weChatParams, this).send();
    }

    /**
     * Uses the same field mapping as getWeChatData.
     */
    public void getWeiboData() {
        SearchWeiboParams weiboParams = new SearchWeiboParams();
        weiboParams.paytype = left_status;
        weiboParams.firstResult = mPage * 10;
        weiboParams.maxResult = 10;
        weiboParams.progname = searchData;
        weiboParams.latestshow = right_status;
        HttpClientTwoUtils.obtain(SearchActivity.this, weiboParams, this).send();
    }

    public void getGuanguangData() {
        SearchGuanguangParams guanguangParams = new SearchGuanguangParams();
        guanguangParams.progname = searchData;
        // As for video, left goes to paysort and right to booknum.
        guanguangParams.paysort = left_status;
        guanguangParams.firstResult = mPage * 10;
        guanguangParams.maxResult = 10;
        guanguangParams.booknum = right_status;
        HttpClientTwoUtils.obtain(SearchActivity.this, guanguangParams, this).send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A keyword search takes the text from the box and resets both sorts to -1. It sets
            // isScreen to false, so the video and CP requests send sort flag 1.
            case R.id.img_search:
                searchData = et_search.getText().toString();
                mPage = 0;
                isScreen = false;
                left_status = -1;
                right_status = -1;
                dataClear();
                getSearchData();
                hideKeyboard();
                break;
            // Each click flips the left toggle. Starting from tab_left false, clicks alternate
            // between 1 with the down icon and 2 with the up icon. Any sort click sets isScreen
            // and reloads from page zero; the keyword and the other side's status are kept.
            case R.id.ll_left_search:
                mPage = 0;
                if (tab_left) {
                    iv_left.setImageResource(R.drawable.icon_screen_up);
                    left_status = 2;
                    tab_left = false;
                } else {
                    iv_left.setImageResource(R.drawable.icon_screen_dowm);
                    left_status = 1;
                    tab_left = true;
                }
                isScreen = true;
                mPage = 0;
                dataClear();
                getSearchData();
                hideKeyboard();
                break;
            // Applies the same toggle rule to the right side, through tab_right and right_status.
            case R.id.ll_right_search:
                if (tab_right) {
                    tab_right = false;
                    right_status = 2;
                    iv_right.setImageResource(R.drawable.icon_screen_up);
                } else {
                    tab_right = true;
                    right_status = 1;
                    iv_right.setImageResource(R.drawable.icon_screen_dowm);
                }
                isScreen = true;
                mPage = 0;
                dataClear();
                getSearchData();
                hideKeyboard();
                break;

        }
    }

    /**
     * Hides the soft keyboard using the search box's window token. It is called after each new
     * search or page load.
     */
    private void hideKeyboard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * A popup pick switches category: position is the index in lists and becomes mPosition.
     * setAdapter must run before dataClear and getSearchData, so that the no-more reset and the
     * response both reach the new category's adapter. The pick also clears the keyword and both
     * sorts, and shows both arrows pointing down.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        searchData = "";
        mEditText.setText(lists.get(position));
        mListPop.dismiss();
        mPosition = position;
        left_status = -1;
        right_status = -1;
        mPage = 0;
        isScreen = true;
        setAdapter();
        dataClear();
        getSearchData();
        hideKeyboard();
        iv_right.setImageResource(R.drawable.icon_screen_dowm);
        iv_left.setImageResource(R.drawable.icon_screen_dowm);
        et_search.setText("");
    }

    /**
     * Attaches a new adapter for mPosition and replaces that category's field. Items loaded
     * earlier are not carried over; callers pair this with dataClear and a page-zero load.
     */
    private void setAdapter() {
        if (mPosition == 0) {
            videoAdapter = new SearchVideoAdapter(SearchActivity.this);
            mRecyclerView.setAdapter(videoAdapter);
        } else if (mPosition == 1) {
            cpAdapter = new SearchCPAdapter(SearchActivity.this);
            mRecyclerView.setAdapter(cpAdapter);
        } else if (mPosition == 2) {
            weChatAdapter = new SearchWeChatAdapter(SearchActivity.this);
            mRecyclerView.setAdapter(weChatAdapter);
        } else if (mPosition == 3) {
            weiboAdapter = new SearchWeiboAdapter(SearchActivity.this);
            mRecyclerView.setAdapter(weiboAdapter);
        } else if (mPosition == 4) {
            guanguangAdapter = new SearchGuanguangAdapter(SearchActivity.this);
            mRecyclerView.setAdapter(guanguangAdapter);
        }
    }

    @Override
    public void onStart(int accessId) {

    }

    /**
     * Clears isLoading first, so the next scroll to the end can queue another page. Each case
     * parses the result into that category's bean list, appends it, and passes the whole list to
     * the category's adapter field. A page with fewer than ten items marks the end. For example,
     * pages of 10, 10 and 4 items load 24 and stop further loads. A full page followed by an empty
     * one also stops, because the total is still above zero and 0 < 10. The no-data text replaces
     * the list only when the accumulated list is empty.
     */
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        isLoading = false;
        BaseAnalysis baseaAnalysis = new BaseAnalysis();
        List<SearchGuanguangData> guanguangDataList;
        List<SearchWeiboData> weiboDataList;
        List<SearchWechatData> wechatDataList;
        List<SearchCPData> cpDataList;
        List<SearchVideoData> videoDataList;
        // The five branches have the same shape and differ only in bean type, list and adapter;
        // the CP branch calls setDatas.
        switch (accessId) {
            case 261:
                guanguangDataList = baseaAnalysis.getBeanList(responseInfo.result, new TypeToken<List<SearchGuanguangData>>() {
                }.getType());
                guanguangDatas.addAll(guanguangDataList);
                if (guanguangDatas.size() > 0) {
                    guanguangAdapter.setData(guanguangDatas);
                    if (guanguangDataList.size() < 10) {
                        mNoMore = true;
                        guanguangAdapter.setNoMore(true);
                    }
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    search_SwipeRefreshLayout.setRefreshing(false);
                    guanguangAdapter.notifyItemRemoved(mRecyclerView.getAdapter().getItemCount());
                    tv_no_data.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            case 290:
                weiboDataList = baseaAnalysis.getBeanList(responseInfo.result, new TypeToken<List<SearchWeiboData>>() {
                }.getType());
                weiboDatas.addAll(weiboDataList);
                if (weiboDatas.size() > 0) {
                    weiboAdapter.setData(weiboDatas);
                    if (weiboDataList.size() < 10) {
                        mNoMore = true;
                        weiboAdapter.setNoMore(true);
                    }
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    search_SwipeRefreshLayout.setRefreshing(false);
                    weiboAdapter.notifyItemRemoved(mRecyclerView.getAdapter().getItemCount());
                    tv_no_data.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            case 291:
                wechatDataList = baseaAnalysis.getBeanList(responseInfo.result, new TypeToken<List<SearchWechatData>>() {
                }.getType());
                wechatDatas.addAll(wechatDataList);
                if (wechatDatas.size() > 0) {
                    weChatAdapter.setData(wechatDatas);
                    if (wechatDataList.size() < 10) {
                        mNoMore = true;
                        weChatAdapter.setNoMore(true);
                    }
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    search_SwipeRefreshLayout.setRefreshing(false);

                    weChatAdapter.notifyItemRemoved(mRecyclerView.getAdapter().getItemCount());
                    tv_no_data.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            case 292:
                cpDataList = baseaAnalysis.getBeanList(responseInfo.result, new TypeToken<List<SearchCPData>>() {
                }.getType());
                cpDatas.addAll(cpDataList);
                if (cpDatas.size() > 0) {
                    cpAdapter.setDatas(cpDatas);
                    if (cpDataList.size() < 10) {
                        mNoMore = true;
                        cpAdapter.setNoMore(true);
                    }
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    search_SwipeRefreshLayout.setRefreshing(false);
                    cpAdapter.notifyItemRemoved(mRecyclerView.getAdapter().getItemCount());
                    tv_no_data.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
            case 293:
                videoDataList = baseaAnalysis.getBeanList(responseInfo.result, new TypeToken<List<SearchVideoData>>() {
                }.getType());
                videoDatas.addAll(videoDataList);
                if (videoDatas.size() > 0) {
                    videoAdapter.setData(videoDatas);
                    if (videoDataList.size() < 10) {
                        mNoMore = true;
                        videoAdapter.setNoMore(true);
                    }
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    search_SwipeRefreshLayout.setRefreshing(false);
                    videoAdapter.notifyItemRemoved(mRecyclerView.getAdapter().getItemCount());
                    tv_no_data.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    tv_no_data.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                break;
        }
        // Runs for every accessId, including empty results and ids that match no case, where the
        // branches above do not stop the spinner.
        search_SwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A failed request keeps the items already listed. Clearing isLoading lets a later scroll to
     * the end queue another load. The spinner is stopped and a short toast says the search failed.
     */
    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        isLoading = false;
        Toast.makeText(SearchActivity.this, "搜索失败，请稍后重试", Toast.LENGTH_SHORT).show();
        search_SwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Passes the flag to whichever of the five adapters is attached, matched by identity. If none
     * matches, nothing happens.
     */
    public void setAdapterNoMore(boolean adapterNoMore) {
        if (mRecyclerView.getAdapter() == videoAdapter) {
            videoAdapter.setNoMore(adapterNoMore);
        } else if (mRecyclerView.getAdapter() == cpAdapter) {
            cpAdapter.setNoMore(adapterNoMore);
        } else if (mRecyclerView.getAdapter() == weChatAdapter) {
            weChatAdapter.setNoMore(adapterNoMore);
        } else if (mRecyclerView.getAdapter() == weiboAdapter) {
            weiboAdapter.setNoMore(adapterNoMore);
        } else if (mRecyclerView.getAdapter() == guanguangAdapter) {
            guanguangAdapter.setNoMore(adapterNoMore);
        }

    }
}
