/*
 * Shows a screen of videos for one platform, fetched over HTTP: a carousel of slider images, up to
 * two recommendation cards, a horizontal row of categories and a vertical video list inside a
 * scroll view. onCreateView binds views, wires the two inner adapters and the listeners, then
 * starts the slider, showcase and recommendation requests. Each reply is parsed with Gson from an
 * envelope whose error field must be "200". Tapping a category or scrolling to the bottom pages
 * through the Sift endpoint, sharing page, method_id, isLoading and siftRequest so that only the
 * latest request changes listBeen. Pull-to-refresh resets that paging state and reloads
 * everything.
 */
package com.dorlenia.app.dorlenia.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.VideoLeShiActivity;
import com.dorlenia.app.activity.VideoSearchActivity;
import com.dorlenia.app.nets.HttpUtilsEntiy;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.ScreenUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.utils.UIManager;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.dorlenia.activity.XRecommendListActivity;
import com.dorlenia.app.dorlenia.activity.XRecommendListDetailActivity;
import com.dorlenia.app.dorlenia.bean.HomeSliderData;
import com.dorlenia.app.dorlenia.bean.OfficialData;
import com.dorlenia.app.dorlenia.bean.XRecommendData;
import com.dorlenia.app.dorlenia.bean.XShowData;
import com.dorlenia.app.dorlenia.bean.DorleniaData;
import com.dorlenia.app.dorlenia.bean.DorleniaListData;
import com.dorlenia.app.dorlenia.listener.OfficialListener;
import com.dorlenia.app.dorlenia.view.ImageCycleView;
import com.dorlenia.app.dorlenia.view.SmartScrollView;
import com.dorlenia.app.dorlenia.view.SwipeRefreshView;

import java.util.ArrayList;
import java.util.List;

public class DorleniaXFragment extends Fragment implements OfficialListener, SmartScrollView.ISmartScrollChangedListener {

    @Bind(R.id.Lyout_dorlenia_x)
    LinearLayout Lyout_dorlenia_x;
    @Bind(R.id.img_search)
    ImageView img_search;
    @Bind(R.id.fragement_dorlenia_x_SwipeRefreshLayout)
    SwipeRefreshView mSwipeRefreshLayout;
    @Bind(R.id.ll_recommend_layout)
    LinearLayout ll_recommend_layout;
    @Bind(R.id.fragment_dorlenia_x_rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.offical_recyclerView_dorlenia_x_video)
    RecyclerView mRecyclerViewVX;
    /**
     * Not bound by annotation; onCreateView looks it up by hand, and initCarsuelView uses it. It
     * is therefore set only after onCreateView has run.
     */
    ImageCycleView cycle_view_x;
    int mScreenWidth = 0;
    int mImageWidth = 0;
    int mImageHeight = 0;
    private Handler handler = new Handler();
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * This same list instance is given to the category adapter in onCreateView, so initXView and
     * onClick change what that adapter shows by editing the list in place.
     */
    private List<OfficialData> officialDatas = new ArrayList<>();
    /**
     * Cover URLs of the slider images, rebuilt as a new list on each successful slider reply.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private List<XRecommendData> recommendDatas = new ArrayList<>();
    /**
     * Category id sent to Sift. It is empty until a category is tapped, and refresh sets it back
     * to empty.
     */
    private String method_id = "";
    /**
     * Next Sift page to request. It starts at 1, goes up by one after each reply with code "200",
     * and returns to 1 on a category tap or a refresh.
     */
    private int page = 1;
    /**
     * Sift results gathered so far for the current category. Each reply's items are appended, and
     * the video adapter is pointed at this list once a Sift reply has items.
     */
    private List<XShowData.VideoListBean> listBeen = new ArrayList<>();
    /**
     * Acts as a "Sift request in flight" flag. It is set before initXListData and cleared once
     * the latest request ends or a category is tapped.
     */
    private boolean isLoading = false;
    /**
     * Number of the latest Sift request; replies to older requests are ignored.
     */
    private int siftRequest = 0;
    @Bind(R.id.scroll_view)
    SmartScrollView scroll_view;
    /**
     * Slider entries in the same order as urlList, so one carousel position indexes both lists.
     */
    private List<HomeSliderData> sliderDatas = new ArrayList<>();
    @Bind(R.id.cv_card1)
    CardView cv_card1;
    @Bind(R.id.cv_card2)
    CardView cv_card2;
    @Bind(R.id.civ_head_img1)
    CircleImageView civ_head_img1;
    @Bind(R.id.civ_head_img2)
    CircleImageView civ_head_img2;
    @Bind(R.id.tv_name_text1)
    TextView tv_name_text1;
    @Bind(R.id.tv_name_text2)
    TextView tv_name_text2;
    @Bind(R.id.tv_introduce1)
    TextView tv_introduce1;
    @Bind(R.id.tv_introduce2)
    TextView tv_introduce2;
    /**
     * Last showcase reply. onClick reads its category list to turn a tapped position into a
     * category id, and the category row is only filled once this is set.
     */
    private XShowData showData;
    /**
     * Raw JSON text of the recommendation message, handed unchanged to the recommendation list
     * screen.
     */
    private String recommend;
    private DorleniaXTypeAdapter adapter;
    private DorleniaXVideoAdapter videoAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, and ButterKnife then fills every @Bind field.
        // All adapter and listener setup below depends on those fields.
        View view = inflater.inflate(R.layout.fragment_dorlenia_x, null);
        ButterKnife.bind(this, view);
        // 初始化RecyclerView的类型数据
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new DorleniaXTypeAdapter();
        // The adapter keeps officialDatas itself rather than a copy. The fragment is its listener,
        // so a tap on a category reaches onClick(int).
        adapter.setDatas(officialDatas);
        adapter.setOfficialListener(this);
        mRecyclerView.setAdapter(adapter);
        // 视频列表
        LinearLayoutManager VideoManager = new LinearLayoutManager(getActivity());
        mRecyclerViewVX.setLayoutManager(VideoManager);
        // Nested scrolling is off so the outer SmartScrollView does the scrolling; reaching its
        // bottom is what asks for the next Sift page.
        mRecyclerViewVX.setNestedScrollingEnabled(false);
        // Starts with an empty list. initXView or a Sift reply gives it data later.
        videoAdapter = new DorleniaXVideoAdapter();
        mRecyclerViewVX.setAdapter(videoAdapter);

        // Registers the fragment for the scroll view's top and bottom events; only the bottom
        // event does any work.
        scroll_view.setScanScrollChangedListener(this);

        Lyout_dorlenia_x.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), XRecommendListActivity.class);
                // recommend stays null until a recommendation reply succeeds, so before that the
                // list screen receives a null extra.
                intent.putExtra("recommend", recommend);
                startActivity(intent);
            }
        });
        cv_card1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), XRecommendListDetailActivity.class);
                // Card 1 opens the first recommendation. Before any reply the list is empty and
                // the tap does nothing.
                if (recommendDatas == null || recommendDatas.isEmpty()) {
                    return;
                }
                intent.putExtra("id", recommendDatas.get(0).getId());
                startActivity(intent);
            }
        });
        cv_card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), XRecommendListDetailActivity.class);
                // Card 2 shows before the first reply and stays when a reply fails, so it needs a
                // second item.
                if (recommendDatas == null || recommendDatas.size() < 2) {
                    return;
                }
                intent.putExtra("id", recommendDatas.get(1).getId());
                startActivity(intent);
            }
        });
        // 点击搜索图标
        img_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), VideoSearchActivity.class);
                startActivity(intent);
            }
        });
        //图像宽高设置
        mScreenWidth = ScreenUtils.getScreenWidth(getActivity());
        int[] scress = UIManager.getScreenSize(getActivity());
        mImageWidth = scress[0];
        // The height keeps a 500:1242 ratio to the screen width. The division is done on ints
        // before 0.5f is added, so the result is truncated: a width of 1080 gives 540000 / 1242 =
        // 434, and 434.5 casts to 434.
        mImageHeight = (int) (mImageWidth * 500 / 1242 + 0.5f);

        //获取首页滚动图的数据和布局
        cycle_view_x = (ImageCycleView) view.findViewById(R.id.cycle_view_x);
        // The transition style is set before any images exist; initSliderImg supplies them when
        // its reply arrives.
        cycle_view_x.setCycle_T(ImageCycleView.CYCLE_T.CYCLE_VIEW_ZOOM_IN);
        initSliderImg();

        // The three requests run independently and may answer in any order. Slider, showcase and
        // recommendation replies each update a different part of the screen.
        initXData();
        initXRecommend();
        // 上拉加载
        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pulling up past the end reloads the recommendation cards, not the video list.
                // Video paging is driven by the scroll view instead.
                ToastUtil.showMessage(getActivity(), "上拉加载");
                initXRecommend();
            }
        });

        // 刷新的监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stops and the state is reset only after a fixed 2000 ms delay, not
                // when the reloads finish.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 刷新完成
                        mSwipeRefreshLayout.setRefreshing(false);
                        // Paging goes back to page 1 with no category, and listBeen becomes a new
                        // list so earlier Sift results are not appended to. siftRequest and
                        // isLoading keep their values.
                        page = 1;
                        method_id = "";
                        listBeen = new ArrayList<>();
                        //刷新轮播图,并显示出来
                        initSliderImg();
                        initXData();
                        initXRecommend();
                    }
                }, 2000);
            }
        });
        return view;
    }

    /**
     * Fetches the showcase: the categories plus a first video list. The envelope holds the message
     * as a generic value, so it is turned back into JSON and parsed again as XShowData. Only a
     * non-null result reaches initXView, and a parse error is printed and otherwise ignored.
     */
    public void initXData() {
        HttpUtilsEntiy.getInstance().send(HttpRequest.HttpMethod.GET, "http://app.example/NewVideo/Xshow", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showMessage(getActivity(), "获取X展厅列表失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("返回数据：  " + responseInfo.result);
                try {
                    Gson gson = new Gson();
                    DorleniaData baseData = gson.fromJson(responseInfo.result, DorleniaData.class);
                    if ("200".equals(baseData.getError())) {
                        String json = gson.toJson(baseData.getMessage());
                        showData = gson.fromJson(json, new TypeToken<XShowData>() {
                        }.getType());
                        if (showData != null) {
                            initXView();
                        }
                    } else {
                        ToastUtil.showMessage(getActivity(), "获取X展厅列表失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * Requests one Sift page for the current page and method_id and appends its items to listBeen.
     * Each call takes the next number in siftRequest, and a reply whose number is no longer the
     * latest returns at once. So after a category tap, a late reply for the previous category
     * cannot append to the new list. Callers set isLoading to true first.
     */
    public void initXListData() {
        // Logs the same URL that the next statement sends.
        com.lidroid.xutils.util.LogUtils.e("http://app.example/NewVideo/Sift?page=" + page + "&order=created_at&method_id=" + method_id + "&platform=X");
        final int request = ++siftRequest;
        HttpUtilsEntiy.getInstance().send(HttpRequest.HttpMethod.GET, "http://app.example/NewVideo/Sift?page=" + page + "&order=created_at&method_id=" + method_id + "&platform=X", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                if (request != siftRequest) {
                    return;
                }
                isLoading = false;
                ToastUtil.showMessage(getActivity(), "获取X展厅列表失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (request != siftRequest) {
                    return;
                }
                LogUtils.e("返回数据：  " + responseInfo.result);
                try {
                    Gson gson = new Gson();
                    DorleniaData baseData = gson.fromJson(responseInfo.result, DorleniaData.class);
                    if ("200".equals(baseData.getError())) {
                        String json = gson.toJson(baseData.getMessage());
                        List<XShowData.VideoListBean> siftDatas = gson.fromJson(json, new TypeToken<List<XShowData.VideoListBean>>() {
                        }.getType());
                        // An empty or null page leaves the list and the adapter as they are, but
                        // page still goes up. The next bottom scroll therefore asks for the page
                        // after it.
                        if (siftDatas != null && siftDatas.size() > 0) {
                            // The adapter is then given listBeen itself, which replaces the
                            // showcase videos. For example, after a tap, page 1 with 10 items
                            // shows 10, and page 2 with 10 more shows 20.
                            listBeen.addAll(siftDatas);
                            if (videoAdapter == null) {
                                videoAdapter = new DorleniaXVideoAdapter(listBeen);
                                mRecyclerViewVX.setAdapter(videoAdapter);
                            } else {
                                videoAdapter.setBeanList(listBeen);
                            }
                            videoAdapter.notifyDataSetChanged();
                        }
                        page++;
                    } else {
                        ToastUtil.showMessage(getActivity(), "获取X展厅列表失败");
                    }
                    // This is reached for both "200" and other codes. onFailure and the catch
                    // clear the flag themselves.
                    isLoading = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    isLoading = false;
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    //获取X推荐列表
    private void initXRecommend() {
        // Each reply with code "200" replaces recommendDatas and recommend. A failed or non-200
        // reply leaves the cards as they were.
        HttpUtilsEntiy.getInstance().send(HttpRequest.HttpMethod.GET, "http://app.example/NewVideo/Xrecommend", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showMessage(getActivity(), "获取X推荐列表失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("返回数据：  " + responseInfo.result);
                try {
                    Gson gson = new Gson();
                    DorleniaData baseData = gson.fromJson(responseInfo.result, DorleniaData.class);
                    if ("200".equals(baseData.getError())) {
                        String json = gson.toJson(baseData.getMessage());
                        recommend = json;
                        recommendDatas = gson.fromJson(json, new TypeToken<List<XRecommendData>>() {
                        }.getType());
                        // Card 1 is filled from item 0. Card 2 is filled from item 1 when there
                        // are at least two items; otherwise it is made invisible and its space
                        // stays reserved. With no items, the whole section is removed from the
                        // layout.
                        if (recommendDatas != null && recommendDatas.size() > 0) {
                            ll_recommend_layout.setVisibility(View.VISIBLE);
                            PicassoUtils.loadImageViewHolder(getActivity(), recommendDatas.get(0).getPic_id(), R.drawable.bg_none, civ_head_img1);
                            tv_name_text1.setText(recommendDatas.get(0).getTitle());
                            tv_introduce1.setText(recommendDatas.get(0).getIntroduce());

                            if (recommendDatas.size() > 1) {
                                cv_card2.setVisibility(View.VISIBLE);
                                PicassoUtils.loadImageViewHolder(getActivity(), recommendDatas.get(1).getPic_id(), R.drawable.bg_none, civ_head_img2);
                                tv_name_text2.setText(recommendDatas.get(1).getTitle());
                                tv_introduce2.setText(recommendDatas.get(1).getIntroduce());
                            } else {
                                cv_card2.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            ll_recommend_layout.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showMessage(getActivity(), "获取X推荐列表失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * Rebuilds the category row from showData, one OfficialData per category with only its title
     * set, and marks the first one selected. showData must therefore hold at least one category.
     * The video adapter gets the showcase's own video list, not listBeen, so these videos show
     * until a Sift reply replaces them.
     */
    private void initXView() {
        // 重新加载数据.
        officialDatas.clear();
        for (XShowData.CategoryListBean listBean : showData.getCategoryList()) {
            OfficialData officialData = new OfficialData();
            officialData.setName(listBean.getTitle());
            officialDatas.add(officialData);
        }
        officialDatas.get(0).setSelected(true);//默认选中第一项
        // 重新加载RecyclerView
        if (adapter == null) {
            adapter = new DorleniaXTypeAdapter(officialDatas);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDatas(officialDatas);
        }
        adapter.notifyDataSetChanged();

        /*视频列表*/
        if (videoAdapter == null) {
            videoAdapter = new DorleniaXVideoAdapter(showData.getVideoList());
            mRecyclerViewVX.setAdapter(videoAdapter);
        } else {
            videoAdapter.setBeanList(showData.getVideoList());
        }
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the slider entries, keeps them in sliderDatas, collects their cover URLs in a new
     * urlList, then rebuilds the carousel. Here the envelope is parsed as DorleniaListData, unlike
     * in the other requests.
     */
    public void initSliderImg() {
        HttpUtilsEntiy.getInstance().send(HttpRequest.HttpMethod.GET, "http://app.example/NewVideo/Slider?platform=X", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showMessage(getActivity(), "获取轮播图失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("返回数据：  " + responseInfo.result);
                try {
                    Gson gson = new Gson();
                    DorleniaListData baseData = gson.fromJson(responseInfo.result, DorleniaListData.class);
                    if ("200".equals(baseData.getError())) {
                        urlList = new ArrayList<>();
                        String json = gson.toJson(baseData.getMessage());
                        sliderDatas = gson.fromJson(json, new TypeToken<List<HomeSliderData>>() {
                        }.getType());

                        for (HomeSliderData data : sliderDatas) {
                            urlList.add(data.getCover());
                        }
                        initCarsuelView(imageList, urlList);
                    } else {
                        ToastUtil.showMessage(getActivity(), "获取轮播图失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    /**
     * Sizes the carousel to 30% of the screen height; for example, 1920 px gives 1920 * 3 / 10 =
     * 576 px. It then hands over the two lists and a click-and-image listener and starts the
     * automatic cycling.
     */
    public void initCarsuelView(ArrayList<String> imageDescList, ArrayList<String> urlList) {
        LinearLayout.LayoutParams cParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getScreenHeight(getActivity()) * 3 / 10);
        cycle_view_x.setLayoutParams(cParams);

        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
                // 点击了导航
                String target = sliderDatas.get(position).getTarget();
                // position indexes sliderDatas. When the target contains "html", it is cut at the
                // last dot first, so "a/b/123.html" becomes "a/b/123" and then "123". Otherwise
                // the text after the last slash is taken, so "a/b/456" gives "456". Either id
                // opens the video detail screen.
                if (target.contains("html")) {
                    target = target.substring(0, target.lastIndexOf("."));
                    String id = target.substring(target.lastIndexOf("/") + 1, target.length());
                    Intent intent = new Intent(getActivity(), VideoLeShiActivity.class);
                    intent.putExtra("VIDEODETAIL_ID", id);
                    startActivity(intent);
                } else {
                    String id = target.substring(target.lastIndexOf("/") + 1, target.length());
                    Intent intent = new Intent(getActivity(), VideoLeShiActivity.class);
                    intent.putExtra("VIDEODETAIL_ID", id);
                    startActivity(intent);
                }
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView, int position) {
                // Each carousel image is loaded through Picasso with bg_none as its placeholder.
                PicassoUtils.loadImageViewHolder(getActivity(), imageURL, R.drawable.bg_none, imageView);
            }
        };
        cycle_view_x.setImageResources(imageDescList, urlList, mAdCycleViewListener);
        cycle_view_x.startImageCycle();
    }

    /**
     * 获取屏幕高度
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Context context) {
        // Returns the display height in pixels from the application context's resources. It
        // returns 0 when context is null, as getActivity gives once the fragment is detached.
        DisplayMetrics dm;
        int screenHight = 0;
        if (context == null) {
            return screenHight;
        }

        dm = new DisplayMetrics();
        context = context.getApplicationContext();
        dm = context.getResources().getDisplayMetrics();
        screenHight = dm.heightPixels;

        return screenHight;
    }

    @Override
    public void onClick(int position) {
        // Called by the category adapter with the tapped position. It marks only that entry
        // selected and reattaches the adapter so every row is rebound. It then restarts paging for
        // the tapped category at page 1 with a new listBeen. isLoading is cleared just before the
        // check, so a tap always sends a request even while another is pending, and siftRequest
        // makes the earlier reply be ignored.
        for (int i = 0; i < officialDatas.size(); i++) {
            if (i == position) {
                officialDatas.get(i).setSelected(true);
            } else {
                officialDatas.get(i).setSelected(false);
            }
        }
        adapter.setDatas(officialDatas);
        mRecyclerView.setAdapter(adapter);

        // A position in officialDatas matches the same position in showData's category list,
        // because initXView built one entry per category in that order.
        method_id = showData.getCategoryList().get(position).getId();
        page = 1;
        listBeen = new ArrayList<>();
        // 进行网络请求.
        isLoading = false;
        if (!isLoading) {
            isLoading = true;
            initXListData();
        }
    }

    @Override
    public void onScrolledToBottom() {
        // Starts the next page only when no Sift request is pending, so repeated bottom events
        // during a load are dropped.
        if (!isLoading) {
            isLoading = true;
            ToastUtil.showMessage(getActivity(), "正在加载 请稍后");
            initXListData();
        }
    }

    /**
     * Reaching the top needs no action.
     */
    @Override
    public void onScrolledToTop() {

    }

    /**
     * The horizontal category row. A tap is passed to officialListener, which must be set before
     * the first tap, as onCreateView does.
     */
    public class DorleniaXTypeAdapter extends RecyclerView.Adapter<DorleniaXTypeAdapter.ViewHolder> {
        private List<OfficialData> datas = new ArrayList<>();

        private OfficialListener officialListener;

        private int selectedPosition = 0;

        public DorleniaXTypeAdapter() {

        }

        public DorleniaXTypeAdapter(List<OfficialData> datas) {
            this.datas = datas;
        }

        public void setOfficialListener(OfficialListener officialListener) {
            this.officialListener = officialListener;
        }

        public void setDatas(List<OfficialData> datas) {
            this.datas = datas;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.official_detail_list_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            OfficialData officialData = datas.get(position);
            holder.tv_name.setText(officialData.getName());
            // selectedPosition is never reassigned, so only position 0 gets the view's selected
            // state. The visible highlight below comes from isSelected instead.
            holder.typeItem.setSelected(selectedPosition == position);

            if (officialData.isSelected()) {
                holder.iv_line.setVisibility(View.VISIBLE);
                // A selected entry shows the underline and the first colour. The others hide the
                // underline, which keeps its space, and use the second colour.
                holder.tv_name.setTextColor(Color.rgb(252, 101, 17));
            } else {
                holder.iv_line.setVisibility(View.INVISIBLE);
                holder.tv_name.setTextColor(Color.rgb(49, 53, 59));
            }

            // The listener captures the position at bind time. onClick in the fragment reattaches
            // the adapter, which rebinds every row, so the captured positions stay current.
            holder.ll_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DorleniaXTypeAdapter.this.officialListener.onClick(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_line;
            TextView tv_name;
            LinearLayout ll_layout;
            View typeItem;

            public ViewHolder(View itemView) {
                super(itemView);
                iv_line = (ImageView) itemView.findViewById(R.id.offical_detail_list_item_iv_line);
                tv_name = (TextView) itemView.findViewById(R.id.offical_detail_list_item_tv_name);
                ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
                typeItem = itemView;
            }
        }
    }

    /**
     * The vertical video list. It keeps the list it is given rather than a copy, so callers call
     * notifyDataSetChanged after changing or replacing that list.
     */
    public class DorleniaXVideoAdapter extends RecyclerView.Adapter<DorleniaXVideoAdapter.ViewHolder> {
        private List<XShowData.VideoListBean> beanList = new ArrayList<>();

        public DorleniaXVideoAdapter() {

        }

        public DorleniaXVideoAdapter(List<XShowData.VideoListBean> beanList) {
            this.beanList = beanList;
        }

        public void setBeanList(List<XShowData.VideoListBean> beanList) {
            this.beanList = beanList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offcial_detail_list_video_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Each row shows the title, the cover image and the comment total. Tapping its card
            // opens the video detail screen with the item's id.
            final XShowData.VideoListBean bean = beanList.get(position);
            holder.tv_name.setText(bean.getTitle());
            PicassoUtils.loadImageViewHolder(getActivity(), bean.getCover(), R.drawable.bg_none, holder.official_detail_video_iv);
            holder.tv_common_num.setText(bean.getComment_total());
            holder.cv_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到视频播放的详情页
                    Intent intent = new Intent(getActivity(), VideoLeShiActivity.class);
                    intent.putExtra("VIDEODETAIL_ID", bean.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
            return beanList == null ? 0 : beanList.size();
        }

        /**
         * 子项里面的控件.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_name;
            ImageView official_detail_video_iv;
            TextView tv_common_num;
            CardView cv_card;

            /**
             * Looks up each child once per created row, so binding does not search the view tree
             * again.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.offical_detail_list_video_tv_name);
                official_detail_video_iv = (ImageView) itemView.findViewById(R.id.official_detail_video_iv);
                tv_common_num = (TextView) itemView.findViewById(R.id.tv_common_num);
                cv_card = (CardView) itemView.findViewById(R.id.cv_card);
            }
        }
    }
}
