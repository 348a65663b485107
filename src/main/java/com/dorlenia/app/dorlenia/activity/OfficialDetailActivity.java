/*
 * Shows a horizontal strip of categories and a vertical list of videos for the category whose id
 * arrives in the "id" extra. initData fetches the MediaList for the current id, and initView
 * rebuilds both adapters from the parsed OfficialDetailData. When scrolling comes to rest on the
 * last video, refreshData is scheduled; it fetches the next page from Sift, and refreshView
 * appends that page to the video list of detailData, the same list the video adapter shows.
 * Pull-to-refresh and a tap on a category, which comes back through OfficialListener.onClick, both
 * reset page and the category list before reloading. These paths share id, page, isLoading and the
 * list fields.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.graphics.Color;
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
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.activity.VideoLeShiActivity;
import com.dorlenia.app.bean.OfficialDetailData;
import com.dorlenia.app.nets.HttpUtilsEntiy;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.bean.OfficialData;
import com.dorlenia.app.dorlenia.bean.DorleniaData;
import com.dorlenia.app.dorlenia.listener.OfficialListener;

import java.util.ArrayList;
import java.util.List;

public class OfficialDetailActivity extends BaseActivity implements View.OnClickListener, UITitleBackView.onBackImageClickListener, OfficialListener {
    @Bind(R.id.official_detail_rv_list)
    RecyclerView mRecyclerView; //分类控件

    @Bind(R.id.offical_itemvideo_recyclerView)
    RecyclerView mRvOffical; //产品列表控件
    @ViewInject(R.id.offical_ubv_title)
    UITitleBackView set_uib; //标题工具条
    @Bind(R.id.fragmentBookSR)
    SwipeRefreshLayout fragmentBookSR; //下拉刷新控件
    private OfficialTypeAdapter typeAdapter;
    private OfficialDetailAdapter detailAdapter;
    /**
     * Result of the latest MediaList load; its video list is handed to detailAdapter as is, so
     * later pages appended to it show up in the list.
     */
    private OfficialDetailData detailData;
    private String id; //分类id
    /**
     * Rows for the category strip; initView appends to it, so every reload path first replaces it
     * with a new list to keep categories from repeating.
     */
    private List<OfficialData> officialDatas = new ArrayList<>();
    /**
     * Set when a load-more is scheduled; reset once that request's response or failure arrives.
     */
    private boolean isLoading = false;//是否正在加载
    /**
     * Next page for load-more: the MediaList load counts as page 1, so the first load-more asks
     * for page 2 and each successful one moves it on by one.
     */
    private int page = 2; //翻页
    /**
     * Holds only the most recent page returned by refreshData, before it is appended.
     */
    private List<OfficialDetailData.VideoListBean> videoListBeen = new ArrayList<>();
    /**
     * Updated on every scroll from the layout manager and read when scrolling stops.
     */
    private int lastVisibleItem = 0; //最后一条可见的条数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_detail);
        initTitle();
        ViewUtils.inject(this);
        ButterKnife.bind(this);
        // The extra must be a String or the cast fails; if it is absent, id is null and the
        // request URL carries cp=null.
        id = (String) getIntent().getSerializableExtra("id");
        //标题栏设置
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("VIDMARK官方");

        //分类列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        typeAdapter = new OfficialTypeAdapter();
        // Category taps call back into onClick(int) of this activity.
        typeAdapter.setOfficialListener(this);
        mRecyclerView.setAdapter(typeAdapter);

        //条目列表
        final LinearLayoutManager detailLayoutManager = new LinearLayoutManager(this);
        mRvOffical.setLayoutManager(detailLayoutManager);
        detailAdapter = new OfficialDetailAdapter();
        mRvOffical.setAdapter(detailAdapter);
        mRvOffical.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops with the last row in view: with 10 videos,
                // lastVisibleItem 9 gives 9 + 1 == 10. An empty list never matches, because 0 + 1
                // is not 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == detailAdapter.getItemCount()) {
                    if (!isLoading) {
                        isLoading = true;
                        //进行刷新数据
                        ToastUtil.showMessage(OfficialDetailActivity.this, "正在加载，请稍等....");
                        // isLoading is set before the 2000 ms delay, so idle events during that
                        // window do not queue a second request.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshData();
                            }
                        }, 2000);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = detailLayoutManager.findLastVisibleItemPosition();
            }
        });
        fragmentBookSR.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 2000 ms delay the spinner is stopped and the first page reloaded; page
                // and officialDatas are reset so the new category rows replace the old ones and
                // the next load-more starts at page 2 again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fragmentBookSR.setRefreshing(false);
                        initData();
                        page = 2;
                        officialDatas = new ArrayList<OfficialData>();
                    }
                }, 2000);
            }
        });
        // The first load runs at once, with no delay.
        initData();
    }

    private void initData() {
        // Loads the categories and the first page of videos for the current id; on success
        // initView redraws both lists.
        HttpUtilsEntiy.getInstance().send(HttpRequest.HttpMethod.GET, "http://app.vidmark.example/NewVideo/MediaList?cp=" + id, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {

                ToastUtil.showMessage(OfficialDetailActivity.this, "获取列表失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.e("返回数据：  " + responseInfo.result);
                // A malformed or empty body ends in the catch, which shows a toast.
                try {
                    Gson gson = new Gson();
                    DorleniaData date = gson.fromJson(responseInfo.result, DorleniaData.class);
                    // Only an error field equal to "200" counts as success; any other value shows
                    // the failure toast.
                    if ("200".equals(date.getError())) {
                        // message is held as a generic value in DorleniaData, so it is written back
                        // to JSON and parsed again into the concrete type.
                        String data = gson.toJson(date.getMessage());
                        detailData = gson.fromJson(data, new TypeToken<OfficialDetailData>() {
                        }.getType());
                        if (detailData != null) {
                            initView();
                        }
                        // Clears the load-more flag so that scrolling to the end can schedule
                        // another page.
                        isLoading = false;
                    } else {
                        ToastUtil.showMessage(OfficialDetailActivity.this, "获取列表失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Exceptions thrown from initView land here too, so a failure while building
                    // the lists also shows the toast.
                    isLoading = false;
                    ToastUtil.showMessage(OfficialDetailActivity.this, "获取列表失败");
                }
            }

            @Override
            public void onStart() {
                super.onStart();
            }
        });
    }

    private void initTitle() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * Handles a tap on a category row. initView builds officialDatas from detailData's category
     * list in the same order, so the row's position picks the tapped category's id. Paging and the
     * category rows are then reset and the lists reloaded.
     */
    @Override
    public void onClick(int position) {
        id = detailData.getCategory().getList().get(position).getId();
        page = 2;
        officialDatas = new ArrayList<OfficialData>();
        initData();
    }

    /**
     * Adapter for the horizontal category strip; each row shows a name, and a row's highlight
     * follows its OfficialData selected flag.
     */
    public class OfficialTypeAdapter extends RecyclerView.Adapter<OfficialTypeAdapter.ViewHolder> {
        List<OfficialData> datas = new ArrayList<>();
        private OfficialListener officialListener;

        public OfficialTypeAdapter() {
        }

        public OfficialTypeAdapter(List<OfficialData> datas) {
            this.datas = datas;
        }

        public void setOfficialListener(OfficialListener officialListener) {
            this.officialListener = officialListener;
        }

        /**
         * Keeps the given list itself, so later changes to it show after notifyDataSetChanged.
         */
        public void setData(List<OfficialData> datas) {
            this.datas = datas;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.official_detail_list_item, parent, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        /**
         * Only the row at this position gets the item view's selected state; the underline and
         * text colour follow each row's own flag instead.
         */
        private int selectedPosition = 0;

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            OfficialData officialData = datas.get(position);
            holder.tv_name.setText(officialData.getName());
            holder.typeItem.setSelected(selectedPosition == position);
            // Selected rows show the underline and orange text (252, 101, 17); others hide the
            // line and use dark grey (49, 53, 59).
            if (officialData.isSelected()) {
                holder.iv_line.setVisibility(View.VISIBLE);
                holder.tv_name.setTextColor(Color.rgb(252, 101, 17));
            } else {
                holder.iv_line.setVisibility(View.GONE);
                holder.tv_name.setTextColor(Color.rgb(49, 53, 59));
            }
            holder.ll_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the bound position back; officialListener must be set before rows are
                    // clicked, which onCreate does.
                    officialListener.onClick(position);
                }
            });

        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            View checkView;
            TextView tv_name;
            ImageView iv_line;
            View typeItem;
            LinearLayout ll_layout;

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
     * Builds one category row per entry of detailData's category list, marking as selected the row
     * whose title equals detailData's name, then hands the rows and the video list to the
     * adapters. A null name throws here and is caught in initData.
     */
    private void initView() {
        String name = detailData.getName();
        for (OfficialDetailData.CategoryBean.ListBean listBean : detailData.getCategory().getList()
                ) {
            OfficialData d = new OfficialData();
            d.setName(listBean.getTitle());
            if (name.equals(listBean.getTitle())) {
                d.setSelected(true);
            } else {
                d.setSelected(false);
            }
            officialDatas.add(d);
        }
        // Both adapters exist from onCreate, so the else branches run and the existing adapters
        // are given the new lists.
        if (typeAdapter == null) {
            typeAdapter = new OfficialTypeAdapter(officialDatas);
            mRecyclerView.setAdapter(typeAdapter);
        } else {
            typeAdapter.setData(officialDatas);
        }
        typeAdapter.notifyDataSetChanged();

        if (detailAdapter == null) {
            detailAdapter = new OfficialDetailAdapter(detailData.getVideoList());
            mRvOffical.setAdapter(detailAdapter);
        } else {
            detailAdapter.setListBeen(detailData.getVideoList());
        }
        detailAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter for the vertical video list; each row shows title, comment total and cover, and
     * opens VideoLeShiActivity with the video id.
     */
    public class OfficialDetailAdapter extends RecyclerView.Adapter<OfficialDetailAdapter.ViewHolder> {
        private List<OfficialDetailData.VideoListBean> listBeen = new ArrayList<>();

        public OfficialDetailAdapter() {
        }

        public OfficialDetailAdapter(List<OfficialDetailData.VideoListBean> listBeen) {
            this.listBeen = listBeen;
        }

        public void setListBeen(List<OfficialDetailData.VideoListBean> listBeen) {
            this.listBeen = listBeen;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offcial_detail_list_video_item, parent, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final OfficialDetailData.VideoListBean bean = listBeen.get(position);
            holder.tv_name.setText(bean.getTitle());
            holder.tv_common_num.setText(bean.getComment_total());
            PicassoUtils.loadImageViewHolder(OfficialDetailActivity.this, bean.getCover(), R.drawable.bg_none, holder.official_detail_video_iv);
            // The card and the row layout both open the same video screen, passing the video id as
            // VIDEODETAIL_ID.
            holder.cv_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到视频执行界面
                    Intent intent = new Intent(OfficialDetailActivity.this, VideoLeShiActivity.class);
                    intent.putExtra("VIDEODETAIL_ID", bean.getId());
                    OfficialDetailActivity.this.startActivity(intent);
                }
            });

            holder.ll_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到视频执行界面
                    Intent intent = new Intent(OfficialDetailActivity.this, VideoLeShiActivity.class);
                    intent.putExtra("VIDEODETAIL_ID", bean.getId());
                    OfficialDetailActivity.this.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so a response without videos leaves the list blank
            // rather than failing.
            return listBeen == null ? 0 : listBeen.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            TextView tv_name;
            TextView tv_common_num;
            CardView cv_card;
            LinearLayout ll_common_layout, ll_layout;
            ImageView official_detail_video_iv;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.offical_detail_list_video_tv_name);
                tv_common_num = (TextView) itemView.findViewById(R.id.tv_common_num);
                cv_card = (CardView) itemView.findViewById(R.id.cv_card);
                ll_common_layout = (LinearLayout) itemView.findViewById(R.id.ll_common_layout);
                official_detail_video_iv = (ImageView) itemView.findViewById(R.id.official_detail_video_iv);
                ll_layout = (LinearLayout) itemView.findViewById(R.id.ll_layout);
            }
        }
    }

    /**
     * Fetches one page of videos from Sift for the current id and page; on success refreshView
     * appends the page.
     */
    private void refreshData() {
        HttpUtilsEntiy.getInstance().send(
                HttpRequest.HttpMethod.GET,
                "http://app.vidmark.example/NewVideo/Sift?cid=" + id + "&page=" + page + "&method_id=&order=created_at&platform=MEDIA",
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // Clearing the flag lets the next scroll to the end try again.
                        isLoading = false;
                        ToastUtil.showMessage(OfficialDetailActivity.this, "获取列表失败");
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        LogUtils.e("返回数据：  " + responseInfo.result);
                        // Reset before parsing, so a malformed body still allows another
                        // load-more.
                        isLoading = false;
                        try {
                            Gson gson = new Gson();
                            DorleniaData date = gson.fromJson(responseInfo.result, DorleniaData.class);
                            if ("200".equals(date.getError())) {
                                String data = gson.toJson(date.getMessage());
                                // Here message is a bare list of videos and is parsed as one,
                                // unlike the object MediaList returns.
                                videoListBeen = gson.fromJson(data, new TypeToken<List<OfficialDetailData.VideoListBean>>() {
                                }.getType());
                                if (videoListBeen != null) {
                                    refreshView();
                                }
                                isLoading = false;
                                // Advances only after a "200" response, so a page that failed is
                                // requested again next time.
                                page++;
                            } else {
                                ToastUtil.showMessage(OfficialDetailActivity.this, "获取列表失败");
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

    private void refreshView() {
        // Appends the new page to the list the adapter already holds; setListBeen then passes that
        // same list again before the redraw.
        detailData.getVideoList().addAll(videoListBeen);
        if (detailAdapter == null) {
            detailAdapter = new OfficialDetailAdapter(detailData.getVideoList());
            mRvOffical.setAdapter(detailAdapter);
        } else {
            detailAdapter.setListBeen(detailData.getVideoList());
        }
        detailAdapter.notifyDataSetChanged();
    }
}
