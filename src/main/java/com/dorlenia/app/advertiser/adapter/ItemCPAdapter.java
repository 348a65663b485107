/*
 * Shows CPListData entries as clickable platform rows followed by one footer row, and opens the
 * platform's detail screen on a tap. getItemCount adds the footer only when there is data,
 * getItemViewType marks the last position as the footer, and onCreateViewHolder inflates item_cp
 * or footer_homefragment by that type. onBindViewHolder fills item rows from the list and shows
 * the footer as a spinner or an end text, according to the flag that setNoMore sets.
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
import com.dorlenia.app.advertiser.bean.CPListData;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.ScreenUtils;
import com.dorlenia.app.view.CircleImageView;

import java.util.List;

/**
 * 平台列表条目的adapter
 */
public class ItemCPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Must not be null: getItemCount calls size() on it, and getItemViewType goes through
     * getItemCount.
     */
    private List<CPListData> datas;
    private Context context;

    public ItemCPAdapter(Context context, List<CPListData> data) {
        this.context = context;
        this.datas = data;
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * False until setNoMore(true); it is read only when a footer row is bound.
     */
    private boolean mNoMore = false;
    /**
     * 初始化数据
     *
     * @param datas
     */
    public void setDatas(List<CPListData> datas) {
        // Only the reference changes and no notification is sent, so the rows update once the
        // caller triggers a rebind.
        this.datas = datas;
    }

    /**
     * 回调接口式定义自定义事件，被点击条目的回调
     */

    public interface OnItemClickListener {

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;//声明自定义的监听器
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        // Any type other than TYPE_ITEM gets the footer layout; getItemViewType returns only these
        // two.
        if(viewType == TYPE_ITEM){
            View view = LayoutInflater.from(context).inflate(R.layout.item_cp, parent,false);
            vh=new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.footer_homefragment, parent,false);
            vh =  new FootViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder){
        //获取平台屏幕宽度
            int mScreenWidth= ScreenUtils.getScreenWidth(context);
            float density = ScreenUtils.getScreenDensity(context);
            LogUtils.d("获得屏幕的像素密度是"+density);
            // Used here as the row width: a 1080-pixel screen at density 3.0 gives 120/3.0 = 40,
            // then 1080 − 40 = 1040, halved to 520 pixels.
            int mImageWidth=(int)(mScreenWidth-120/density)/2;
            // position is always below datas.size() here, because the one position past the data
            // gets the footer type.
            final CPListData data = datas.get(position);
            try {
                // Any exception from starting the head-image load is swallowed, and the row is
                // bound without a new image.
                PicassoUtils.loadImageViewHolder(context, data.getLogourl(), R.drawable.def_bg_headinmage, ((ItemViewHolder) holder).civ_head_img);
            }catch (Exception e){
            }
            ConstantTable constantTable = new ConstantTable();
            ((ItemViewHolder) holder).tv_name.setText(data.getCpChannel());
            ((ItemViewHolder) holder).tv_type.setText(constantTable.getConstant(data.getCpType()));//平台的Type
            ((ItemViewHolder) holder).tv_info.setText(data.getCpIntro()==null?"":data.getCpIntro());
            // A level that is null or not a whole number makes parseInt throw
            // NumberFormatException, and the label is then left empty.
            try {
                ((ItemViewHolder) holder).tv_level.setText(constantTable.getConstant(Integer.parseInt(data.getLevel())));
            } catch (NumberFormatException e) {
                ((ItemViewHolder) holder).tv_level.setText("");
            }
            ((ItemViewHolder) holder).tv_book_num.setText("近期成交量："+data.getBooknum()+"单");
        //设置条目宽度
            ViewGroup.LayoutParams mParams=((ItemViewHolder) holder).ll_cp_item.getLayoutParams();
            mParams.width=mImageWidth;
            ((ItemViewHolder) holder).ll_cp_item.setLayoutParams(mParams);
            //点击条目跳转到平台详情
            ((ItemViewHolder) holder).ll_cp_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // data is the final entry captured at bind time, so the click sends the cpId
                    // of the row this holder showed last.
                    Intent intent = new Intent(context, CPDetailActivity.class);
                    intent.putExtra("cpId", data.getCpId());
                    context.startActivity(intent);
                }
            });
        } else if(holder instanceof FootViewHolder){
            // The footer follows mNoMore only at bind time, so after setNoMore the footer changes
            // the next time it is rebound.
            if (mNoMore){
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText("-- END --");
            }else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.loading);
            }
        }
    }
//   返回item count ，有数据时加1作为footer
    @Override
    public int getItemCount() {
        // With five entries this returns 6 and position 5 is the footer; an empty list returns 0,
        // so a footer never shows alone.
        return datas.size() == 0 ? 0 : datas.size() + 1;
    }
//  返回 item type
    @Override
    public int getItemViewType(int position) {
        //最后一个item设置为footerView
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * 设置是否已无更多数据
     * @param noMore
     */
    public void setNoMore(boolean noMore) {
        mNoMore = noMore;
    }
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        //        butterknife
          @Bind(R.id.civ_head_img)
          CircleImageView civ_head_img;
        @Bind(R.id.ll_cp_item)
        LinearLayout ll_cp_item;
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
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Holds the footer's progress bar and text, which the FootViewHolder ViewBinder fills in.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.footer_homefragment_progressBar_load)
        ProgressBar mProgressBar;
        @Bind(R.id.footer_homefragment_tv_load)
        TextView mTvLoad;

        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
