/*
 * Builds the CP list screen: a title bar, a tabbed ViewPager whose tabs come from category JSON
 * cached in preferences, and two list popups, one for sort order and one for CP type. onCreateView
 * binds the views, resets the filter state and sends the first request in initData, then builds
 * the tabs and the popups. Every popup choice goes through updateSortData, which rewrites the
 * booknum, level, cptype and cpchannelsort fields and calls getData to resend the request with the
 * shared listSortParams. Successful responses for access id 218 are parsed and posted on the
 * default EventBus rather than shown here. Failures for that id show a toast.
 */
package com.dorlenia.app.advertiser.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.BaseEventBus;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.adParams.CPListSortParams;
import com.dorlenia.app.advertiser.adapter.CPScreePopupWindowAdapter;
import com.dorlenia.app.advertiser.adapter.CPTypePopupWindowAdapter;
import com.dorlenia.app.advertiser.bean.CPData;
import com.dorlenia.app.advertiser.bean.CPListData;
import com.dorlenia.app.advertiser.bean.ScreeData;
import com.dorlenia.app.bean.FragmentVideoInfo;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * CP列表的fragment
 */
public class CPListFragment extends Fragment implements
        UITitleBackView.onBackImageClickListener,
        HttpClientTwoUtils.HttpTwoCallBack {

    /**
     * Built in initCPDateList from the cached categories; the page listener reads pages back from
     * it by position.
     */
    FragmentPagerItemAdapter adapter;
    @Bind(R.id.vp_cp_list)
    ViewPager vp_cp_list;
    private LinearLayout ll_cp_type, ll_sort;

    private Gson gson = new Gson();
    private UITitleBackView notice_uib;
    private TextView tv_cp_type;
    private ImageView iv_cp_type;
    private TextView tv_screen;
    private ImageView iv_screen;
    private TextView tv_sort;
    private ListPopupWindow cpListPopupWindow;
    private ArrayAdapter arrayAdapter;
    private CPTypePopupWindowAdapter cpTypePopupWindowAdapter;
    private ListPopupWindow cpListTypePopupWindow;
    private HttpClientTwoUtils twoUtils;
    private CPListSortParams listSortParams;

    private CPScreePopupWindowAdapter cpScreePopupWindowAdapter;
    //全局变量 记录当前选中的页面位置
    public static int mPagePosition = 0;

    /**
     * Raw category JSON read from preferences; initCPDateList parses it to build the tabs.
     */
    private String mJsonDe;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cp_list, container, false);
        //绑定ButterKnife
        ButterKnife.bind(this, view);
        // Order matters here: initCPDateList uses vp_cp_list, so ButterKnife.bind must run first.
        // initCPListPop and initCPTypePop pass screen_type and cpDatas to their adapters, so
        // initData must fill those lists before they run.
        initFindId(view);
        // Also sends the first request through getData, before the tabs or popups exist.
        initData();
        // 初始化mCPDateList
        initCPDateList();
        initTitle();
        initCPListPop();
        initCPTypePop();
        return view;
    }


    private void initFindId(View view) {
        notice_uib = (UITitleBackView) view.findViewById(R.id.notice_uib);
        tv_screen = (TextView) view.findViewById(R.id.tv_screen);
        tv_sort = (TextView) view.findViewById(R.id.tv_sort);
        ll_sort = (LinearLayout) view.findViewById(R.id.ll_sort);
        tv_cp_type = (TextView) view.findViewById(R.id.tv_cp_type);
        iv_cp_type = (ImageView) view.findViewById(R.id.iv_cp_type);
        iv_screen = (ImageView) view.findViewById(R.id.iv_screen);
        ll_cp_type = (LinearLayout) view.findViewById(R.id.ll_cp_type);
    }

    private void initCPDateList() {
        // With no cached JSON under mVideoTabJson, pages stays empty and the pager gets an adapter
        // with no tabs.
        FragmentPagerItems pages = new FragmentPagerItems(getActivity());
        mJsonDe = PreferenceUtils.getString(getActivity(), "mVideoTabJson", "");
        if (!TextUtils.isEmpty(mJsonDe)) {
            FragmentVideoInfo mInfo = gson.fromJson(mJsonDe, FragmentVideoInfo.class);
            mCategoryList = mInfo.message.category;
            List<String> mStringList = new ArrayList<String>();
            // Each category title becomes one tab, in list order, so duplicate titles give
            // duplicate tabs.
            for (FragmentVideoInfo.Category mCategory : mCategoryList) {
                mStringList.add(mCategory.title);
                LogUtils.d("mCategory" + mCategory.title);
            }

            for (String str : mStringList) {
                // Every tab uses ItemCPFragment with no arguments, so pages differ only by title
                // and position.
                pages.add(FragmentPagerItem.of(str, ItemCPFragment.class));
            }
        }

        // Uses the child fragment manager.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        vp_cp_list.setAdapter(adapter);
        vp_cp_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Static, so the selected index is shared by every instance and can be read
                // without a reference to this fragment.
                mPagePosition = position;

                LogUtils.d("看看position" + position);
                try {
                    // Calls the selected page's onResume directly, so the newly shown tab runs its
                    // resume logic on each selection and not only on lifecycle events.
                    adapter.getPage(position).onResume();
                } catch (Exception e) {
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets the filters to their defaults: no booknum or level ordering, all types, and
     * cpchannelsort 1. Rebuilds both option lists with only the first entry selected; because both
     * lists are cleared first, a repeat call does not append duplicates.
     */
    private void initData() {
        screen_type.clear();
        cpDatas.clear();
        booknum = -1;
        level = -1;
        cptype = -1;
        cpchannelsort = 1;
        // These rows map, in this order, to positions 0-4 of updateSortData, so reordering them
        // changes which filter each row applies.
        ScreeData screeData = new ScreeData("综合排序", true);
        screen_type.add(screeData);
        ScreeData screeData1 = new ScreeData("成交量由高到低", false);
        screen_type.add(screeData1);
        ScreeData screeData2 = new ScreeData("成交量由低到高", false);
        screen_type.add(screeData2);
        ScreeData screeData3 = new ScreeData("等级由高到低", false);
        screen_type.add(screeData3);
        ScreeData screeData4 = new ScreeData("等级由低到高", false);
        screen_type.add(screeData4);
        // Type rows map to updateSortData positions 5-7 through the i + 5 offset in initCPTypePop.
        CPData cpData = new CPData("全部", true);
        cpDatas.add(cpData);
        CPData cpData1 = new CPData("ZEALER官方", false);
        cpDatas.add(cpData1);
        CPData cpData2 = new CPData("DORLENIA-X", false);
        cpDatas.add(cpData2);
        // Must exist before getData, which writes the filter fields into it.
        listSortParams = new CPListSortParams();
        getData();


    }

    /**
     * Copies the current filter fields into the one shared listSortParams and sends it. Each call
     * asks for the first ten results (firstResult 0, maxResult 10) with an empty cpchannel, so a
     * filter change always restarts from the top.
     */
    private void getData() {
        listSortParams.cpchannelsort = cpchannelsort;
        listSortParams.cpchannel = "";
        listSortParams.firstResult = 0;
        listSortParams.maxResult = 10;
        listSortParams.booknum = booknum;
        listSortParams.level = level;
        listSortParams.cptype = cptype;
        // The client is kept in twoUtils, and results come back through this fragment's onSuccess
        // or onFailure.
        twoUtils = HttpClientTwoUtils.obtain(getActivity(), listSortParams, this).send();
    }

    private void initCPListPop() {
        cpListPopupWindow = new ListPopupWindow(getActivity());
        cpScreePopupWindowAdapter = new CPScreePopupWindowAdapter(getActivity());
        cpScreePopupWindowAdapter.setData(screen_type);
        cpListPopupWindow.setAdapter(cpScreePopupWindowAdapter);
        cpListPopupWindow.setAnchorView(ll_sort);
        cpListPopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        cpListPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        cpListPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether by a selection or otherwise, and restores the
                // down arrow.
                isShowSort = false;
                iv_screen.setImageDrawable(getResources().getDrawable(R.drawable.icon_screen_dowm));
            }
        });
        cpListPopupWindow.setModal(true);
        //添加点击排序按钮事件
        tv_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowSort = true;
                cpListPopupWindow.show();
                iv_screen.setImageDrawable(getResources().getDrawable(R.drawable.icon_screen_up));
            }
        });
        cpListPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The text is set before updateSortData because that method picks cpchannelsort
                // from tv_sort's text. Example: choosing row 1 sets booknum 1 and level -1, and
                // since the text is no longer 综合排序, cpchannelsort becomes -1.
                tv_sort.setText(screen_type.get(i).getName());
                updateSortData(i);
                // Leaves exactly one row selected, the clicked one, and gives the adapter the list
                // again so it redraws the marks.
                for (int m = 0; m < screen_type.size(); m++) {
                    if (m == i) {
                        screen_type.get(m).setSelected(true);
                    } else {
                        screen_type.get(m).setSelected(false);
                    }
                }
                cpScreePopupWindowAdapter.setData(screen_type);
                cpListPopupWindow.setAdapter(cpScreePopupWindowAdapter);
                cpListPopupWindow.dismiss();
            }
        });
    }

    // 点击排序回调方法
    public void updateSortData(int position) {
        // Positions 0-4 come from the sort popup and set booknum and level, which are exclusive:
        // one is 1 or 2 and the other is -1, or both are -1 for the default. Positions 5-7 come
        // from the type popup and only change cptype, so sort and type choices persist
        // independently. Any other position changes neither but still recomputes cpchannelsort and
        // resends.
        if (position == 0) {
            booknum = -1;
            level = -1;
        } else if (position == 1) {
            booknum = 1;
            level = -1;
        } else if (position == 2) {
            booknum = 2;
            level = -1;
        } else if (position == 3) {
            level = 1;
            booknum = -1;
        } else if (position == 4) {
            level = 2;
            booknum = -1;
        } else if (position == 5) {
            cptype = -1;
        } else if (position == 6) {
            cptype = 40;
        } else if (position == 7) {
            cptype = 41;
        }

        // 综合排序且类型为全部时使用默认排序
        if ("综合排序".equals(tv_sort.getText().toString()) && cptype == -1) {
            cpchannelsort = 1;
        } else {
            // Example: with the sort text still 综合排序, choosing type row 1 gives position 6 and
            // cptype 40, so this branch sets cpchannelsort to -1.
            cpchannelsort = -1;
        }

        //开始请求数据
        getData();
    }

    /**
     * Filter state read by getData, where -1 is the value used for the default or all choices;
     * these initial values match what initData resets them to.
     */
    private int booknum = -1;
    private int level = -1;
    private int cptype = -1;
    /**
     * Stays 1 only while the sort text is 综合排序 and cptype is -1; otherwise it is -1.
     */
    private int cpchannelsort = 1;

    private void initCPTypePop() {
        cpListTypePopupWindow = new ListPopupWindow(getActivity());
        cpTypePopupWindowAdapter = new CPTypePopupWindowAdapter(getActivity());
        cpTypePopupWindowAdapter.setData(cpDatas);
        cpListTypePopupWindow.setAdapter(cpTypePopupWindowAdapter);
        // Anchored to ll_sort, the same anchor as the sort popup.
        cpListTypePopupWindow.setAnchorView(ll_sort);
        cpListTypePopupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        cpListTypePopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        cpListTypePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears isShowType and restores the down arrow on any dismissal.
                isShowType = false;
                iv_cp_type.setImageDrawable(getResources().getDrawable(R.drawable.icon_screen_dowm));
            }
        });
        cpListTypePopupWindow.setModal(true);
        //添加点击类型按钮事件
        tv_cp_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowType = true;
                cpListTypePopupWindow.show();
                iv_cp_type.setImageDrawable(getResources().getDrawable(R.drawable.icon_screen_up));

            }
        });
        cpListTypePopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Shifts the row index by 5 into the type range of updateSortData: row 0 gives 5
                // (cptype -1), row 1 gives 6 (cptype 40), and row 2 gives 7 (cptype 41). tv_sort
                // is not changed, so cpchannelsort depends on the current sort text.
                updateSortData(i + 5);
                for (int m = 0; m < cpDatas.size(); m++) {
                    if (m == i) {
                        cpDatas.get(m).setSelected(true);
                    } else {
                        cpDatas.get(m).setSelected(false);
                    }
                }
                cpTypePopupWindowAdapter.setData(cpDatas);
                cpListTypePopupWindow.setAdapter(cpTypePopupWindowAdapter);
                cpListTypePopupWindow.dismiss();
            }
        });

    }


    private void initTitle() {
        // Hides the back image and the right content, although a back listener is still
        // registered.
        notice_uib.setBackImageVisiale(false);
        notice_uib.setRightContentVisbile(false);
        notice_uib.setOnBackImageClickListener(this);
        notice_uib.setTitleText("CP列表");
    }


    @Override
    public void onBackImageClick() {
        // Only shows a toast; the fragment itself is not removed.
        ToastUtil.showMessage(getActivity(), "关闭当前Fragment");
    }

    /**
     * Filled by initCPDateList with the categories backing the tabs.
     */
    private List<FragmentVideoInfo.Category> mCategoryList = new ArrayList<>();
    /**
     * Backs the sort popup; its indices are positions 0-4 of updateSortData.
     */
    private List<ScreeData> screen_type = new ArrayList<>();
    private List<CPData> cpDatas = new ArrayList<>();
    /**
     * Set true when a popup's trigger is clicked and false when that popup is dismissed.
     */
    boolean isShowSort = false;
    boolean isShowType = false;

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        BaseAnalysis analysis = new BaseAnalysis();
        // Only access id 218 is handled, and any other id is ignored.
        switch (accessId) {
            case 218:
                // Parses the result string into CPListData items and posts them as a CPListUpdate
                // with true, 1 and the current listSortParams, so EventBus subscribers receive the
                // list rather than this fragment drawing it.
                List<CPListData> listDatas = analysis.getBeanList(responseInfo.result, new TypeToken<List<CPListData>>() {
                }.getType());
                EventBus.getDefault().post(new BaseEventBus.CPListUpdate(listDatas, true, 1, listSortParams));
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        switch (accessId) {
            case 218:
                // Only failures for access id 218 show a toast; other ids fail silently.
                ToastUtil.showMessage(getActivity(), "获取cp列表失败");
                break;
        }
    }

    /**
     * Nothing is done when a request starts.
     */
    @Override
    public void onStart(int accessId) {

    }
}
