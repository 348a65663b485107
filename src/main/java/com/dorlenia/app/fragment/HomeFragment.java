/*
 * Shows a home list made of a header plus one section per day of daily picks, loaded page by page
 * from encrypted HTTP responses. onCreateView seeds the list from JSON cached in preferences,
 * wires pull-to-refresh and an end-of-list scroll listener, then schedules the first load. getData
 * fetches one day: mDay counts pages, page 0 uses today's date, and each later page uses the
 * next_day value of the last parsed response. Responses are decrypted, parsed with Gson, appended
 * to the data and mDataList lists and pushed to the adapter, and day-0 successes are cached for
 * the next start. Stale callbacks are dropped by comparing a captured page number with mDay, and
 * isLoading blocks overlapping page loads.
 */
package com.dorlenia.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jude.http.RequestListener;
import com.jude.http.RequestManager;
import com.jude.http.RequestMap;
import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.adapter.RecyclerViewAdapter;
import com.dorlenia.app.bean.IndexDailyCommandInfo;
import com.dorlenia.app.bean.IndexDailyInfo;
import com.dorlenia.app.bean.IndexHeadInfo;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.Divider;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener{

    @Bind(R.id.homefragement_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.homefragement_SwipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    //指数首页
    IndexHeadInfo mIndexHeadInfo = new IndexHeadInfo();
    //指数每日精选
    IndexDailyCommandInfo mIndexDailyCommandInfo;
    Gson gson = new Gson();
    //首次成功加载时清除缓存的数据
    boolean isFirst = true;
    /**
     * One single-entry map per loaded day, keyed by that day's date string, kept in step with
     * mDataList, which holds the same keys in order.
     */
    private List<HashMap<String,List<IndexDailyInfo>>> data = new ArrayList<HashMap<String, List<IndexDailyInfo>>>();
    private RecyclerViewAdapter adapter;
    private  Handler handler= new Handler();
    /**
     * Milliseconds captured when the view is created; mTime is the base date for page 0, and a
     * refresh resets mTime to this value.
     */
    private Long mCurrentTime;
    private Long mTime;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
     */
    private Long mAdayTime =  24 * 60 * 60 * 1000L;
    private int mDay  = 0;
    /**
     * Set when a response has an empty next_day, which stops further page loads.
     */
    private boolean mNoMore =false;
    private List<String> mDataList = new ArrayList<>();
    public static String DAILYSELECTED="dailySelected";
    /**
     * True from the moment a scroll schedules a page load until a current callback for that page
     * arrives, so repeated scroll events do not queue several loads.
     */
    boolean isLoading ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.homefragment, null);
        View.inflate(getActivity(), R.layout.header_homefragment, null);
        //注解
        ButterKnife.bind(this, view);
        mCurrentTime = System.currentTimeMillis();
        mTime = mCurrentTime;
        //网络请求初始化
        RequestManager.getInstance().init(getActivity());
        // 2 * 60 * 1000 = 120,000 ms request timeout.
        RequestManager.getInstance().setTimeOut(2 * 60 * 1000);
          //下拉刷新
        swipeRefreshLayout.setColorSchemeResources(R.color.pitch_black);
        // Posted so the spinner is switched on after the current view setup has finished, not
        // during it.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets paging to page 0 and empties both lists before refetching the
                // header and today's picks.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mDay = 0;
                        mTime = mCurrentTime;
                        mDataList.clear();
                        data.clear();
                        getIndexHeader();
                        getData();
                    }
                },20);
            }
        });

            //每日精选
          String mJsonDe = PreferenceUtils.getString(getActivity(),"mIndexHeaderJson");
       String mJsonDaily  = PreferenceUtils.getString(getActivity(), DAILYSELECTED);

        // A cached header is shown at once; only without one is the header fetched here, before
        // the adapter exists.
        if(!TextUtils.isEmpty(mJsonDe)){
           mIndexHeadInfo = gson.fromJson(mJsonDe, IndexHeadInfo.class);
       }else {
            getIndexHeader();
        }
        // Seeds today's section from the cached daily JSON so the list has content before the
        // network answers. A malformed cache is ignored and the list starts empty. The parsed
        // object stays local, so the field is still only set by a response.
        if(!TextUtils.isEmpty(mJsonDaily)) {
            try {
                Date date = new Date(mCurrentTime);
                // %tF formats the date as year-month-day, yyyy-MM-dd.
                String mNowDate = String.format("%tF", date);
                IndexDailyCommandInfo mIndexDailyCommandInfo = gson.fromJson(mJsonDaily, IndexDailyCommandInfo.class);
                mDataList.add(mNowDate);
                HashMap<String, List<IndexDailyInfo>> mHashMap = new HashMap<String, List<IndexDailyInfo>>();
                mHashMap.put(mNowDate,mIndexDailyCommandInfo.message.list);
                data.add(mHashMap);
            }catch (Exception e){}
        }
        adapter = new RecyclerViewAdapter(getActivity(), data , mIndexHeadInfo);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(layoutManager);
             mRecyclerView.setAdapter(adapter);
             mRecyclerView.addItemDecoration(new Divider(getActivity()));
             mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //处理下拉刷新冲突
                // Returning true consumes touches while refreshing, so the list cannot be scrolled
                // then.
                return swipeRefreshLayout.isRefreshing();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                    // Loads the next page when the last item is visible. For example, with 5
                    // items, position 4 gives 4 + 1 == 5.
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisibleItemPosition + 1 == adapter.getItemCount()) {
                    adapter.setNoMore(mNoMore);
                    // While a refresh is running, no page load starts.
                    if(swipeRefreshLayout.isRefreshing()){
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    }else if (!isLoading){
                        isLoading = true;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // mDay is advanced only when the delayed task runs, and getData
                                // reads it to choose the date.
                                mDay ++;
                                getData();
                            }
                                        },1000);
                    }
 
                }

            }
        });
        //获取数据
        initData();

        return view;
    }

    /**
     * The first load runs 1.5 s after view creation.
     */
    private void initData() {
        handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          getData();
            }
        }, 1500);
    }

    private void getData() {
        //网络访问
        RequestMap mParams = new RequestMap();
        //获得要请求的时间
        final long finalTime = mTime - mDay * mAdayTime;
        Date date = new Date(finalTime);
        //格式化时间
        String mNowDate0 = String.format("%tF", date);
        String mNowDate;
       // For pages after 0, the request date is the next_day of the last parsed response. If that
       // cannot be read, the page counter is rolled back so the next scroll asks for the same page
       // again.
       if(mDay != 0){
           if (mNoMore) {
               isLoading = false;
               return;
           }
           try {
               mNowDate = mIndexDailyCommandInfo.message.next_day;
           }catch (Exception e){
               Toast.makeText(getActivity(),"出现未知异常", Toast.LENGTH_SHORT).show();
               mDay--;
               isLoading = false;
             return ;
           }
       }else {
           mNowDate = mNowDate0;
       }
        mParams.put("android","android");
        // The date is sent encrypted with AESUtil.
        mParams.put("today", AESUtil.encrypt(mNowDate));
        // The date and page number are captured so the callback can label the section and detect
        // that it belongs to an older request.
        final String s1 = mNowDate;
        final int day = mDay;
      RequestManager.getInstance().post("http://backend.example/recommend/daily", mParams, new RequestListener() {
          Gson gson = new Gson();
          String mJsonDe;
            @Override
            public void onRequest() {

            }

            @Override
            public void onSuccess(String s) {
                // Drops responses for a page that is no longer current. For example, a page-3
                // reply that arrives after a refresh has reset mDay to 0 is ignored.
                if (day != mDay) return;
                isLoading = false;
                // isLoading is already cleared, so a detached fragment still allows paging once it
                // is shown again.
                if (getActivity() == null) return;
                mJsonDe = AESUtil.decrypt(s);
                LogUtils.d("首页每日精选的数据"+mJsonDe);
                try {
                    mIndexDailyCommandInfo = gson.fromJson(mJsonDe, IndexDailyCommandInfo.class);
                    if (mIndexDailyCommandInfo.code == 200) {
                        // A successful page 0 is cached for the next start. On the first success,
                        // the cache-seeded entry is cleared so today's section is not listed
                        // twice.
                        if (mDay ==0) {
                            PreferenceUtils.setString(getActivity(), DAILYSELECTED, mJsonDe);
                            if(isFirst){
                                mDataList.clear();
                                data.clear();
                            }
                            isFirst = false;
                        }
                        mDataList.add(s1);
                        HashMap<String,List<IndexDailyInfo>> mHashMap = new HashMap<String, List<IndexDailyInfo>>();
                        mHashMap.put(s1,mIndexDailyCommandInfo.message.list);
                        data.add(mHashMap);
                        // An empty next_day marks the last page for both this fragment and the
                        // adapter's footer.
                        if(!TextUtils.isEmpty(mIndexDailyCommandInfo.message.next_day) ) {
                            mNoMore = false ;
                            adapter.setNoMore(false);
                        }else {
                            mNoMore = true ;
                            adapter.setNoMore(true);
                        }


                        adapter.setmDataList(mDataList);
                        adapter.notifyDataSetChanged();
                       // Stops the spinner that was started on creation or by a refresh.
                       swipeRefreshLayout.setRefreshing(false);
                        adapter.notifyItemRemoved(adapter.getItemCount());
                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    swipeRefreshLayout.setRefreshing(false);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                // Applies the same staleness check as onSuccess. Only a page-0 failure shows a
                // toast and falls back to the cached day, which replaces the whole list under the
                // requested date. A failed later page just clears isLoading, and the next scroll
                // requests the same next_day again because the field is unchanged.
                if (day != mDay) return;
                isLoading = false;
                if (getActivity() == null) return;
                if(mDay ==0 ){
                Toast.makeText(getActivity(),"获取新数据失败,请检查网络", Toast.LENGTH_SHORT).show();
                swipeRefreshLayout.setRefreshing(false);
                 mJsonDe = PreferenceUtils.getString(getActivity(), DAILYSELECTED);
                if (!TextUtils.isEmpty(mJsonDe)) {
                    IndexDailyCommandInfo mIndexDailyCommandInfo = gson.fromJson(mJsonDe, IndexDailyCommandInfo.class);
                    mDataList.clear();
                    data.clear();
                    mDataList.add(s1);
                    HashMap<String,List<IndexDailyInfo>> mHashMap = new HashMap<String, List<IndexDailyInfo>>();
                    mHashMap.put(s1,mIndexDailyCommandInfo.message.list);
                    data.add(mHashMap);
                    adapter.notifyDataSetChanged();
                    adapter.setmDataList(mDataList);
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.notifyItemRemoved(adapter.getItemCount());
                }

                }
            }
        });
    }


    @Override
    public void onClick(View v) {

    }


    /**
     * Fetches the header, decrypts and parses it, and on code 200 caches the JSON and gives it to
     * the adapter. Errors are ignored, leaving the cached or default header in place.
     */
    public void getIndexHeader(){
        RequestManager.getInstance().get("http://backend.example/recommend/index?android=android", new RequestListener() {
            Gson gson = new Gson();
            String mJsonDe;

            @Override
            public void onRequest() {

            }

            @Override
            public void onSuccess(String s) {
                if (getActivity() == null) return;
                mJsonDe = AESUtil.decrypt(s);
                mIndexHeadInfo = gson.fromJson(mJsonDe, IndexHeadInfo.class);

                if (mIndexHeadInfo.code == 200) {
                    PreferenceUtils.setString(getActivity(),"mIndexHeaderJson",mJsonDe);
                    // The adapter can still be null when this runs from onCreateView before it is
                    // created.
                    if (adapter != null) {
                        adapter.setmIndexHeadInfo(mIndexHeadInfo);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String s) {

            }
        });

    }



    /**
     * Analytics page timing: onResume starts the "HomeFragment" page and onPause ends it, so the
     * two calls stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart("HomeFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("HomeFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending delayed tasks for the first load, scroll paging and refresh so none run
        // after the view is gone. isLoading is reset so a recreated view can page again.
        handler.removeCallbacksAndMessages(null);
        isLoading = false;
    }
}
