/*
 * Loads the plates for the entry named by the "ipId" extra and shows them as swipeable tabs.
 * onCreate stores the id in a static field, and initDate sends an encrypted request for page 1.
 * HttpClientUtils calls back into onSuccess or onFailure with an access id, and only
 * R.id.ip_detail is handled. On a 200 response the decrypted JSON is cached in preferences, and
 * one DeskCultureFragment tab is built per plate behind a leading "全部" tab. The static ipId and
 * mPagePosition hold the current entry and the selected tab.
 */
package com.dorlenia.app.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.DeskInfo;
import com.dorlenia.app.bean.DeskPlate;
import com.dorlenia.app.bean.IPListInfo;
import com.dorlenia.app.fragment.DeskCultureFragment;
import com.dorlenia.app.nets.HttpClientUtils;
import com.dorlenia.app.params.IPDteailParams;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class DeskCultureActivity extends BaseActivity implements View.OnClickListener ,HttpClientUtils.HttpCallBack{

    @Bind(R.id.fragement_video_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.fragement_video_viewpagertab)
    SmartTabLayout mViewPagerTab;

    /**
     * Preference key under which onSuccess stores the last decrypted response.
     */
    public static final String DESKCULTURE ="DeskCulture";
    private FragmentPagerItemAdapter adapter;
    /**
     * Static, so the value outlives this instance; it is overwritten on every onCreate and not
     * cleared in onDestroy.
     */
    public static String ipId ;
    /**
     * Index of the selected tab, written by the page listener; because it is static, onDestroy
     * sets it back to 0 for the next instance.
     */
    public static int mPagePosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_desktopcultrue);
        PushAgent.getInstance(this).onAppStart();
        setStatusBlack(this);
        ButterKnife.bind(this);
        findViewById(R.id.tab_iv_back).setOnClickListener(this);
        // Must be set before initDate, which encrypts it into the request.
        ipId= getIntent().getStringExtra("ipId");
        initDate();
    }



    private void initDate() {
        IPDteailParams ipDteailParams  = new IPDteailParams();
        ipDteailParams.setAndroid("android");
        // The id and the page number both go out encrypted; the page is fixed at "1", so only the
        // first page is requested.
        String ipId1 = AESUtil.encrypt(ipId);
        String ipPage  = AESUtil.encrypt("1");
        ipDteailParams.setTid(ipId1);
        ipDteailParams.setPage(ipPage);
        // The activity is passed as the callback, so the response arrives in onSuccess or
        // onFailure tagged with an access id.
        HttpClientUtils.obtain(this,ipDteailParams,this).send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tab_iv_back:
                finish();
                break;

            default:
                break;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPagePosition=0;
    }



    @Override
    public void onStart(int accessId) {


    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        switch (accessId){
            case R.id.ip_detail:
                String json1 = responseInfo.result;
                // The body arrives encrypted; it is decrypted first, and that plain JSON is both
                // parsed and, on success, cached.
                String IPDtailNew = AESUtil.decrypt(json1);
                Gson gson = new GsonBuilder().create();
                DeskInfo froumAllReq = gson.fromJson(IPDtailNew, new TypeToken<DeskInfo>() {
                }.getType());
                // Any code other than 200 leaves the pager without an adapter and shows no
                // message.
                if (froumAllReq.code == 200) {
                    PreferenceUtils.setString(this, DESKCULTURE, IPDtailNew);
                    List<DeskPlate> plate_list = froumAllReq.message.plate_list;
                    IPListInfo plate = froumAllReq.message.plate;
                    // A null or empty plate list also leaves the pager empty, so the tab strip is
                    // wired only when there is at least one plate.
                    if (plate_list != null && plate_list.size() != 0) {
                        FragmentPagerItems pages = new FragmentPagerItems(this);
                        List<String> acti = new ArrayList<String>();
                        // Titles start with the fixed "全部" tab, then one per plate in list order;
                        // plates A and B give tabs 全部, A, B at indexes 0, 1 and 2.
                        acti.add("全部");
                        List<String> all = new ArrayList<String>();
                        for (DeskPlate actions2 : plate_list) {
                            acti.add(actions2.platename);
                        }
                        all.addAll(acti);
                        for (String action1 : all) {
                            // Every tab uses the same fragment class with no arguments, so tabs
                            // differ only by title and position.
                            pages.add(FragmentPagerItem.of(action1, DeskCultureFragment.class));
                        }
                        adapter = new FragmentPagerItemAdapter(this.getSupportFragmentManager(), pages);
                        mViewPager.setAdapter(adapter);
                        // The tab strip is attached after the adapter is set because it reads its
                        // titles from the pager's adapter.
                        mViewPagerTab.setViewPager(mViewPager);
                        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Selecting tab 2 in the example above stores 2, then calls
                                // onResume on that page's fragment so its resume logic runs when
                                // it becomes visible.
                                mPagePosition = position;
                                adapter.getPage(position).onResume();
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });

                    }
                }
                break;
            default:break;
        }

    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId){
            case R.id.ip_detail:
                // A failed detail request shows a network error toast and closes the screen,
                // because without the response there is nothing to show.
                Toast.makeText(this, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session and page tracking start here and end in onPause under the same page name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart("DeskCultureActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("DeskCultureActivity");
    }
}
