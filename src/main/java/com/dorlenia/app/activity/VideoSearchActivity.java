/*
 * Runs a keyword video search screen that switches between a stored search-history list and a
 * two-column grid of results. Every search path (the keyboard search action, the search icon or a
 * history row) hides the keyboard, shows the refreshing result area, saves the keyword through
 * getHostory and posts a delayed reset to page one that calls getData. getData builds a paged GET
 * request from the current text and appends parsed items to data, which the grid adapter shares.
 * Scrolling to the last grid position requests the next page. mPage, isLoading and mNoMore
 * coordinate paging between the scroll listener, the delayed tasks and the request callbacks.
 */
package com.dorlenia.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.adapter.ItemVideoAdapter;
import com.dorlenia.app.adapter.SearchHostoryAdapter;
import com.dorlenia.app.bean.FragmentVideoInfo;
import com.dorlenia.app.bean.HostoryLists;
import com.dorlenia.app.nets.HttpUtilsEntiy;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.ScreenUtils;
import com.dorlenia.app.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class VideoSearchActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,SearchHostoryAdapter.ItemClickListener {

    @Bind(R.id.activity_videosearch_iv_search)
    ImageView mIvSearch;//搜索
    @Bind(R.id.activity_videosearch_iv_back)
    ImageView mIvBack;//返回
    @Bind(R.id.activity_videosearch_et_search)
    EditText mEtSearch;
    @Bind(R.id.activity_videosearch_layout_history)
    LinearLayout mHistoryLayout;
    @Bind(R.id.activity_videosearch_listview_history)
    ListView mHistoryListView;
    @Bind(R.id.activity_videosearch_tv_clean)
    TextView mTvClean;//清除历史记录
    @Bind(R.id.activity_videosearch_recyclerView_result)
    RecyclerView mRecyclerView;
    @Bind(R.id.activity_videosearch_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Created in onCreate on a local database file; every history read, save and delete in this
     * class goes through it.
     */
    private DbUtils dbUtils;
    private HostoryLists hostorys;
    /**
     * Last list read from the history table. Both onItemClick methods index into it, so it must
     * match what the history list shows. Several listeners reload it, replacing the reference each
     * time.
     */
    private List<HostoryLists> listHostorys;
    private SearchHostoryAdapter hostoryAdapter;
    private ItemVideoAdapter mItemVideoAdapter;
    /**
     * The same list instance is handed to the grid adapter, so results change on screen by
     * clearing or appending here and then notifying the adapter.
     */
    private List<FragmentVideoInfo.VideoInfo> data = new ArrayList<>();
    /**
     * Runs all the delayed search and paging tasks; onDestroy clears it.
     */
    private Handler handler = new Handler();
    /**
     * Screen height from ScreenUtils, used to cap the history panel at half of it.
     */
    private int mScreenHight;
    /**
     * One-based page number sent in the request. It is reset to 1 for a new search, incremented
     * for each scroll load and stepped back on failure.
     */
    private int mPage = 1;
    /**
     * Set just before the edit text is filled from a history row, so the text watcher skips
     * reopening the history panel for that one change.
     */
    private boolean mHistoryClick = false;
    boolean isLoading;
    GridLayoutManager layoutManager;
    /**
     * True once the loaded item count reaches the server total; it blocks further scroll loads
     * until getData runs again for page 1.
     */
    private boolean mNoMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videosearch);
        setStatusBlack(this);
        // Binding must follow setContentView because the binder looks up views in the inflated
        // layout; the adapter and listeners set up below use the bound fields.
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        mItemVideoAdapter = new ItemVideoAdapter(this, data);
        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == mItemVideoAdapter.getItemCount() - 1)
                    LogUtils.d("footer");
                // The last adapter position spans both columns and every other position takes one
                // of two. With an adapter count of 11, position 10 fills a full row while
                // positions 0 to 9 form five rows of two.
                return position == mItemVideoAdapter.getItemCount() - 1 ? 2 : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mItemVideoAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        // The database must exist before initListener and initHostory, because both read history
        // from it.
        dbUtils = DbUtils.create(this, "dorlenia_video_search.db");
        mScreenHight = ScreenUtils.getScreenHeight(VideoSearchActivity.this);
        initListener();
        initHostory();
    }

    /**
     * 搜索的时候把搜索的词保存到搜索历史里
     *
     * @param searchName
     */
    void getHostory(String searchName) {
        // Saves searchName only when no stored entry's text equals it exactly, so repeated
        // searches keep a single row. The comparison is case-sensitive and a null stored text
        // never matches. With stored texts cat and dog, searching cat saves nothing and searching
        // Cat adds a row.
        try {
            listHostorys = dbUtils.findAll(HostoryLists.class);
            if (listHostorys == null || listHostorys.size() == 0) {
                dbUtils.save(new HostoryLists(searchName));
            } else {
                boolean flag = false;
                for (int i = 0; i < listHostorys.size(); i++) {
                    String savedText = listHostorys.get(i).getText();
                    if (savedText != null && savedText.equals(searchName)) {
                        flag = true;
                    }
                }
                if (!flag) {
                    dbUtils.save(new HostoryLists(searchName));
                }
            }
            // The history list view is rebuilt from the table rather than patched with the new
            // entry.
            initHostory();
            hostoryAdapter.notifyDataSetChanged();
        } catch (DbException e) {
            // A database failure is only logged; the search that called this still goes ahead.
            Log.i("textdbUtils", "grid保存失败");
            e.printStackTrace();
        }
    }


    /**
     * 搜索历史
     */
    private void initHostory() {
        // Builds a new adapter on each call, handing it dbUtils. If findAll returns null, the
        // previous adapter, if any, stays in place; the row click listener is set either way.
        try {
            listHostorys = dbUtils.findAll(HostoryLists.class);
            if (listHostorys != null) {
                hostoryAdapter = new SearchHostoryAdapter(listHostorys, VideoSearchActivity.this, dbUtils);
                mHistoryListView.setAdapter(hostoryAdapter);
                hostoryAdapter.setListener(this);
                hostoryAdapter.notifyDataSetChanged();
                LogUtils.d(listHostorys.toString() + listHostorys.size());
            }
            mHistoryListView.setOnItemClickListener(this);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 注册监听事件
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mTvClean.setOnClickListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the editor's default handling.
                if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.d("~~~~~~~~~~~~~~~~");
                    String text = mEtSearch.getEditableText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        Toast.makeText(VideoSearchActivity.this, "输入不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        //隐藏键盘
                        hideSoftKeyBroad();
                        LogUtils.d("搜索的关键字是" + text);
                        // The fetch runs two seconds later, and getData reads the keyword from the
                        // edit text at that moment, so edits made during the delay change what is
                        // searched. Page and data are reset first so the new results replace those
                        // of the previous search instead of extending them.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPage = 1;
                                data.clear();
                                getData();
                            }
                        }, 2000);
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mSwipeRefreshLayout.setRefreshing(true);
                        mHistoryLayout.setVisibility(View.GONE);
                        // History is saved at once, before the delayed fetch runs.
                        getHostory(text);
                    }
                    return true;
                }
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("test", "StateChanged = " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.d("test", "onScrolled");
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

                // Fires when the last adapter position is on screen; with 11 items, that is once
                // position 10 is visible.
                if (lastVisibleItemPosition + 1 == mItemVideoAdapter.getItemCount()) {
                    Log.d("test", "loading executed");
                    if (mNoMore) {
                        mItemVideoAdapter.setNoMore(true);
                    }
                    boolean isRefreshing = mSwipeRefreshLayout.isRefreshing();
                    // While a page-one refresh is showing, scrolling starts no load.
                    if (isRefreshing) {
                        mItemVideoAdapter.notifyItemRemoved(mItemVideoAdapter.getItemCount());
                        return;
                    }
                    // Keeps repeated onScrolled calls from queuing more than one page per 1 s
                    // delay. It is cleared when the response arrives.
                    if (!isLoading && !mNoMore) {
                        isLoading = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The page advances only when the delayed task runs, so isLoading,
                                // not mPage, is what prevents a second load from being queued.
                                ++mPage;
                                getData();
                                Log.d("test", "load more completed");
                            }
                        }, 1000);
                    }
                }
            }

        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString();
                LogUtils.d("text正在改变");
                // Consumes the flag set by a history click, so that one programmatic setText
                // leaves the results showing; any other edit brings the history panel back.
                if (mHistoryClick) {
                    mHistoryClick = false;
                } else {
                    mHistoryLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    ViewGroup.LayoutParams mParams = mHistoryLayout.getLayoutParams();
                    // Caps the panel at half the screen, e.g. a screen height of 1920 gives a cap
                    // of 960. WRAP_CONTENT and MATCH_PARENT are negative constants, so those
                    // heights pass through unchanged.
                    if (mParams.height > mScreenHight / 2) {
                        mParams.height = mScreenHight / 2;
                    }
                    mHistoryLayout.setLayoutParams(mParams);
                    try {
                        // The label follows the table rather than the list view, so the table is
                        // reread on each edit.
                        listHostorys = dbUtils.findAll(HostoryLists.class);
                        if (listHostorys == null || listHostorys.size() == 0) {
                            mTvClean.setText("暂时没有历史记录");
                        } else {
                            mTvClean.setText("清除历史记录");
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

        // Runs on every layout pass of the history list, so the label follows the table whenever
        // the list is laid out again, at the cost of one database read per pass.
        mHistoryListView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            listHostorys = dbUtils.findAll(HostoryLists.class);

                            if (listHostorys == null || listHostorys.size() == 0) {
                                mTvClean.setText("暂时没有历史记录");
                            } else {
                                mTvClean.setText("清除历史记录");
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh repeats the current keyword from page 1 after the same
                // two-second delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        data.clear();
                        mPage = 1;
                        getData();
                    }
                }, 2000);


            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_videosearch_iv_back:
                finish();
                break;
            // Clears the table only when it has rows, then shows a new adapter over the reloaded
            // list. The result area is hidden and the label reset even when a database call
            // throws.
            case R.id.activity_videosearch_tv_clean:
                try {
                    listHostorys = dbUtils.findAll(HostoryLists.class);
                    if (listHostorys != null && listHostorys.size() != 0) {
                        dbUtils.deleteAll(HostoryLists.class);
                        listHostorys = dbUtils.findAll(HostoryLists.class);
                        if (listHostorys.isEmpty() || listHostorys.size() == 0) {
                            hostoryAdapter = new SearchHostoryAdapter(listHostorys, VideoSearchActivity.this, dbUtils);
                            mHistoryListView.setAdapter(hostoryAdapter);
                            hostoryAdapter.setListener(this);
                            hostoryAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                mRecyclerView.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                mTvClean.setText("暂时没有历史记录");
                break;
            // Same steps as the keyboard search action, except that the keyboard is hidden after
            // the views change.
            case R.id.activity_videosearch_iv_search:
                String text = mEtSearch.getEditableText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(VideoSearchActivity.this, "输入不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                    mSwipeRefreshLayout.setRefreshing(true);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mHistoryLayout.setVisibility(View.GONE);
                    LogUtils.d("搜索的关键字是" + text);
                    hideSoftKeyBroad();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPage = 1;
                            data.clear();
                            getData();
                        }
                    }, 2000);
                    getHostory(text);
                }
                break;
            default:
                break;
        }

    }

    private void getData() {
        // A request for page 1 starts a new result set, so the no-more state is cleared both here
        // and in the adapter.
        if (mPage == 1) {
            mNoMore = false;
            mItemVideoAdapter.setNoMore(false);
        }
        String keyword = mEtSearch.getEditableText().toString().trim();
        try {
            // 关键字编码后再拼进url，避免空格和&等字符破坏请求
            keyword = URLEncoder.encode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Asks for ten items per page; with page 2 and keyword cat, the query is
        // page=2&keyword=cat&count=10.
        String url = "http://app.video.example/NewVideo/Category?page=" + mPage + "&keyword=" + keyword + "&count=10";
        HttpUtilsEntiy.getInstance().send(HttpRequest.HttpMethod.GET,
                url,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Cleared in both callbacks so the scroll listener can start another load.
                        isLoading = false;
                        // Steps the page back so the next scroll load asks for the failed page
                        // again. A failed page 3 leaves mPage at 2, and the next load requests 3;
                        // page 1 stays at 1.
                        if (mPage > 1) {
                            --mPage;
                        }
                        ToastUtil.showMessage(VideoSearchActivity.this,"获取搜索视频列表失败");
                    }
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        isLoading = false;
                        LogUtils.e("返回数据：  " + responseInfo.result);
                        try {
                            Gson gson = new Gson();
                            FragmentVideoInfo mFragmentVideoInfo = gson.fromJson(responseInfo.result, FragmentVideoInfo.class);
                            // Appends to the shared list, so each page's items follow the earlier
                            // ones. A null message or list throws into the catch below, and that
                            // page adds nothing.
                            data.addAll(mFragmentVideoInfo.message.list);
                            // Stops paging once the loaded count reaches the server total. With
                            // total_number 25 and ten items per page, page 3 brings data to 25 and
                            // sets mNoMore. A total that is not a number makes parseInt throw into
                            // the catch.
                            if (data.size() >= Integer.parseInt(mFragmentVideoInfo.message.total_number)) {
                                mNoMore = true;
                            }
                            // Reached only when data was empty before this page and the page added
                            // nothing, as on a new search with no matches.
                            if(data.size() == 0){
                                Toast.makeText(VideoSearchActivity.this,"找不到关联内容，换个关键字试试",Toast.LENGTH_SHORT).show();
                            }
                            mItemVideoAdapter.notifyDataSetChanged();
                            mSwipeRefreshLayout.setRefreshing(false);
                            mItemVideoAdapter.notifyItemRemoved(mItemVideoAdapter.getItemCount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onStart() {
                        super.onStart();
                    }
                });

        mItemVideoAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);
        mItemVideoAdapter.notifyItemRemoved(mItemVideoAdapter.getItemCount());

    }

    /**
     * Handles a tap on a history row, where position indexes listHostorys, the list most recently
     * read from the table. It mirrors the search paths but takes the keyword from the stored entry
     * and writes it into the edit text.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HostoryLists hostorys = listHostorys.get(position);
        String name = hostorys.getText();
        if (!TextUtils.isEmpty(name)) {
            LogUtils.d("搜索的关键字是" + name);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPage = 1;
                    data.clear();
                    getData();
                }
            }, 2000);
            mRecyclerView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(true);
            hideSoftKeyBroad();
            mHistoryLayout.setVisibility(View.GONE);
            // Must be set before setText, because setText runs afterTextChanged synchronously,
            // which would otherwise reopen the history panel over the results.
            mHistoryClick = true;
            mEtSearch.setText(name);
            // Puts the cursor at the end of the restored keyword.
            mEtSearch.setSelection(name.length());
            // Saving an existing keyword again adds no row, because getHostory skips texts already
            // stored.
            getHostory(name);
        }
    }


    /**
     * Hides the keyboard using the edit text's window token, so it acts on the window holding the
     * search field.
     */
    private void hideSoftKeyBroad() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session and page timing. onPause ends the same page name, so the two strings must
        // stay equal.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("VideoSearchActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("VideoSearchActivity");
    }

    @Override
    public void onDestroy() {
        // Removing every pending callback first keeps delayed searches and page loads from running
        // against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Called through the SearchHostoryAdapter listener. It takes the same steps as the list view's
     * onItemClick, so a change to one needs the same change in the other.
     */
    @Override
    public void onItemClick(int position) {
        HostoryLists hostorys = listHostorys.get(position);
        String name = hostorys.getText();
        if (!TextUtils.isEmpty(name)) {
            LogUtils.d("搜索的关键字是" + name);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPage = 1;
                    data.clear();
                    getData();
                }
            }, 2000);
            mRecyclerView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(true);
            hideSoftKeyBroad();
            mHistoryLayout.setVisibility(View.GONE);
            mHistoryClick = true;
            mEtSearch.setText(name);
            mEtSearch.setSelection(name.length());
            getHostory(name);
        }
    }
}
