/*
 * Builds the advertiser home screen: a title bar, an image carousel, and two-column grids of hot
 * programs and hot CP entries, all inside a pull-to-refresh layout. onCreateView wires the views
 * and adapters, then initData fires two HTTP requests whose replies come back through the
 * HttpTwoCallBack methods. onSuccess routes each reply by accessId (202 for programs, 203 for CP)
 * into its list and feeds it to the matching adapter. Navigation goes out as EventBus events or as
 * a SearchActivity intent, and the carousel stops and restarts with the fragment's hidden state.
 */
package com.dorlenia.app.advertiser.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.dorlenia.app.BaseAnalysis;
import com.dorlenia.app.BaseEventBus;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.activity.SearchActivity;
import com.dorlenia.app.advertiser.adParams.HotCPParams;
import com.dorlenia.app.advertiser.adParams.HotProgramParams;
import com.dorlenia.app.advertiser.adapter.HomeCPAdapter;
import com.dorlenia.app.advertiser.adapter.HomeProgramAdapter;
import com.dorlenia.app.advertiser.bean.HotCPData;
import com.dorlenia.app.advertiser.bean.HotProgramData;
import com.dorlenia.app.nets.HttpClientTwoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.view.ImageCycleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdvertiserHomeFragment extends Fragment implements UITitleBackView.onBackImageClickListener,
        UITitleBackView.OnRightImgClickListener, HttpClientTwoUtils.HttpTwoCallBack {

    /**
     * Filled by ButterKnife.bind in onCreateView; any use before that call finds it null.
     */
    @Bind(R.id.fragement_ad_SwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rv_program_list;
    private RecyclerView rv_cp_list;
    private GridLayoutManager programManager;
    private GridLayoutManager cpManager;
    private List<HotProgramData> programDatas = new ArrayList<HotProgramData>();
    private List<HotCPData> cpDatas =new ArrayList<HotCPData>();
    private HomeProgramAdapter programAdapter;
    private HomeCPAdapter cpAdapter;
    private UITitleBackView home_uib;
    /**
     * A Handler built with no looper argument binds to the looper of the thread that constructs
     * it. Here it only schedules the delayed spinner reset.
     */
    private Handler handler = new Handler();
    /**
     * Holds only the last request started in initData, because the first request's object is
     * overwritten.
     */
    private HttpClientTwoUtils twoUtils;
    private int mPage = 1;
    private TextView tv_cp_more;
    private TextView tv_program_more;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertiser_home, container, false);
        // Must come before setOnRefreshListener below, which dereferences the bound
        // mSwipeRefreshLayout.
        ButterKnife.bind(this, view);
        cycleView = (ImageCycleView) view.findViewById(R.id.cycleView);
        home_uib = (UITitleBackView) view.findViewById(R.id.home_uib);
        tv_cp_more = (TextView) view.findViewById(R.id.tv_cp_more);
        tv_program_more = (TextView) view.findViewById(R.id.tv_program_more);
        rv_program_list = (RecyclerView) view.findViewById(R.id.rv_program_list);
        rv_cp_list = (RecyclerView) view.findViewById(R.id.rv_cp_list);
        // Two columns per row. Nested scrolling is switched off so the list does not take part in
        // nested scrolling with its parent.
        programManager = new GridLayoutManager(getActivity(),2);
        rv_program_list.setLayoutManager(programManager);
        rv_program_list.setNestedScrollingEnabled(false);
        // The adapter is created here without data, so every later initProgramList call takes the
        // setData branch.
        programAdapter = new HomeProgramAdapter(getActivity());
        rv_program_list.setAdapter(programAdapter);

        cpManager = new GridLayoutManager(getActivity(),2);
        rv_cp_list.setLayoutManager(cpManager);
        rv_cp_list.setNestedScrollingEnabled(false);
        cpAdapter = new HomeCPAdapter(getActivity());
        rv_cp_list.setAdapter(cpAdapter);

        cycleView.setCycle_T(ImageCycleView.CYCLE_T.CYCLE_VIEW_ZOOM_IN);
        ArrayList<String> urlList = new ArrayList<String>();

        // imageList feeds displayImage below, which ignores the URL it is given and picks a
        // drawable by position.
        imageList.add(R.drawable.one);
        imageList.add(R.drawable.two);
        imageList.add(R.drawable.three);

        urlList.add("1111");
        urlList.add("1111");
        urlList.add("1111");

        initCarsuelView(new ArrayList<String>(), urlList);

        tv_program_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BaseEventBus.ShowProgramList(true));
            }
        });

        tv_cp_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new BaseEventBus.ShowCPList(true));
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only hides the spinner after 2000 ms. No request is resent, so the lists keep
                // their current data.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        initTitle();
        initProgramList();
        initData();
        return view;
    }

    private void initData() {
        HotProgramParams hotProgram = new HotProgramParams();
        // Both requests report to the same callback (this). Replies are told apart by accessId in
        // onSuccess and onFailure, not by the order they arrive in.
        twoUtils = HttpClientTwoUtils.obtain(getActivity(), hotProgram, this).send();
        HotCPParams cpParams = new HotCPParams();
        twoUtils = HttpClientTwoUtils.obtain(getActivity(), cpParams, this).send();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when the fragment is hidden or shown, for example by a FragmentTransaction hide or
        // show, so the carousel does not keep cycling off-screen.
        if(hidden){
            cycleView.stopImageCycle();
        }else{
            cycleView.startImageCycle();
        }
    }

    /**
     * Pushes programDatas into the adapter and refreshes it. It is called once at startup with the
     * empty list and again on each successful program reply.
     */
    private void initProgramList() {
        if(programAdapter == null){
            programAdapter = new HomeProgramAdapter(getActivity(),programDatas);
            rv_program_list.setAdapter(programAdapter);

            rv_program_list.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Swallow touches while refreshing
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        return true;
                    }
                    return false;
                }
            });
        }else{
            programAdapter.setData(programDatas);
            // Returning true consumes the touch, so the grid ignores taps and drags while the
            // spinner shows; returning false leaves normal handling in place.
            rv_program_list.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Swallow touches while refreshing
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        return true;
                    }
                    return false;
                }
            });
        }
        programAdapter.notifyDataSetChanged();
    }

    /**
     * Same flow as initProgramList, but for cpDatas and the CP grid.
     */
    private void initCPList() {
        if(cpAdapter == null){
            cpAdapter = new HomeCPAdapter(getActivity(),cpDatas);
            rv_cp_list.setAdapter(cpAdapter);
            rv_cp_list.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Swallow touches while refreshing
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        return true;
                    }
                    return false;
                }
            });
        }else{
            cpAdapter.setData(cpDatas);
            rv_cp_list.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Swallow touches while refreshing
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        return true;
                    }
                    return false;
                }
            });
        }
        cpAdapter.notifyDataSetChanged();
    }

    private void initTitle() {
        home_uib.setBackImageVisiale(true);
        home_uib.setRightContentVisbile(false);
        home_uib.setRightImg(R.drawable.search);
        home_uib.setRightImgVisibile(true);
        // This fragment handles both title-bar callbacks: the right image opens search, and the
        // back image posts FinishFragment.
        home_uib.setOnRightImgClickListener(this);
        home_uib.setRightImg(0,0,15,0);
        home_uib.setRightSize(70,70);
        home_uib.setOnBackImageClickListener(this);
        home_uib.setTitleText("\u9996\u9875");
    }

    @Override
    public void onBackImageClick() {
        // Posts an event for whichever subscriber closes this screen; the fragment itself does not
        // pop or finish anything.
        EventBus.getDefault().post(new BaseEventBus.FinishFragment(true));
    }
    /**
     * Declared down here but assigned in onCreateView before initCarsuelView runs; imageList is
     * appended to there.
     */
    private ImageCycleView cycleView;
    private List<Integer> imageList = new ArrayList<>();

    public void initCarsuelView(ArrayList<String> imageDescList, ArrayList<String> urlList) {
        //轮播图高度为屏幕高度的3/10
        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity()) * 3 / 10);
        // Height is in pixels of the whole screen: a 1920-pixel screen gives 1920 * 3 / 10 = 576,
        // truncated by int division. With no Activity attached, getScreenHeight returns 0 and the
        // carousel gets zero height.
        cycleView.setLayoutParams(cParams);

        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            //点击图片事件
            @Override
            public void onImageClick(int position, View imageView) {
                // Only the third slot (position 2) reacts, opening the program list the same way
                // as the "more" link; taps on other slots are ignored.
                if(position == 2){
                    EventBus.getDefault().post(new BaseEventBus.ShowProgramList(true));

                }
            }

            //显示图片
            @Override
            public void displayImage(String imageURL, ImageView imageView, int position) {
                // Chooses a drawable by position modulo the drawable count: with three drawables,
                // position 4 gives 4 % 3 = 1, the second drawable. An empty imageList makes the
                // modulo throw ArithmeticException.
                imageView.setImageDrawable(getResources().getDrawable(imageList.get(position%imageList.size())));
            }
        };
        //设置图片资源和监听
        cycleView.setImageResources(imageDescList, urlList, mAdCycleViewListener);
        // Starts cycling at once; onHiddenChanged later stops and restarts it.
        cycleView.startImageCycle();

    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight(Context context) {
        // Returns 0 for a null context; otherwise returns the full display height in pixels from
        // the application context's resources.
        int screenHeight = 0;
        if (context != null) {
            DisplayMetrics dm = new DisplayMetrics();
            screenHeight = context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    @Override
    public void onRightImgClick() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStart(int accessId) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo, int accessId) {
        // accessId 202 carries the hot program list and 203 the hot CP list; any other id is
        // ignored.
        switch (accessId){
            case 202 :
                BaseAnalysis analysis = new BaseAnalysis();
                // The result replaces the field wholesale. Element types rest on the TypeToken matching
                // the response.
                programDatas = new ArrayList<HotProgramData>();
                programDatas =analysis.getBeanList(responseInfo.result, new TypeToken<List<HotProgramData>>(){}.getType());
                initProgramList();
                break;
            case 203 :
                BaseAnalysis cpAnalysis = new BaseAnalysis();
                cpDatas = new ArrayList<HotCPData>();
                cpDatas =cpAnalysis.getBeanList(responseInfo.result, new TypeToken<List<HotCPData>>(){}.getType());
                initCPList();
                break;
        }
    }

    @Override
    public void onFailure(HttpException error, String msg, int accessId) {
        // Only shows a toast. The lists keep what they had, and unknown ids produce nothing.
        switch (accessId){
            case 202 :
                ToastUtil.showMessage(getActivity(), "获取热门节目推荐失败");
                break;
            case 203 :
                ToastUtil.showMessage(getActivity(), "获取热门CP推荐失败");
                break;
        }
    }
}
