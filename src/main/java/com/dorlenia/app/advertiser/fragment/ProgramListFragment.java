/*
 * Shows a tabbed list of programs with a sort popup and a right-hand filter drawer, and fetches
 * both the filter options and the program list over HTTP. onCreateView builds the tabs from
 * category JSON saved in preferences and wires the popup and the drawer. It then requests the
 * filter options and an unfiltered first page. Every request goes through HttpClientTwoUtils with
 * this fragment as the callback. onSuccess fills the drawer from the 201 response and broadcasts
 * the 219 response on EventBus, while the shared listSortParams object carries the current sort
 * and filter fields into each request.
 */
package com.dorlenia.app.advertiser.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.ListPopupWindow;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dorlenia.app.advertiser.adParams.AdvertiserScreenParams;
import com.dorlenia.app.advertiser.adParams.ProgramListSortParams;
import com.dorlenia.app.advertiser.adapter.ProgramListTypeAdapter;
import com.dorlenia.app.advertiser.adapter.ProgramPopupWindowAdapter;
import com.dorlenia.app.advertiser.bean.ProgramListData;
import com.dorlenia.app.advertiser.bean.ProgramListTypeData;
import com.dorlenia.app.advertiser.bean.ProgramScreenData;
import com.dorlenia.app.advertiser.bean.ProgramTypeData;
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

public class ProgramListFragment extends Fragment implements UITitleBackView.onBackImageClickListener, HttpClientTwoUtils.HttpTwoCallBack {
    private UITitleBackView notice_uib;
    private ListView lvLeftMenu;
    private DrawerLayout mDrawerLayout;

    private TextView tv_screen;
    private TextView tv_sort;
    private LinearLayout ll_sort;
    private ImageView iv_screen;
    /**
     * Holds the first element of the latest 201 response; it is replaced on each such response.
     */
    private ProgramScreenData data;
    /**
     * Holds one entry per filter group with its selectable items. It is read by index in
     * getSortData and getTypeValue, so it stays empty until a 201 response fills it.
     */
    private List<ProgramListTypeData> programListTypeDataList = new ArrayList<>();
    ProgramListTypeData programListTypeData;

    /**
     * This is the drawer list adapter; it is null until a 201 response or a reset press creates
     * it.
     */
    ProgramListTypeAdapter adapter1;
    private ListPopupWindow listPopupWindow;
    private ProgramPopupWindowAdapter windowAdapter;

    private Gson gson = new Gson();
    private List<FragmentVideoInfo.Category> mCategoryList = new ArrayList<>();
    /**
     * Holds the five sort choices shown in the popup. A choice's index is the value passed to
     * updateSortData, so this order must match that method's branches.
     */
    private List<ScreeData> screen_type = new ArrayList<>();

    FragmentPagerItemAdapter adapter;

    @Bind(R.id.vp_play_list)
    ViewPager vp_play_list;

    @Bind(R.id.btn_reset_custom)
    Button btn_reset_custom;

    @Bind(R.id.btn_complete_custom)
    Button btn_complete_custom;
    boolean isShowSort = false;

    private int mPage = 0;
    /**
     * Sent with every list update event, and set to true before each request from this fragment.
     */
    private boolean isFirst = true;
    /**
     * One request object is reused for all list queries. updateSortData changes only the sort and
     * paging fields, and getSortData changes only the filter and paging fields. A sort chosen
     * earlier therefore stays in force when filters are confirmed, and confirmed filters stay in
     * force when the sort changes.
     */
    private ProgramListSortParams listSortParams;
    private String mJsonDe;
    /**
     * Because this field is static, it holds the last selected tab index across all instances and
     * is readable through the class itself.
     */
    public static int mPagePosition = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_program_list, container, false);

        // This must run before the code below touches btn_reset_custom, btn_complete_custom and
        // vp_play_list, which are null until bound.
        ButterKnife.bind(this, v);
        listSortParams = new ProgramListSortParams();
        mDrawerLayout = (DrawerLayout) v.findViewById(R.id.dl_left);
        notice_uib = (UITitleBackView) v.findViewById(R.id.notice_uib);
        lvLeftMenu = (ListView) v.findViewById(R.id.lv_left_menu);
        tv_screen = (TextView) v.findViewById(R.id.tv_screen);
        tv_sort = (TextView) v.findViewById(R.id.tv_sort);
        ll_sort = (LinearLayout) v.findViewById(R.id.ll_sort);
        iv_screen = (ImageView) v.findViewById(R.id.iv_screen);

        // Locking the drawer closed stops edge swipes from opening it, while openDrawer in
        // showDrawerLayout can still open it from code.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        //重置筛选数据
        btn_reset_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the selection mark of every item but neither changes listSortParams
                // nor sends a request, so the filters in force change only when complete is
                // pressed.
                for (ProgramListTypeData data : programListTypeDataList) {
                    for (ProgramTypeData programTypeData : data.getTypeDatas()) {
                        programTypeData.setSelected(false);
                    }
                }
                // Before the 201 response arrives, the list is empty and adapter1 is null, so the
                // adapter is created here.
                if (adapter1 == null) {
                    adapter1 = new ProgramListTypeAdapter(getActivity(), programListTypeDataList);
                    lvLeftMenu.setAdapter(adapter1);
                } else {
                    adapter1.setData(programListTypeDataList);
                }
                adapter1.notifyDataSetChanged();
            }
        });
        //确认筛选数据
        btn_complete_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSortData();
            }
        });

        tv_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDrawerLayout();
            }
        });
        // screen_type is a field that outlives the view, so clearing it keeps it at five entries
        // if the view is created again.
        screen_type.clear();
        // Only the first choice starts selected, matching the -1 sort fields that initListData
        // sends.
        ScreeData screeData = new ScreeData("综合排序", true);
        screen_type.add(screeData);
        ScreeData screeData1 = new ScreeData("价格由高到低", false);
        screen_type.add(screeData1);
        ScreeData screeData2 = new ScreeData("价格量由低到高", false);
        screen_type.add(screeData2);
        ScreeData screeData3 = new ScreeData("销量由高到低", false);
        screen_type.add(screeData3);
        ScreeData screeData4 = new ScreeData("销量由低到高", false);
        screen_type.add(screeData4);

        FragmentPagerItems pages;
        FragmentVideoInfo mInfo;
        pages = new FragmentPagerItems(getActivity());
        // Tab titles come from JSON cached under mVideoTabJson. If that string is empty or absent,
        // no pages are added and the pager has no tabs.
        mJsonDe = PreferenceUtils.getString(getActivity(), "mVideoTabJson", "");
        List<String> mStringList = new ArrayList<>();
        if (!TextUtils.isEmpty(mJsonDe)) {
            mInfo = gson.fromJson(mJsonDe, FragmentVideoInfo.class);
            mCategoryList = mInfo.message.category;
            for (FragmentVideoInfo.Category mCategory : mCategoryList) {
                mStringList.add(mCategory.title);
                LogUtils.d("mCategory" + mCategory.title);
            }
            for (String str : mStringList) {
                // Each category title becomes one tab hosting an ItemProgramFragment, in the order
                // the categories appear in the JSON.
                pages.add(FragmentPagerItem.of(str, ItemProgramFragment.class));
            }
        }
        // The child fragment manager is used because the tab fragments live inside this fragment.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        vp_play_list.setAdapter(adapter);
        vp_play_list.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mPagePosition = position;
                LogUtils.d("看看position" + position);
                // Any exception thrown while getting or resuming the selected page is swallowed,
                // so the page index above is still recorded.
                try {
                    adapter.getPage(position).onResume();
                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        initTitle();
        listPopupWindow = new ListPopupWindow(getActivity());
        windowAdapter = new ProgramPopupWindowAdapter(getActivity());
        windowAdapter.setData(screen_type);
        listPopupWindow.setAdapter(windowAdapter);
        listPopupWindow.setAnchorView(ll_sort);
        listPopupWindow.setWidth(ListPopupWindow.MATCH_PARENT);
        listPopupWindow.setHeight(ListPopupWindow.WRAP_CONTENT);
        // The dismiss listener runs whether the popup closes through an item click or a touch
        // outside the modal popup. It clears the flag, closes the drawer and turns the arrow icon
        // back down.
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowSort = false;
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                iv_screen.setImageDrawable(getResources().getDrawable(R.drawable.icon_screen_dowm));
            }
        });

        listPopupWindow.setModal(true);
        tv_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the sort popup also closes the filter drawer and flips the arrow icon
                // up.
                isShowSort = true;
                listPopupWindow.show();
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                iv_screen.setImageDrawable(getResources().getDrawable(R.drawable.icon_screen_up));
            }
        });
        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The request with the new sort goes out first, and then the bar label and the
                // selection marks are updated. Example: position 3 puts screen_type[3]'s name on
                // the bar and leaves only index 3 selected.
                updateSortData(position);
                tv_sort.setText(screen_type.get(position).getName());
                for (int m = 0; m < screen_type.size(); m++) {
                    if (m == position) {
                        screen_type.get(m).setSelected(true);
                    } else {
                        screen_type.get(m).setSelected(false);
                    }
                }
                windowAdapter.setData(screen_type);
                // Setting the adapter again makes the popup redraw its rows with the new selection
                // marks.
                listPopupWindow.setAdapter(windowAdapter);
                listPopupWindow.dismiss();
            }
        });
        // initScreenData asks for the filter groups and initListData asks for an unfiltered first
        // page. The drawer stays empty until the 201 response fills programListTypeDataList.
        initScreenData();
        initListData();
        return v;
    }

    /**
     * 确认筛选数据
     */
    private void getSortData() {
        // Groups are matched by display name rather than position, so a reordered list still maps
        // each group to its field, and names not listed here are skipped. If no 201 response has
        // arrived, the list is empty and only the paging fields change before the request.
        isFirst = true;
        for (int i = 0; i < programListTypeDataList.size(); i++) {
            String name = programListTypeDataList.get(i).getTypeName();
            if ("行业类别".equals(name)) {
                listSortParams.profession = getTypeValue(i);
            } else if ("CP类型".equals(name)) {
                listSortParams.cptype = getTypeValue(i);
            } else if ("性别".equals(name)) {
                listSortParams.sex = getTypeValue(i);
            } else if ("城市级别".equals(name)) {
                listSortParams.citylevel = getTypeValue(i);
            } else if ("终端".equals(name)) {
                listSortParams.terminal = getTypeValue(i);
            } else if ("节目类型".equals(name)) {
                listSortParams.progleixing = getTypeValue(i);
            } else if ("消费人群标签".equals(name)) {
                listSortParams.people = getTypeValue(i);
            } else if ("年龄".equals(name)) {
                listSortParams.agelevel = getTypeValue(i);
            } else if ("年收入".equals(name)) {
                listSortParams.incomelevel = getTypeValue(i);
            } else if ("品类".equals(name)) {
                listSortParams.progtype = getTypeValue(i);
            } else if ("兴趣".equals(name)) {
                listSortParams.interest = getTypeValue(i);
            } else if ("偏好国别".equals(name)) {
                listSortParams.state = getTypeValue(i);
            } else if ("消费能力".equals(name)) {
                listSortParams.buypower = getTypeValue(i);
            }
        }
        // Paging goes back to firstResult 0 and maxResult 10, the same values every request from
        // this fragment uses.
        listSortParams.firstResult = 0;
        listSortParams.maxResult = 10;
        HttpClientTwoUtils.obtain(getActivity(), listSortParams, this).send();
    }

    /**
     * 获取筛选的数据值
     * @param position  位置
     * @return int
     */
    private int getTypeValue(int position) {
        // Returns the constcode of the first selected item in the group at that index, or -1 when
        // nothing is selected. Example: items with constcodes 4, 7 and 9 where only 7 is selected
        // give 7. With none selected the field is sent as -1.
        int constcode = -1;
        for (ProgramTypeData data : programListTypeDataList.get(position).getTypeDatas()) {
            if (data.isSelected()) {
                constcode = data.getConstcode();
                break;
            }
        }
        return constcode;
    }

    /**
     * 初始化列表数据
     */
    private void initListData() {
        isFirst = true;
        // A fresh object drops any earlier sort or filter values. Every filter field and both sort
        // fields start at -1, the same value getTypeValue gives for a group with nothing selected.
        listSortParams = new ProgramListSortParams();
        listSortParams.firstResult = 0;
        listSortParams.maxResult = 10;
        listSortParams.profession = -1;
        listSortParams.booknum = -1;
        listSortParams.paysort = -1;
        listSortParams.progtype = -1;
        listSortParams.progleixing = -1;
        listSortParams.cptype = -1;
        listSortParams.sex = -1;
        listSortParams.agelevel = -1;
        listSortParams.citylevel = -1;
        listSortParams.people = -1;
        listSortParams.incomelevel = -1;
        listSortParams.buypower = -1;
        listSortParams.terminal = -1;
        listSortParams.interest = -1;
        listSortParams.state = -1;
        HttpClientTwoUtils.obtain(getActivity(), listSortParams, this).send();
    }

    /**
     * 根据另外的数据排序
     * @param value 数据
     */
    public void updateSortData(int value) {

        // firstResult is reset to 0, so the response is a fresh first page.
        isFirst = true;
        // Position 0 (综合排序) clears both sort fields to -1, positions 1 and 2 send paysort 1 and
        // 2, and positions 3 and 4 send booknum 1 and 2. Each branch clears the other sort field
        // to -1. Any other value leaves the params unchanged and still sends the request.
        if (value == 0) {
            listSortParams.paysort = -1;
            listSortParams.booknum = -1;
            listSortParams.firstResult = 0;
            listSortParams.maxResult = 10;
        } else if (value == 1) {
            listSortParams.paysort = 1;
            listSortParams.booknum = -1;
            listSortParams.firstResult = 0;
            listSortParams.maxResult = 10;
        } else if (value == 2) {
            listSortParams.paysort = 2;
            listSortParams.booknum = -1;
            listSortParams.firstResult = 0;
            listSortParams.maxResult = 10;
        } else if (value == 3) {
            listSortParams.booknum = 1;
            listSortParams.paysort = -1;
            listSortParams.firstResult = 0;
            listSortParams.maxResult = 10;
        } else if (value == 4) {
            listSortParams.booknum = 2;
            listSortParams.paysort = -1;
            listSortParams.firstResult = 0;
            listSortParams.maxResult = 10;
        }
        HttpClientTwoUtils.obtain(getActivity(), listSortParams, this).send();
    }

    /**
     * 初始化筛选数据
     */
    private void initScreenData() {
        AdvertiserScreenParams screenParams = new AdvertiserScreenParams();
        // The screen params are sent as constructed, with no fields set here.
        HttpClientTwoUtils.obtain(getActivity(), screenParams, this).send();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        // The back image is hidden, though this fragment still registers as its click listener.
        notice_uib.setBackImageVisiale(false);
        notice_uib.setRightContentVisbile(false);
        notice_uib.setOnBackImageClickListener(this);
        notice_uib.setTitleText("节目列表");
    }

    /**
     * 显示或隐藏右侧筛选布局
     */
    private void showDrawerLayout() {
        // This toggles the right drawer, closing it if it is already open.
        if (!mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    @Override
    public void onBackImageClick() {
        // This only shows a toast; nothing here closes or pops the fragment.
        ToastUtil.showMessage(getActivity(), "关闭当前Fragment");
    }

    @Override
    public void onStart(int accessId) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        BaseAnalysis baseaAnalysis = new BaseAnalysis();
        // Responses are told apart by accessId, and ids other than 201 and 219 are ignored.
        switch (accessId) {
            case 201:
                data = new ProgramScreenData();
                List<ProgramScreenData> dataList = baseaAnalysis.getBeanList(responseInfo.result, new TypeToken<List<ProgramScreenData>>() {
                }.getType());
                // Only the first element is used, and an empty list makes get(0) throw.
                data = dataList.get(0);
                // Groups are rebuilt from scratch, so each 201 response leaves exactly one full
                // set of 13 groups.
                programListTypeDataList.clear();
                // Each group name here must equal a string that getSortData compares against;
                // otherwise selections in that group are never sent.
                programListTypeData = new ProgramListTypeData("行业类别", false, data.getProfession());
                programListTypeDataList.add(programListTypeData);
                programListTypeData = new ProgramListTypeData("CP类型", false, data.getCPType());
                programListTypeDataList.add(programListTypeData);
                programListTypeData = new ProgramListTypeData("性别", false, data.getSex());
                programListTypeDataList.add(programListTypeData);
                programListTypeData = new ProgramListTypeData("城市级别", false, data.getCityLevel());
                programListTypeDataList.add(programListTypeData);
                programListTypeData = new ProgramListTypeData("终端", false, data.getTerminal());
                programListTypeDataList.add(programListTypeData);
                programListTypeData = new ProgramListTypeData("节目类型", false, data.getProgLeiXing());
                programListTypeDataList.add(programListTypeData);
                programListTypeData = new ProgramListTypeData("消费人群标签", false, data.getPeople());
                programListTypeDataList.add(programListTypeData);
                programListTypeData = new ProgramListTypeData("年龄", false, data.getAgeLevel());
                programListTypeDataList.add(programListTypeData);
                programListTypeData = new ProgramListTypeData("年收入", false, data.getIncomeLevel());
                programListTypeDataList.add(programListTypeData);
                programListTypeData = new ProgramListTypeData("品类", false, data.getProgType());
                programListTypeDataList.add(programListTypeData);
                programListTypeData = new ProgramListTypeData("兴趣", false, data.getInterest());
                programListTypeDataList.add(programListTypeData);
                programListTypeData = new ProgramListTypeData("偏好国别", false, data.getState());
                programListTypeDataList.add(programListTypeData);
                programListTypeData = new ProgramListTypeData("消费能力", false, data.getBuyPower());
                programListTypeDataList.add(programListTypeData);
                // A new adapter is set on every 201 response, replacing any adapter that a reset
                // press created.
                adapter1 = new ProgramListTypeAdapter(getActivity());
                adapter1.setData(programListTypeDataList);
                lvLeftMenu.setAdapter(adapter1);
                break;
            case 219:
                List<ProgramListData> datas = baseaAnalysis.getBeanList(responseInfo.result, new TypeToken<List<ProgramListData>>() {
                }.getType());
                // The list is not shown by this fragment. It is posted on the default EventBus
                // together with isFirst, the value 2 and the params used, and then the filter
                // drawer is closed.
                EventBus.getDefault().post(new BaseEventBus.ProgramListUpdate(datas, isFirst, 2, listSortParams));
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                break;
        }
    }


    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // A failure shows a toast matching the request id; other ids fail silently.
        switch (accessId) {
            case 201:
                ToastUtil.showMessage(getActivity(), "获取节目筛选失败");
                break;
            case 219:
                ToastUtil.showMessage(getActivity(), "获取节目列表失败");
                break;
        }

    }
}
