/*
 * Lists the groups the signed-in user belongs to and lets them leave one by swiping a row. Each
 * onResume sends a group request with the AES-encrypted token. The reply comes back through
 * onSuccess, is decrypted, cached in preferences and parsed into recommendImageInfos, and is then
 * posted to the handler, which attaches the adapter and swipe menu. A swipe "退出" tap records the
 * row in indexDel and sends a quit request; on code 200 that row is removed and the list is
 * fetched again. Tapping a row opens MyGroupDetailActivity with that row's data.
 */
package com.dorlenia.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.adapter.MyGroupAdapter;
import com.dorlenia.app.bean.RecommendImageInfo;
import com.dorlenia.app.bean.RecommendTeamInfo;
import com.dorlenia.app.modelList.AdviceInfo;
import com.dorlenia.app.modelList.RecommendReq;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.GroupInMyGroupParams;
import com.dorlenia.app.params.GroupQuitParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 我的小组
 */
public class MyGroupActivity extends BaseActivity implements HttpClientUtils.HttpCallBack, UITitleBackView.onBackImageClickListener {
    @ViewInject(R.id.group_uib)
    UITitleBackView group_uib;
    /**
     * The what value under which parsed group lists are posted to handler.
     */
    private static final int RECOMMENDLISTS = 0;
    protected static final String TAG = "MyGroupActivity";
    /**
     * Row position stored at swipe time; the quit reply in onSuccess removes this index.
     */
    private int indexDel;
    private SwipeMenuListView mListView;
    /**
     * Cleared and refilled in place by forumRecommendJson, so this same list instance is what
     * reaches the handler and the adapter.
     */
    private List<RecommendImageInfo> recommendImageInfos = new ArrayList<RecommendImageInfo>();
    private MyGroupAdapter recommendTeamAdapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RECOMMENDLISTS:
                    // 更新UI
                    recommendImageInfos = (List<RecommendImageInfo>) msg.obj;
                    if (recommendTeamAdapter == null) {
                        recommendTeamAdapter = new MyGroupAdapter(recommendImageInfos, MyGroupActivity.this);
                    }
                    mListView.setAdapter(recommendTeamAdapter);
                    initMenuListView();
                    break;
                default:
                    break;
            }
        }
    };



    @SuppressLint("InlinedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygroup);
        ViewUtils.inject(this);
        setStatusBlack(this);
        PushAgent.getInstance(this).onAppStart();
        initTitle();

    }


    private void initTitle() {
        mListView = (SwipeMenuListView) findViewById(R.id.swipe_lv_my_group);


        group_uib.setBackImageVisiale(true);
        group_uib.setRightContentVisbile(false);
        group_uib.setOnBackImageClickListener(this);
        group_uib.setTitleText("小组");
        mListView.setOnItemClickListener(oclTeam);
    }


    /**
     * 退出小组
     *
     * @param id
     */
    private void initRecommendQuit(String id) {
        // Both the group id and the token are AES-encrypted before being set on the params.
        GroupQuitParams params = new GroupQuitParams();
        String token = PreferenceUtils.getString(getApplicationContext(), "token");
        String group_id = AESUtil.encrypt(id);
        String tokenQuit = AESUtil.encrypt(token);
        params.setToken(tokenQuit);
        params.setAndroid("android");
        params.setGroup_id(group_id);
        // The reply arrives in onSuccess, where plus_group_quit selects the quit branch.
        HttpClientUtils.obtain(MyGroupActivity.this, params, this).send();

    }

    private void initDate() {

        GroupInMyGroupParams params = new GroupInMyGroupParams();
        // Without a stored non-empty token no request is sent, and the list keeps whatever it last
        // showed.
        if (PreferenceUtils.getString(this, "token") != null && !"".equals(PreferenceUtils.getString(this, "token"))) {
            String token = PreferenceUtils.getString(this, "token");
            String tokenGroup = AESUtil.encrypt(token);
            params.setToken(tokenGroup);
            params.setAndroid("android");
            Log.d(TAG, "初始化我的小组网络请求成功");
            HttpClientUtils.obtain(this, params, MyGroupActivity.this).send();
        }

    }

    private void forumRecommendJson(String forumRecommend) {
        try {
            // The list is emptied first, so each successful parse replaces the rows rather than
            // appending to them.
            recommendImageInfos.clear();
            Gson gsonRecomend = new GsonBuilder().create();
            RecommendReq recommendReq = gsonRecomend.fromJson(forumRecommend, new TypeToken<RecommendReq>() {
            }.getType());
            RecommendTeamInfo recommendInfo;
            List<RecommendTeamInfo> recommendTeamLists = recommendReq.getMessage().getList();
            // Thumbnails are requested at 50 by 50.
            int recomendWidth = 50;
            int recomendHeight = 50;
            Iterator<RecommendTeamInfo> interator = recommendTeamLists.iterator();
            while (interator.hasNext()) {
                recommendInfo = interator.next();
                // The cover is trimmed and parsed as an integer. A non-numeric or null cover
                // throws, which stops the loop and lands in the catch below with the list only
                // partly filled.
                String url = ImageUtils.getImageUrl(Integer.parseInt(recommendInfo.getCover().trim()), "",
                        recomendWidth, recomendHeight, "20");
                String title = recommendInfo.getName();
                int thread_total = recommendInfo.getThread_total();
                String user_total = recommendInfo.getUser_total();
                RecommendImageInfo recomimageInfo = new RecommendImageInfo();
                recomimageInfo.setImageUrl(url);
                recomimageInfo.setName(title);
                recomimageInfo.setThread_total(thread_total);
                recomimageInfo.setUser_total(user_total);
                recomimageInfo.setId(recommendInfo.getId());
                recomimageInfo.setDescription(recommendInfo.getDescription());
                recommendImageInfos.add(recomimageInfo);
            }

            // Posting through handler moves the UI update onto the main thread.
            handler.obtainMessage(RECOMMENDLISTS, recommendImageInfos).sendToTarget();
        } catch (Exception e) {
            Log.e(TAG, "我的小组数据解析失败", e);
            // After a failure the adapter, if one exists, is refreshed so it reflects the cleared
            // or partly filled list.
            if (recommendTeamAdapter != null) {
                recommendTeamAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // accessId tells the list reply and the quit reply apart.
        switch (accessId) {
            case R.id.plus_group_my_group:
                String jsonMy = responseInfo.result;
                String groupMyGroup = AESUtil.decrypt(jsonMy);
                // The decrypted JSON is cached under "groupMyGroup" before parsing, so it is
                // stored even when parsing fails.
                PreferenceUtils.setString(this, "groupMyGroup", groupMyGroup);
                forumRecommendJson(groupMyGroup);
                break;
            case R.id.plus_group_quit:
                try {
                    String jsonQuity = responseInfo.result;
                    String groupQuit = AESUtil.decrypt(jsonQuity);
                    Gson gsonRecomend = new GsonBuilder().create();
                    AdviceInfo recommendReq = gsonRecomend.fromJson(groupQuit, new TypeToken<AdviceInfo>() {
                    }.getType());
                    // On code 200 the row is removed locally and the list is then fetched again
                    // from the server. Any other code leaves the list untouched.
                    if (recommendReq.getCode() == 200) {
                        recommendImageInfos.remove(indexDel);
                        if (recommendTeamAdapter != null) {
                            recommendTeamAdapter.notifyDataSetChanged();
                        }
                        initDate();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "退出小组返回数据解析失败", e);
                    // A quit reply that fails to parse still triggers a refetch so the list
                    // matches the server.
                    initDate();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Network failures are only logged; the list on screen is left as it was.
        Log.e(TAG, msg + "我的小组的返回数据失败");
    }

    @Override
    public void onStart(int accessId) {

    }

    /**
     * Installs a swipe menu with a single red "退出" item, 75 dp wide.
     */
    private void initMenuListView() {
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "quit" item
                SwipeMenuItem delItem = new SwipeMenuItem(getApplicationContext());
                // set item background
                delItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                delItem.setWidth(dp2px(75));
                // set item title
                delItem.setTitleColor(Color.WHITE);
                delItem.setTitleSize(16);
                delItem.setTitle("退出");
                // add to menu
                menu.addMenuItem(delItem);

            }
        };
        // set creator
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the quit action.
                switch (index) {
                    case 0:
                        // The position is saved before the request is sent, because the quit reply
                        // in onSuccess does not carry it.
                        indexDel = position;
                        RecommendImageInfo imageInfo = recommendImageInfos.get(position);
                        String id = imageInfo.getId();
                        initRecommendQuit(id);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Converts dp to pixels with the display density and truncates. For example, at density 2.0,
     * 75 dp becomes 150 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                        .getDisplayMetrics());
    }

    private AdapterView.OnItemClickListener oclTeam = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The click position indexes straight into recommendImageInfos, which backs the list.
            RecommendImageInfo recommendInfo = recommendImageInfos.get(position);
            Intent intent = new Intent(MyGroupActivity.this,MyGroupDetailActivity.class);
            intent.putExtra("recommendInfo", recommendInfo);
            startActivity(intent);

        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here reloads the list each time the screen comes back to the front, including
        // after returning from a group's detail screen.
        initDate();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("MyGroupActivity"); // 统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("MyGroupActivity");
    }


    @Override
    public void onBackImageClick() {
        finish();
    }
}
