/*
 * Runs a keyword search over client-voice articles with paged results and keeps a search history
 * in a local database. A search can start from the keyboard's search action, the search icon or a
 * history item. Each of these resets the page index, clears the accumulated results, sends a
 * request through HttpClientTwoUtils and records the keyword through DbUtils. onSuccess appends
 * each returned page to list and rebuilds the list adapter chosen by the article_category extra,
 * and pulling up from the end of the results loads the next page. Editing the search box swaps the
 * results for the history panel, except for the one change made when a history item fills the box.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.message.PushAgent;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.adapter.SearchHostoryAdapter;
import com.dorlenia.app.advertiser.view.ChildListView;
import com.dorlenia.app.bean.ClientVideosInfo;
import com.dorlenia.app.bean.FragmentVideoInfo;
import com.dorlenia.app.bean.HostoryLists;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.params.UserDiscussionParams;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.ScreenUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.dorlenia.adapter.ClientJustItemAdapter;
import com.dorlenia.app.dorlenia.adapter.ClientPublishItemAdapter;
import com.dorlenia.app.dorlenia.adapter.ClientVoicesAdapter;
import com.dorlenia.app.dorlenia.adapter.ClientVoicesFactoryAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the back, search and clear views, as the HTTP callback for its
 * own requests, and as the item listener of the history adapter.
 */
public class ClientVoicesSearchActivity extends BaseActivity implements View.OnClickListener, HttpClientTwoUtils.HttpTwoCallBack, SearchHostoryAdapter.ItemClickListener {

    @Bind(R.id.activity_videosearch_iv_search)
    ImageView mIvSearch;
    @Bind(R.id.activity_videosearch_iv_back)
    ImageView mIvBack;
    @Bind(R.id.activity_videosearch_et_search)
    EditText mEtSearch;
    @Bind(R.id.activity_videosearch_layout_history)
    LinearLayout mHistoryLayout;//历史记录提示布局
    @Bind(R.id.activity_videosearch_listview_history)
    ListView mHistoryListView;
    @Bind(R.id.activity_videosearch_tv_clean)
    TextView mTvClean;//清除历史记录
    /**
     * Read from the launching intent and sent with every request. onSuccess uses it to pick the
     * result adapter, and values other than "1" to "4" attach no adapter.
     */
    String article_category;
    private List<FragmentVideoInfo.VideoInfo> data = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * onItemClick sets this just before it writes into the search box. The next afterTextChanged
     * consumes it, so the history panel stays hidden.
     */
    private boolean mHistoryClick = false;
    private DbUtils dbUtils;
    /**
     * Screen height in pixels, used to cap the history panel at half of it.
     */
    private int mScreenHight;
    private SearchHostoryAdapter hostoryAdapter;
    /**
     * Zero-based page index. getData turns it into a row offset of firstResult * 10.
     */
    private int firstResult = 0;
    private int maxResult = 10;
    /**
     * Sent as the literal text "null", not a Java null.
     */
    private String article_status = "null";
    /**
     * Rows from every page loaded since the last new search. Each search clears it, and onSuccess
     * appends to it.
     */
    List<ClientVideosInfo> list = new ArrayList<>();
    private UserDiscussionParams discussionParams;
    /**
     * True while a pull-up page load is pending. onSuccess and onFailure both read it and then
     * reset it to false.
     */
    private boolean isReflash;
    /**
     * Last history rows read from the database. onItemClick indexes it by adapter position, so it
     * must match the rows the adapter shows.
     */
    private List<HostoryLists> listHostorys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_voices_search);
        setStatusBlack(ClientVoicesSearchActivity.this);
        ButterKnife.bind(this);
        PushAgent.getInstance(this).onAppStart();
        article_category = getIntent().getStringExtra("article_category");
        // Only pulling from the end of the results is enabled, and that pull drives the next-page
        // load below.
        listview_scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listview_scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ToastUtil.showMessage(ClientVoicesSearchActivity.this, "下拉刷新");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview_scrollView.onRefreshComplete();
                    }
                }, 2000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Marks the coming request as a load-more, so onFailure can roll back the page and
                // onSuccess can report an empty page.
                isReflash = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After a 2 second delay, the spinner closes and the page index advances
                        // before getData reads it. For example, after the first page (index 0)
                        // this requests offset 10.
                        listview_scrollView.onRefreshComplete();
                        //加载下一页
                        firstResult++;
                        getData();
                    }
                }, 2000);
            }
        });
        // History rows of type HostoryLists are kept in this local database file, one row per
        // saved keyword.
        dbUtils = DbUtils.create(this, "dorlenia_video_search.db");
        mScreenHight = ScreenUtils.getScreenHeight(this);
        // Listeners need the bound views, so this runs after ButterKnife.bind. initHostory then
        // fills the history list from stored rows.
        initListener();
        initHostory();
    }

    //保存搜索历史
    void getHostory(String editText) {
        // Saves editText only when no stored row has equal text, so repeated searches don't
        // duplicate. For example, with rows "a" and "b", searching "b" saves nothing and "c" adds
        // a third row.
        try {
            listHostorys = dbUtils.findAll(HostoryLists.class);
            if (listHostorys == null || listHostorys.size() == 0) {
                dbUtils.save(new HostoryLists(editText));
            } else {
                boolean isSaved = false;
                for (int i = 0; i < listHostorys.size(); i++) {
                    String text = listHostorys.get(i).getText();
                    if (text != null && text.equals(editText)) {
                        isSaved = true;
                    }
                }
                if (!isSaved) {
                    dbUtils.save(new HostoryLists(editText));
                }
            }
            // Rebuilds the adapter from the database so the new keyword appears. A DbException
            // anywhere above skips this and is only logged.
            initHostory();//更新数据
        } catch (DbException e) {
            Log.i("textdbUtils", "grid保存失败");
            e.printStackTrace();
        }
    }

    /**
     * Creates a fresh SearchHostoryAdapter over the stored rows and registers this activity as its
     * item listener. If findAll returns null, the list keeps its previous adapter.
     */
    private void initHostory() {
        try {
            //获取历史搜索数据
            listHostorys = dbUtils.findAll(HostoryLists.class);
            if (listHostorys != null) {
                hostoryAdapter = new SearchHostoryAdapter(listHostorys, this, dbUtils);
                mHistoryListView.setAdapter(hostoryAdapter);
                hostoryAdapter.setListener(this);
                hostoryAdapter.notifyDataSetChanged();
                LogUtils.d(listHostorys.toString() + listHostorys.size());
            }

        } catch (DbException e) {
            e.printStackTrace();
        }


    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mTvClean.setOnClickListener(this);

        /**
         * 搜索框后面的软键盘的回车键
         */
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Other actions, and an empty
                // keyword after its toast, return false so the action is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtils.d("~~~~~~~~~~~~~~~~");
                    String data = mEtSearch.getEditableText().toString().trim();
                    if (TextUtils.isEmpty(data)) {
                        Toast.makeText(ClientVoicesSearchActivity.this, "输入不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        hideSoftKeyBroad();
                        LogUtils.d("搜索的关键字是" + data);

                        // Resetting the page index before getData makes the request start at
                        // offset 0. Clearing list makes the new results replace the old ones
                        // rather than extend them.
                        firstResult = 0;
                        ClientVoicesSearchActivity.this.data.clear();
                        list.clear();
                        getData();
                        listview_scrollView.setVisibility(View.VISIBLE);
                        mHistoryLayout.setVisibility(View.GONE);
                        getHostory(data);
                        return true;
                    }
                }


                return false;
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String strSearch = s.toString();
                LogUtils.d("text正在改变");
                // When a history click set the flag, this one change is skipped and the flag is
                // cleared. Any other change, including typing or deleting, shows the history panel
                // and hides the results.
                if (mHistoryClick) {
                    mHistoryClick = false;
                } else {
                    mHistoryLayout.setVisibility(View.VISIBLE);
                    listview_scrollView.setVisibility(View.GONE);
                    //历史记录布局高度不超过半屏
                    ViewGroup.LayoutParams mParams = mHistoryLayout.getLayoutParams();
                    // Caps the panel at half the screen. For example, on a 1920-pixel screen a
                    // height of 1200 becomes 960, while smaller heights are kept.
                    if (mParams.height > mScreenHight / 2) {
                        mParams.height = mScreenHight / 2;
                    }
                    mHistoryLayout.setLayoutParams(mParams);
                    try {
                        //获取历史搜索数据
                        listHostorys = dbUtils.findAll(HostoryLists.class);
                        // The clear button's label shows whether any history is stored. It is
                        // recomputed from the database on each edit.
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

        ViewTreeObserver vto = mHistoryListView.getViewTreeObserver();
        // Runs on every layout pass of the history list and re-reads all history rows. This keeps
        // the clear button's label in step with any change that triggers a relayout.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                /**
                 * 设置历史记录提示文字
                 */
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
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Performs the same steps as the keyboard search action, ending with the keyword saved
            // to history.
            case R.id.activity_videosearch_iv_search: //搜索
                String data = mEtSearch.getEditableText().toString().trim();
                if (TextUtils.isEmpty(data)) {
                    Toast.makeText(this, "输入不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    listview_scrollView.setVisibility(View.VISIBLE);
                    mHistoryLayout.setVisibility(View.GONE);
                    LogUtils.d("搜索的关键字是" + data);
                    hideSoftKeyBroad();
                    firstResult = 0;
                    this.data.clear();
                    list.clear();
                    getData();
                    getHostory(data);
                }
                break;
            case R.id.activity_videosearch_iv_back:
                finish();
                break;
            case R.id.activity_videosearch_tv_clean:  //清除历史记录
                try {
                    listHostorys = dbUtils.findAll(HostoryLists.class);
                    // Rows are deleted only when some exist. The list is then re-read and the
                    // adapter rebuilt over it so the history view empties. Either way, the results
                    // are hidden and the label shows the empty-history text.
                    if (listHostorys != null && listHostorys.size() != 0) {
                        dbUtils.deleteAll(HostoryLists.class);
                        listHostorys = dbUtils.findAll(HostoryLists.class);
                        if (listHostorys.isEmpty() || listHostorys.size() == 0) {
                            hostoryAdapter = new SearchHostoryAdapter(listHostorys, this, dbUtils);
                            mHistoryListView.setAdapter(hostoryAdapter);
                            hostoryAdapter.setListener(this);
                            hostoryAdapter.notifyDataSetChanged();
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                listview_scrollView.setVisibility(View.GONE);
                mTvClean.setText("暂时没有历史记录");
                break;
        }
    }

    /**
     * Builds new parameters on each call from the current search box text, so a load-more sends
     * whatever the box holds at that moment. The offset is firstResult * 10 and the page size is
     * maxResult; for example, firstResult 2 asks for rows 20 to 29.
     */
    private void getData() {
        discussionParams = new UserDiscussionParams();
        discussionParams.article_title = mEtSearch.getEditableText().toString().trim();
        discussionParams.article_category = article_category;
        discussionParams.firstResult = firstResult * 10;
        discussionParams.maxResult = maxResult;
        discussionParams.article_status = article_status;
        discussionParams.user_id = PreferenceUtils.getString(this, "UserId");
        // This activity is passed as the callback, so the reply arrives in onSuccess or onFailure,
        // and both act only on accessId 240.
        HttpClientTwoUtils.obtain(this, discussionParams, this).send();
    }

    /**
     * Hides the soft keyboard attached to the search box's window. Flags 0 puts no condition on
     * how the keyboard was shown.
     */
    private void hideSoftKeyBroad() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.mEtSearch.getWindowToken(), 0);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        BaseAnalysis baseAnalysis = new BaseAnalysis();
        switch (accessId) {
            case 240:
                // Parses the page with BaseAnalysis into ClientVideosInfo rows and appends them to
                // the accumulated list.
                final List<ClientVideosInfo> infoList = baseAnalysis.getBeanList(responseInfo.result, new TypeToken<List<ClientVideosInfo>>() {
                }.getType());
                list.addAll(infoList);
                // Emptiness is judged on the accumulated list, so an empty later page keeps
                // earlier results visible. Only a search with no rows at all shows tv_no_data.
                if (list.size() == 0) {
                    listview_scrollView.setVisibility(View.GONE);
                    tv_no_data.setVisibility(View.VISIBLE);
                } else {
                    listview_scrollView.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                    // A new adapter is built over the whole accumulated list on every page. For
                    // example, after pages of 10 and 4 rows it shows 14 rows.
                    if ("1".equals(article_category)) {
                        clientVoicesAdapter = new ClientVoicesAdapter(this);
                        lv_client_voices.setAdapter(clientVoicesAdapter);
                        clientVoicesAdapter.setData(list);
                        clientVoicesAdapter.notifyDataSetChanged();
                    } else if ("2".equals(article_category)) {
                        clientVoicesFactoryAdapter = new ClientVoicesFactoryAdapter(this);
                        clientVoicesFactoryAdapter.setData(list);
                        lv_client_voices.setAdapter(clientVoicesFactoryAdapter);
                        clientVoicesFactoryAdapter.notifyDataSetChanged();
                    } else if ("3".equals(article_category)) {
                        clientJustItemAdapter = new ClientJustItemAdapter(this);
                        clientJustItemAdapter.setData(list);
                        lv_client_voices.setAdapter(clientJustItemAdapter);
                        clientJustItemAdapter.notifyDataSetChanged();
                    } else if ("4".equals(article_category)) {
                        clientPublishItemAdapter = new ClientPublishItemAdapter(this);
                        clientPublishItemAdapter.setData(list);
                        lv_client_voices.setAdapter(clientPublishItemAdapter);
                        clientPublishItemAdapter.notifyDataSetChanged();
                    }

                }

                // On a load-more, an empty page shows the no-more-data toast after 1 second and
                // closes the spinner. Clearing isReflash afterwards means a later new search won't
                // show this toast.
                if (infoList.size() == 0 && isReflash) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (infoList.size() == 0) {
                                ToastUtil.showMessage(ClientVoicesSearchActivity.this, "没有更多数据了～");
                            }
                            listview_scrollView.onRefreshComplete();
                        }
                    }, 1000);
                }
                isReflash = false;
                break;
        }
    }


    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 240:
                // A failed load-more undoes the increment from onPullUpToRefresh, so the next pull
                // retries the same page; for example, firstResult 3 goes back to 2. A failed new
                // search leaves the index at 0.
                if (isReflash && firstResult > 0) {
                    firstResult--;
                }
                isReflash = false;
                ToastUtil.showMessage(ClientVoicesSearchActivity.this, "获取列表数据失败");
                break;
        }
    }

    /**
     * Nothing is done when a request starts.
     */
    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void onItemClick(int position) {
        // position indexes listHostorys, the rows last read from the database. A row with empty
        // text starts no search.
        HostoryLists hostorys = listHostorys.get(position);
        String data = hostorys.getText();
        if (!TextUtils.isEmpty(data)) {
            LogUtils.d("搜索的关键字是" + data);
            listview_scrollView.setVisibility(View.VISIBLE);
            hideSoftKeyBroad();
            mHistoryLayout.setVisibility(View.GONE);
            // Must be set before setText so that afterTextChanged skips reopening the history
            // panel for this change.
            mHistoryClick = true;
            mEtSearch.setText(data);
            // Puts the cursor after the last character of the keyword.
            mEtSearch.setSelection(data.length());//光标移动到最后面
            // The duplicate check in getHostory stops an existing keyword from being stored twice,
            // though the adapter is still rebuilt.
            getHostory(data);
            // Resets paging and results as the other search paths do; getData then reads the text
            // just set in the box.
            firstResult = 0;
            this.data.clear();
            list.clear();
            getData();
        }
    }

    @Bind(R.id.listview_scrollView)
    PullToRefreshScrollView listview_scrollView;
    @Bind(R.id.activity_videosearch_recyclerView_result)
    ChildListView lv_client_voices;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Only the adapter matching article_category is created, and each loaded page replaces it with
     * a new instance.
     */
    ClientVoicesAdapter clientVoicesAdapter;
    ClientVoicesFactoryAdapter clientVoicesFactoryAdapter;
    ClientJustItemAdapter clientJustItemAdapter;
    ClientPublishItemAdapter clientPublishItemAdapter;
    private boolean mNoMore = false;
}
