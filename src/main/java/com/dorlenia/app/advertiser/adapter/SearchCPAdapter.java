/*
 * Shows search results as a RecyclerView list of fixed-width cards, followed by one footer row
 * that reports loading or the end of the results. getItemCount adds the footer slot, and
 * getItemViewType marks the last position as the footer. onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills either a card from the list entry at that position or the
 * footer from the mNoMore flag. Callers hand in data with setDatas and mark the end with
 * setNoMore; neither triggers a redraw, so the caller must notify the adapter afterwards.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlenia.app.ConstantTable;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.activity.CPDetailActivity;
import com.dorlenia.app.advertiser.bean.SearchCPData;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.ScreenUtils;
import com.dorlenia.app.view.CircleImageView;

import java.util.List;

public class SearchCPAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 区分两种item类型
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;
    /**
     * Read only when the footer is bound; false shows the progress bar and the loading text.
     */
    private boolean mNoMore = false;

    private Context context;
    /**
     * Stays null with the one-argument constructor, which leaves the list with no rows, footer
     * included, until setDatas is called.
     */
    private List<SearchCPData> datas;
    private OnItemClickListener onItemClickListener;

    public SearchCPAdapter(Context context) {
        this.context = context;
    }

    public SearchCPAdapter(Context context, List<SearchCPData> data) {
        this.context = context;
        this.datas = data;
    }

    /**
     * Replaces the list reference without notifying the RecyclerView, so visible rows keep their
     * old content until the caller calls a notify method.
     */
    public void setDatas(List<SearchCPData> datas) {
        this.datas = datas;
    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Any view type other than TYPE_ITEM gets the footer layout.
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(context).inflate(R.layout.item_cp, parent, false);
            holder = new ItemViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.footer_homefragment, parent, false);
            holder = new FootViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // 根据屏幕密度,宽度,确定布局的宽度
            int mScreenWidth = ScreenUtils.getScreenWidth(context);
            final float mDensity = ScreenUtils.getScreenDensity(context);
            LogUtils.d("获得屏幕的像素密度是" + mDensity);
            // 60 * 2 is the integer 120, which is divided by density as a float before the
            // subtraction. For a 1080-pixel screen at density 3.0 that gives 1080 - 40 = 1040,
            // cast to int and then halved to 520 pixels per card.
            int mImageWidth = (int) (mScreenWidth - 60 * 2 / mDensity) / 2;
            // Positions before the footer map one to one onto list indexes, because the footer is
            // the last slot.
            final SearchCPData data = datas.get(position);

            try {
                // Any exception from the image load is swallowed, so the text fields below still
                // get bound.
                PicassoUtils.loadImageViewHolder(context, data.getLogourl(), R.drawable.def_bg_headinmage, ((ItemViewHolder) holder).civ_head_img);
            } catch (Exception e) {
            }

            // A level that is not a decimal integer string shows empty.
            ConstantTable table=new ConstantTable();
            ((ItemViewHolder) holder).tv_name.setText(data.getCpChannel());
            ((ItemViewHolder) holder).tv_type.setText(table.getConstant(data.getCpType()));
            ((ItemViewHolder) holder).tv_info.setText(data.getCpIntro()==null?"":data.getCpIntro());
            try {
                ((ItemViewHolder) holder).tv_level.setText(table.getConstant(Integer.parseInt(data.getLevel())));
            } catch (NumberFormatException e) {
                ((ItemViewHolder) holder).tv_level.setText("");
            }
            ((ItemViewHolder) holder).tv_book_num.setText("近期成交量："+data.getBooknum()+"单");

            // 更新item的宽度
            ViewGroup.LayoutParams mParams = ((ItemViewHolder) holder).ll_cp_item
                    .getLayoutParams();
            // The width from the screen-based calculation overrides whatever width the row layout
            // declares.
            mParams.width = mImageWidth;
            ((ItemViewHolder) holder).ll_cp_item.setLayoutParams(mParams);

            ((ItemViewHolder) holder).ll_cp_item
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent =new Intent(context, CPDetailActivity.class);
                            // The detail screen receives, under the key cpId, the id of the entry
                            // captured for this bind.
                            intent.putExtra("cpId",data.getCpId());
                            context.startActivity(intent);
                        }
                    });

        } else if (holder instanceof FootViewHolder) {
            // 到底了
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad
                        .setText("-- END --");
            } else {
                ((FootViewHolder) holder).mProgressBar
                        .setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.loading);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows and no footer; an empty list yields 1 row, which is just the
        // footer.
        return datas == null ? 0 : datas.size() + 1;// 最后的一个item显示Footer的view
    }

    /**
     * 返回的int类型值会被赋值给holder的type变量
     */
    @Override
    public int getItemViewType(int position) {
        // 判断是否是最后一个
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;// getItemCount()从1开始
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_cp_item)
        LinearLayout ll_cp_item;
        @Bind(R.id.civ_head_img)
        CircleImageView civ_head_img;

        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_info)
        TextView tv_info;
        @Bind(R.id.tv_level)
        TextView tv_level;
        @Bind(R.id.tv_book_num)
        TextView tv_book_num;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    static class FootViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.footer_homefragment_progressBar_load)
        ProgressBar mProgressBar;
        @Bind(R.id.footer_homefragment_tv_load)
        TextView mTvLoad;

        public FootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 设置是否到底了
     */
    public void setNoMore(boolean noMore) {
        // Only changes what the footer shows on its next bind; the caller must notify the adapter
        // before an already visible footer updates.
        this.mNoMore = noMore;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
