/*
 * Shows forum posts fetched with the stored login token in a pull-to-refresh list, loaded one page
 * at a time. Each request carries an AES-encrypted token, page number and image size. The HTTP
 * callback decrypts the reply, and forumNewJson turns each entry into a display row and sends the
 * page as a message to the handler. The handler appends the page to the list that backs the
 * adapter. Pull-down clears the list and counters and fetches page 1, pull-up fetches the next
 * page until the loaded count reaches the server total, and tapping a row starts IndexCorousel
 * with that post's id, title and content.
 */
package com.dorlenia.app.fragment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.IndexCorousel;
import com.dorlenia.app.adapter.ForumAllAdapter;
import com.dorlenia.app.bean.ForumAllInfo;
import com.dorlenia.app.bean.FroumAllImageInfo;
import com.dorlenia.app.modelList.FroumAllReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.MyTopicParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTopicFragment extends Fragment implements HttpClientUtils.HttpCallBack, PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener {
    protected static final String TAG = "MyTopicActivity";
    /**
     * The what code of the only message the handler handles; its obj carries one parsed page of
     * rows.
     */
    private static final int FROUMALLIMAGEINFOS = 0;
    private PullToRefreshListView myAllForum;
    private ImageView imageView;
    private ForumAllAdapter forumAllAdapter;
    /**
     * Holds only the most recently parsed page, not the accumulated rows.
     */
    private List<FroumAllImageInfo> froumAllImages;
    /**
     * Rows from every page loaded since the last pull-down; the adapter is built on this same
     * list, so appending to it and calling notifyDataSetChanged is how new pages appear.
     */
    private List<FroumAllImageInfo> froumAllImageInfos = new ArrayList<FroumAllImageInfo>();
    private HttpClientUtils mytopHttpClient;
    /**
     * Total item count the server reports; compared with mLoadSize to decide whether pull-up has
     * more to fetch.
     */
    private int mTotalSize;
    /**
     * Items received since the last pull-down, summed over pages; e.g. pages of 10, 10 and 5
     * against a total of 25 reach 25, after which pull-up only shows the no-more-data toast.
     */
    private int mLoadSize;
    /**
     * Current 1-based page number; pull-up increments it before requesting and onFailure rolls it
     * back.
     */
    private int mPage;
    private LinearLayout mLayoutLoading;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FROUMALLIMAGEINFOS:
                    // msg.obj is the list forumNewJson built for one page; the cast is unchecked.
                    froumAllImages = (List<FroumAllImageInfo>) msg.obj;
                    froumAllImageInfos.addAll(froumAllImages);
                    if (forumAllAdapter == null) {
                        // Built once over the shared accumulated list, so later pages need no new
                        // adapter.
                        forumAllAdapter = new ForumAllAdapter(froumAllImageInfos, getActivity());
                    }
                    // The adapter is attached only once there is at least one row; if the first
                    // page is empty, the empty-state image is shown instead.
                    if (froumAllImageInfos.size() > 0) {
                        if (myAllForum.getRefreshableView().getAdapter() == null) {
                            myAllForum.setAdapter(forumAllAdapter);
                        }
                    } else {
                        imageView.setVisibility(View.VISIBLE);
                    }
                    forumAllAdapter.notifyDataSetChanged();
                    // Stops the pull-down or pull-up spinner once the page is shown.
                    myAllForum.onRefreshComplete();
                    break;
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View repLayout = inflater.inflate(R.layout.mytopic_fragment, container, false);
        return repLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        myAllForum = (PullToRefreshListView) view.findViewById(R.id.all_mytop_list);
        imageView = (ImageView) view.findViewById(R.id.css_iv_empty);
        mLayoutLoading = (LinearLayout) view.findViewById(R.id.topic_loading);
        initTitle();
    }
    private void initTitle() {
        // Page 1 is requested before the refresh and click listeners are attached.
        mPage=1;
        initDate(mPage);
        myAllForum.setOnRefreshListener(this);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page.
        myAllForum.setMode(PullToRefreshBase.Mode.BOTH);
        myAllForum.setOnItemClickListener(this);
    }
    // 网络连接
    private void initDate(int mPage) {
        MyTopicParams params = new MyTopicParams();
        // With no stored token, or an empty one, nothing is sent and the method returns quietly.
        if (PreferenceUtils.getString(getActivity(), "token") == null || "".equals(PreferenceUtils.getString(getActivity(), "token"))) {
            return;
        }
        String token = PreferenceUtils.getString(getActivity(), "token");
        // Every field except the "android" flag is AES-encrypted, including the fixed 210 width
        // and height and the page number as a decimal string.
        String tokenGroup = AESUtil.encrypt(token);
        String forum_width =  AESUtil.encrypt("210");
        String forum_height =  AESUtil.encrypt("210");
        String forum_page =  AESUtil.encrypt(String.valueOf(mPage));
        params.setHeight(forum_height);
        params.setWidth(forum_width);
        params.setPage(forum_page);
        params.setToken(tokenGroup);
        params.setAndroid("android");
        Log.d(TAG, "初始化我的帖子请求成功");
        // The client is kept so onDestroy can recycle it; the reply comes back through onSuccess
        // or onFailure on this fragment.
        mytopHttpClient = HttpClientUtils.obtain(getActivity(), params, this).send();
    }

    // 请求数据的解析
    private void forumNewJson(String forumNew) {
        try {
            Gson gson = new GsonBuilder().create();
            FroumAllReq  froumAllReq= gson.fromJson(forumNew, new TypeToken<FroumAllReq>() {
            }.getType());
            // The total and loaded counts are updated before the code is checked, so they change
            // even for a non-200 reply; a missing message or a non-numeric total throws into the
            // catch.
            mTotalSize = Integer.parseInt(froumAllReq.getMessage().getTotal_number());
            mLoadSize += froumAllReq.getMessage().getList().size();
            // Only a 200 code builds the rows and sends them to the handler.
            if (froumAllReq.getCode() == 200) {
                List<ForumAllInfo> froumInfos = froumAllReq.getMessage().getList();
                int bannerWidth = 50;
                int bannerHeight = 50;
                froumAllImages = new ArrayList<FroumAllImageInfo>();
                for (ForumAllInfo forumInfo : froumInfos) {
                    FroumAllImageInfo autoRoll = new FroumAllImageInfo();
                    // The profile image field holds a number; it is trimmed, parsed to an int and
                    // passed with a 50 by 50 size to ImageUtils.getImageUrl. Rows without it get
                    // no small URL.
                    if (!TextUtils.isEmpty(forumInfo.getProfile_image_url())) {
                        String url = ImageUtils.getImageUrl(
                                        Integer.parseInt(forumInfo.getProfile_image_url().trim()), "", bannerWidth, bannerHeight,"20");
                        autoRoll.setSmallUrl(url);
                    }
                    autoRoll.setUser_name(forumInfo.getUser_name());
                    autoRoll.setTitle(forumInfo.getTitle());
                    autoRoll.setCover_list(forumInfo.getCover_list());
                    autoRoll.setImageUrl(forumInfo.getCover());
                    autoRoll.setContent(forumInfo.getContent());
                    Log.d(TAG,forumInfo.getId());
                    autoRoll.setId(forumInfo.getId());
                    autoRoll.setPost_id(forumInfo.getPost_id());
                    autoRoll.setGroupName(forumInfo.getGroup_name());
                    autoRoll.setPost_total(forumInfo.getPost_total());
                    autoRoll.setViews_total(forumInfo.getViews_total());
                    // created_at is in seconds, so it is multiplied by 1000 for milliseconds (e.g.
                    // "60" becomes 60000L), then formatted as an abbreviated date with time.
                    String time = DateUtils.formatDateTime(getActivity(),Long.parseLong(forumInfo.getCreated_at())*1000L, DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL|DateUtils.FORMAT_SHOW_TIME);
                    autoRoll.setmDate(time);
                    froumAllImages.add(autoRoll);
                }
                // The page reaches the adapter only through the handler message, not directly from
                // here.
                handler.obtainMessage(FROUMALLIMAGEINFOS, froumAllImages).sendToTarget();
            }
        } catch (Exception e) {
            Log.e(TAG, "我的帖子数据解析失败", e);
            // Any exception, such as a bad number or a missing field, is logged and the spinner is
            // stopped through the handler, so the list is not left refreshing.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    myAllForum.onRefreshComplete();
                }
            });
        }
    }

    // 成功
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        String json = responseInfo.result;
        // The body is encrypted; the decrypted text is cached under the "forumNew" preference and
        // then parsed.
        String forumNew = AESUtil.decrypt(json);
        PreferenceUtils.setString(getActivity(), "forumNew", forumNew);
        LogUtils.d("获得从网络的获得数据" + json);
        forumNewJson(forumNew);
        // Hiding the loading layout runs on the UI thread through the activity, after parsing has
        // already queued the page message.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLayoutLoading.setVisibility(View.GONE);
            }
        });
    }
    // 失败
    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        Log.e(TAG, msg + "我的帖子的返回数据失败");
        // Undoes the increment made by pull-up, so the next pull-up asks for the same page again;
        // page 1 is never lowered.
        if (mPage > 1) {
            mPage--;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                mLayoutLoading.setVisibility(View.GONE);
                myAllForum.onRefreshComplete();
            }
        });
    }

    @Override
    public void onStart(int accessId) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and runnable, including the delayed refresh
        // tasks, so none of them runs after destruction.
        handler.removeCallbacksAndMessages(null);
        if(mytopHttpClient!=null){
            // The client is recycled and the reference cleared, so this happens only once.
            mytopHttpClient.recycle();
            mytopHttpClient=null;
        }
    }

    // 刷新
    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // After a one-second delay, clears all rows and counters and requests page 1 with the same
        // parameters as initDate, but without its empty-token check.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list is emptied before the reply arrives; the handler then appends page 1 to
                // it.
                froumAllImageInfos.clear();
                mLoadSize =0;
                mPage = 1;
                MyTopicParams mParams = new MyTopicParams();
                String token = PreferenceUtils.getString(getActivity(), "token");
                String tokenGroup = AESUtil.encrypt(token);
                String forum_width =  AESUtil.encrypt("210");
                String forum_height =  AESUtil.encrypt("210");
                String forum_page =  AESUtil.encrypt(String.valueOf(1));
                mParams.setHeight(forum_height);
                mParams.setWidth(forum_width);
                mParams.setPage(forum_page);
                mParams.setToken(tokenGroup);
                mParams.setAndroid("android");
                mytopHttpClient = HttpClientUtils.obtain(getActivity(), mParams, MyTopicFragment.this).send();
            }
        }, 1000);
    }

    // 加载
    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // After the same delay, compares the loaded count with the total: when all items are
        // loaded it shows a toast and stops the spinner, otherwise it advances the page and
        // requests it through initDate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoadSize >= mTotalSize) {
                    Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
                    myAllForum.onRefreshComplete();
                }else {
                    mPage++;
                    initDate(mPage);
                }
            }
        }, 1000);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows of the list view shift positions, so their count is subtracted to index
        // froumAllImageInfos; e.g. with one header, position 1 maps to row 0.
        position = position - (myAllForum.getRefreshableView().getHeaderViewsCount());
        FroumAllImageInfo froumAllImageInfo = froumAllImageInfos.get(position);
        Intent intent = new Intent(getActivity(), IndexCorousel.class);
        // The post id travels under the "key_url" extra, alongside the content and title.
        intent.putExtra("key_url", froumAllImageInfo.getId());
        intent.putExtra("content", froumAllImageInfo.getContent());
        intent.putExtra("title", froumAllImageInfo.getTitle());
        startActivity(intent);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng session and page tracking; the start here pairs with the end in onPause under the
        // same page name.
        MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart("MyTopicFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("MyTopicFragment");
    }
}
