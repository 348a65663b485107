/*
 * Shows the X recommendation list and opens a detail screen when a card is tapped. The list comes
 * in as a JSON string, either from the intent or fetched from the server when the intent has none.
 * initView parses that string into recommendDatas and refreshes the adapter. The inner adapter
 * reads recommendDatas from the activity each time, so replacing the list and then notifying is
 * enough to redraw it. The same JSON string is passed on to the detail screen.
 */
package com.dorlenia.app.dorlenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.BaseActivity;
import com.dorlenia.app.nets.HttpUtilsEntiy;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.StringUtils;
import com.dorlenia.app.utils.ToastUtil;
import com.dorlenia.app.view.CircleImageView;
import com.dorlenia.app.view.UITitleBackView;
import com.dorlenia.app.dorlenia.bean.DorleniaData;
import com.dorlenia.app.dorlenia.bean.XRecommendData;

import java.util.ArrayList;
import java.util.List;

/*X推荐列表界面，点击一项进入它的视频列表*/

public class XRecommendListActivity extends BaseActivity implements UITitleBackView.onBackImageClickListener {
    @ViewInject(R.id.xrecommend_list_title)
    UITitleBackView set_uib;
    @ViewInject(R.id.xrecommend_list_recyclerView)
    RecyclerView mRecyclerView;
    /**
     * 推荐列表的JSON，由X展厅传入，没有时自己请求
     */
    private String recommend;
    private List<XRecommendData> recommendDatas = new ArrayList<>();
    private XRecommendAdapter adapter = new XRecommendAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xrecommend_list);
        // Injection fills set_uib and mRecyclerView, so it must come before the title bar or the
        // list is touched.
        ViewUtils.inject(this);
        set_uib.setBackImageVisiale(true);
        set_uib.setRightContentVisbile(false);
        set_uib.setOnBackImageClickListener(this);
        set_uib.setTitleText("X推荐");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached while the list is still empty, so getItemCount returns 0 until
        // data arrives.
        mRecyclerView.setAdapter(adapter);
        recommend = getIntent().getStringExtra("recommend");
        // An empty or missing extra means the caller sent no list, so it is fetched; otherwise it
        // is parsed straight away.
        if (StringUtils.isEmpty(recommend)) {
            initXRecommend();
        } else {
            initView();
        }
    }

    private void initXRecommend() {
        HttpUtilsEntiy.getInstance().send(HttpRequest.HttpMethod.GET, "http://app.example/NewVideo/Xrecommend", new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtil.showMessage(XRecommendListActivity.this, "获取X推荐列表失败");
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply's message is an untyped Object, so it is turned back into JSON and
                // parsed again as a typed list in initView.
                DorleniaData baseData = gson.fromJson(responseInfo.result, DorleniaData.class);
                // Only the string "200" counts as success; any other code shows the same failure
                // toast as a network error.
                if ("200".equals(baseData.getError())) {
                    recommend = gson.toJson(baseData.getMessage());
                    initView();
                } else {
                    ToastUtil.showMessage(XRecommendListActivity.this, "获取X推荐列表失败");
                }
            }
        });
    }

    private void initView() {
        // Replaces the field rather than filling the old list; this works because the adapter
        // looks the field up on every call.
        recommendDatas = gson.fromJson(recommend, new TypeToken<List<XRecommendData>>() {
        }.getType());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackImageClick() {
        finish();
    }

    /**
     * Binds each XRecommendData to a card with its picture, title and introduction.
     */
    public class XRecommendAdapter extends RecyclerView.Adapter<XRecommendAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.xrecommend_list_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Made final so the click listener below can capture the item for this position.
            final XRecommendData data = recommendDatas.get(position);
            // Loads pic_id into the round image, with bg_none as the placeholder.
            PicassoUtils.loadImageViewHolder(XRecommendListActivity.this, data.getPic_id(), R.drawable.bg_none, holder.civ_head_img);
            holder.tv_name_text.setText(data.getTitle());
            holder.tv_introduce.setText(data.getIntroduce());
            holder.cv_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 详情页用同一份推荐列表做顶部的分类
                    Intent intent = new Intent(XRecommendListActivity.this, XRecommendListDetailActivity.class);
                    // The detail screen gets the tapped item's id together with the whole list
                    // JSON, which it uses for its top categories.
                    intent.putExtra("id", data.getId());
                    intent.putExtra("recommend", recommend);
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Parsing can yield null, for example from a JSON null, so that case is reported as
            // zero rows.
            return recommendDatas == null ? 0 : recommendDatas.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            CardView cv_card;
            CircleImageView civ_head_img;
            TextView tv_name_text;
            TextView tv_introduce;

            public ViewHolder(View itemView) {
                super(itemView);
                cv_card = (CardView) itemView.findViewById(R.id.cv_card);
                civ_head_img = (CircleImageView) itemView.findViewById(R.id.civ_head_img);
                tv_name_text = (TextView) itemView.findViewById(R.id.tv_name_text);
                tv_introduce = (TextView) itemView.findViewById(R.id.tv_introduce);
            }
        }
    }
}
