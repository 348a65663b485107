/*
 * Shows a horizontal strip of recommendation categories above a vertically paged list of videos
 * for the selected category. Categories come either from JSON in the "recommend" extra or from the
 * Xrecommend endpoint; they are parsed into recommendDatas and mirrored one-to-one into
 * officialDatas for DorleniaXTypeAdapter. Videos are fetched from the Sift endpoint using the
 * shared id and page fields, appended to videoListBeen and shown by XRecommendDetailAdapter.
 * Tapping a category, pulling to refresh and scrolling to the bottom all go through initVideoData,
 * with isLoading and page coordinating the paging.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.activity.VideoLeShiActivity;
import com.dorlenia.app.nets.HttpUtilsEntiy;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.adapter.DorleniaXTypeAdapter;
import com.dorlenia.app.dorlenia.bean.OfficialData;
import com.dorlenia.app.dorlenia.bean.XRecommendData;
import com.dorlenia.app.dorlenia.bean.XShowData;
import com.dorlenia.app.dorlenia.bean.DorleniaData;
import com.dorlenia.app.dorlenia.listener.OfficialListener;

import java.util.ArrayList;
import java.util.List;

/*点击X推荐 Item 界面*/

public class XRecommendListDetailActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, OfficialListener {
    @Bind(R.id.xrecommend_item_type_recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.xrecommend_list_detail_video)
    RecyclerView mRvOffical;
    @Bind(R.id.fragmentBookSR)
    SwipeRefreshLayout fragmentBookSR;
    private DorleniaXTypeAdapter typeAdapter;
    @ViewInject(R.id.xrecommend_list_detail_title)
    UITitleBackView set_uib;
    private XRecommendDetailAdapter adapter1;
    private String recommend;
    private String id = "";
    private Handler handler = new Handler();
    private List<OfficialData> officialDatas = new ArrayList<>();
    /**
     * Parsed categories, where index i here corresponds to index i in officialDatas.
     */
    private List<XRecommendData> recommendDatas = new ArrayList<>();
    /**
     * Guards scroll paging. It is set when a load-more starts and cleared when a video response
     * arrives or the request fails.
     */
    private boolean isLoading = false;
    /**
     * Next page to request; it is reset to 1 whenever the list restarts and advanced after each
     * successful response.
     */
    private int page = 1;
    /**
     * Adapter position of the last visible video row, kept current by onScrolled and read when
     * scrolling stops.
     */
    private int lastVisibleItem = 0;
    /**
     * Videos accumulated across pages; it is replaced with an empty list to start over.
     */
    private List<XShowData.VideoListBean> videoListBeen = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xrecommend_list_detail);
        ViewUtils.inject(this);
        ButterKnife.bind(this);

        // 刷新
        fragmentBookSR.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is hidden and the data reset only after a 2 s delay. Both
                // the categories and page 1 for the current id are then fetched again, even when
                // the categories originally came from the intent.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragmentBookSR.setRefreshing(false);
                        videoListBeen = new ArrayList<XShowData.VideoListBean>();
                        page = 1;
                        initXRecommend();
                        initVideoData();
                    }
                }, 2000L);
            }
        });

        // 标题设置
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("X推荐");

        // 初始化
        if (getIntent().getSerializableExtra("id") != null) {
            id = (String) getIntent().getSerializableExtra("id");
            // Videos load at startup only when an id was passed. Otherwise id stays "" and the
            // list fills once a category is tapped.
            initVideoData();
        }
        // 接收上一个界面传递回来的值
        if (getIntent().getSerializableExtra("recommend") != null) {
            recommend = (String) getIntent().getSerializableExtra("recommend");
        } else {
            // The categories are fetched only when no "recommend" extra was passed; the reply is
            // rendered through initXView.
            initXRecommend();
        }

        // 横向滚动的RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        typeAdapter = new DorleniaXTypeAdapter();
        typeAdapter.setOfficialListener(this);
        mRecyclerView.setAdapter(typeAdapter);

        // Categories passed in as JSON are parsed and shown at once, with no request.
        if (!StringUtils.isEmpty(recommend)) {
            recommendDatas = gson.fromJson(recommend, new TypeToken<List<XRecommendData>>() {
            }.getType());
            initXView();
        }

        //  推荐列表
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        mRvOffical.setLayoutManager(layoutManager1);
        adapter1 = new XRecommendDetailAdapter(this);
        mRvOffical.setAdapter(adapter1);

        mRvOffical.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 videos, lastVisibleItem 9 gives 9 + 1 == 10, so the next page
                // is requested once scrolling stops. isLoading blocks repeat triggers until the
                // response handling clears it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter1.getItemCount() && !isLoading) {
                    isLoading = true;
                    ToastUtil.showMessage(XRecommendListDetailActivity.this, "正在加载，请稍等....");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initVideoData();
                        }
                    }, 2000L);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so onScrollStateChanged can compare it with the item
                // count.
                lastVisibleItem = layoutManager1.findLastVisibleItemPosition();
            }
        });

    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The tapped index i is used for both lists, which relies on initXView building officialDatas
     * in the same order as recommendDatas. Only index i ends up selected, re-setting the adapter
     * redraws the strip, and the video list restarts at page 1 for the new id.
     */
    @Override
    public void onClick(int i) {
        for (int m = 0; m < officialDatas.size(); m++) {
            if (m == i) {
                officialDatas.get(m).setSelected(true);
            } else {
                officialDatas.get(m).setSelected(false);
            }
        }
        typeAdapter.setDatas(officialDatas);
        mRecyclerView.setAdapter(typeAdapter);
        id = recommendDatas.get(i).getId();
        videoListBeen = new ArrayList<XShowData.VideoListBean>();
        page = 1;
        initVideoData();
    }

    /**
     * Fetches the category list. When the error code is "200", the message payload is
     * re-serialized to JSON, kept in recommend, parsed into recommendDatas and rendered by
     * initXView. Parse exceptions are only printed.
     */
    private void initXRecommend() {
        HttpUtilsEntiy.getInstance().send(HttpRequest.HttpMethod.GET, "http://app.videosite.example/NewVideo/Xrecommend", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showMessage(XRecommendListDetailActivity.this, "获取X推荐列表失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("返回数据：  " + responseInfo.result);
                try {
                    Gson gson = new Gson();
                    DorleniaData baseData = gson.fromJson(responseInfo.result, DorleniaData.class);
                    if ("200".equals(baseData.getError())) {
                        recommend = gson.toJson(baseData.getMessage());
                        recommendDatas = gson.fromJson(recommend, new TypeToken<List<XRecommendData>>() {
                        }.getType());
                        initXView();
                    } else {
                        ToastUtil.showMessage(XRecommendListDetailActivity.this, "获取X推荐列表失败");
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

    private void initVideoData() {
        // Example request for id "5" on page 2: Sift?cid=5&page=2&order=created_at&platform=X.
        HttpUtilsEntiy.getInstance().send(HttpRequest.HttpMethod.GET, "http://app.videosite.example/NewVideo/Sift?cid=" +
                id + "&page=" + page + "&order=created_at&platform=X", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                // Clearing the flag here too means a failed page does not block later scroll
                // loads; page is not advanced, so the same page is asked for again.
                isLoading = false;
                ToastUtil.showMessage(XRecommendListDetailActivity.this, "获取列表失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("返回数据：  " + responseInfo.result);
                try {
                    Gson gson = new Gson();
                    DorleniaData baseData = gson.fromJson(responseInfo.result, DorleniaData.class);
                    if ("200".equals(baseData.getError())) {
                        String string = gson.toJson(baseData.getMessage());
                        List<XShowData.VideoListBean> siftDatas = gson.fromJson(string, new TypeToken<List<XShowData.VideoListBean>>() {
                        }.getType());
                        // An empty page adds nothing, but page still advances below, so the next
                        // scroll asks for the following page.
                        if (siftDatas != null && siftDatas.size() > 0) {
                            videoListBeen.addAll(siftDatas);
                            // adapter1 is normally created in onCreate; this branch builds one
                            // around videoListBeen if it is missing.
                            if (adapter1 == null) {
                                adapter1 = new XRecommendDetailAdapter(videoListBeen, XRecommendListDetailActivity.this);
                                mRvOffical.setAdapter(adapter1);
                            } else {
                                // The adapter is handed the same list object, so later addAll
                                // calls on videoListBeen show up after notifyDataSetChanged. After
                                // videoListBeen is replaced by a new list, the adapter keeps the
                                // previous one until a non-empty page arrives here.
                                adapter1.setListBeen(videoListBeen);
                            }
                            adapter1.notifyDataSetChanged();
                        }
                        page++;
                        isLoading = false;
                    } else {
                        isLoading = false;
                        ToastUtil.showMessage(XRecommendListDetailActivity.this, "获取列表失败");
                    }
                } catch (Exception e) {
                    isLoading = false;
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
     * Rebuilds officialDatas from recommendDatas in the same order and marks the entry whose id
     * equals the current id; with id "" or no match nothing is selected. Example: if id is "7" and
     * the second category has id "7", only the second chip is selected.
     */
    private void initXView() {
        officialDatas = new ArrayList<>();
        for (XRecommendData data : recommendDatas) {
            OfficialData officialData = new OfficialData();
            officialData.setName(data.getTitle());
            if (id.equals(data.getId())) {
                officialData.setSelected(true);
            }
            officialDatas.add(officialData);
        }
        if (typeAdapter == null) {
            typeAdapter = new DorleniaXTypeAdapter(officialDatas);
            mRecyclerView.setAdapter(typeAdapter);
        } else {
            typeAdapter.setDatas(officialDatas);
        }
        typeAdapter.notifyDataSetChanged();


    }


    /**
     * Renders videos as cards, and tapping either the card or its inner layout opens
     * VideoLeShiActivity with the video id as "VIDEODETAIL_ID". listBeen starts empty, so the
     * one-argument constructor shows nothing until setListBeen supplies data.
     */
    public class XRecommendDetailAdapter extends RecyclerView.Adapter<XRecommendDetailAdapter.ViewHolder> {
        public List<XShowData.VideoListBean> listBeen = new ArrayList<XShowData.VideoListBean>();
        private Context mContext;

        public XRecommendDetailAdapter(Context context) {
            mContext = context;
        }

        public XRecommendDetailAdapter(List<XShowData.VideoListBean> listBeen, Context context) {
            this.listBeen = listBeen;
            mContext = context;
        }

        public void setListBeen(List<XShowData.VideoListBean> listBeen) {
            this.listBeen = listBeen;
        }

        public List<XShowData.VideoListBean> getListBeen() {
            return listBeen;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //创建一个View
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offcial_detail_list_video_item, parent, false);
            //创建一个ViewHolder
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final XShowData.VideoListBean bean = listBeen.get(position);
            holder.tv_name.setText(bean.getTitle());
            PicassoUtils.loadImageViewHolder(context, bean.getCover(), R.drawable.bg_none, holder.official_detail_video_iv);
            holder.tv_common_num.setText(bean.getComment_total());
            holder.cv_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(XRecommendListDetailActivity.this, VideoLeShiActivity.class);
                    intent.putExtra("VIDEODETAIL_ID", bean.getId());
                    startActivity(intent);
                }
            });
            holder.ll_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(XRecommendListDetailActivity.this, VideoLeShiActivity.class);
                    intent.putExtra("VIDEODETAIL_ID", bean.getId());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The null check makes a null list from setListBeen report 0 items instead of
            // throwing.
            return listBeen == null ? 0 : listBeen.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_name;
            CardView cv_card;
            ImageView official_detail_video_iv;
            TextView tv_common_num;
            LinearLayout ll_layout;

            /**
             * Looks up each row view by id once per holder, so binding only has to set data.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.offical_detail_list_video_tv_name);
                cv_card = (CardView) itemView.findViewById(R.id.cv_card);
                official_detail_video_iv = (ImageView) itemView.findViewById(R.id.official_detail_video_iv);
                tv_common_num = (TextView) itemView.findViewById(R.id.tv_common_num);
                ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            }
        }
    }


}
