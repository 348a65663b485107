/*
 * Builds a tabbed pager of video categories, with one ItemVideoFragment page per category title
 * found in the JSON cached under the "mVideoTabJson" preference. With nothing cached, the pager
 * has no pages. Selecting a tab records its index in the static mPagePosition and calls onResume
 * on that page. It also posts a category request whose decrypted reply is only logged, and it
 * reports page start and end to Umeng analytics.
 */
package com.dorlenia.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jude.http.RequestListener;
import com.jude.http.RequestManager;
import com.jude.http.RequestMap;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.FragmentVideoInfo;
import com.dorlenia.app.utils.AESUtil;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends Fragment {

    @Bind(R.id.fragement_video_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.fragement_video_viewpagertab)
    SmartTabLayout mViewPagerTab;
    @Bind(R.id.fragement_video_searchview)
    RelativeLayout mSearchView;
    FragmentPagerItemAdapter adapter;
    private String mJsonDe;
    private Gson gson = new Gson();
    private List<FragmentVideoInfo.Category> mCategoryList = new ArrayList<FragmentVideoInfo.Category>();
    /**
     * Being static, it holds the last selected tab index for the whole process and is shared by
     * every instance; 0 is the first tab.
     */
    public static int mPagePosition = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; ButterKnife.bind must run next, before mViewPager or the other
        // bound fields are used.
        View view = View.inflate(getActivity(), R.layout.fragement_video, null);
        ButterKnife.bind(this, view);
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        // The empty default makes a missing key skip parsing, which leaves an empty page list.
        mJsonDe = PreferenceUtils.getString(getActivity(), "mVideoTabJson", "");
        if (!TextUtils.isEmpty(mJsonDe)) {
            FragmentVideoInfo mInfo = gson.fromJson(mJsonDe, FragmentVideoInfo.class);
            // The cached categories replace the initial empty list; each title becomes both a tab
            // label and a page of the same fragment class, with no arguments passed to tell the
            // pages apart.
            mCategoryList = mInfo.message.category;
            List<String> mStringList = new ArrayList<String>();
            for (FragmentVideoInfo.Category mCategory : mCategoryList) {
                mStringList.add(mCategory.title);
                LogUtils.d("mCategory" + mCategory.title);
            }
            for (String str : mStringList) {
                pages.add(FragmentPagerItem.of(str, ItemVideoFragment.class));
            }
        }
        // The child fragment manager is used, so the pages are nested inside this fragment.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        mViewPager.setAdapter(adapter);
        // Called after setAdapter so the tab strip takes its titles from the adapter.
        mViewPagerTab.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                // The selected index is stored first; then the page's onResume is called directly,
                // and any exception from the lookup or the call is ignored.
                mPagePosition = position;
                LogUtils.d("看看position" + position);
                try {
                    adapter.getPage(position).onResume();
                } catch (Exception e) {

                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initData();
        initListenner();
        return view;
    }

    private void initData() {
        // The manager is initialised with the activity before each post.
        RequestManager.getInstance().init(getActivity());
        RequestMap mParams = new RequestMap();
        mParams.put("android", "android");
        // Only the "android" field is sent; the reply is decrypted and logged but not used to
        // build tabs.
        RequestManager.getInstance().post("http://app.videoapp.example/video/category", mParams, new RequestListener() {
            @Override
            public void onRequest() {

            }

            @Override
            public void onSuccess(String s) {
                LogUtils.e("HTTP SUCCESS :" + AESUtil.decrypt(s));
            }

            @Override
            public void onError(String s) {
                LogUtils.e("HTTP ERROR :" + s);
            }
        });
    }

    private void initListenner() {
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking under "VideoFragment", ended by the matching calls in onPause.
        MobclickAgent.onResume(getActivity());
        MobclickAgent.onPageStart("VideoFragment");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("VideoFragment");
    }


}
