/*
 * Shows HotCPData entries in a RecyclerView, one card per entry using item_cp. Each bind sizes the
 * card to half the screen width minus a margin and loads the logo. It also fills level, channel,
 * type, intro and booked count, and makes the card open CPDetailActivity with the entry's cpId.
 * ItemViewHolder finds its views through ButterKnife.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlenia.app.ConstantTable;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.activity.CPDetailActivity;
import com.dorlenia.app.advertiser.bean.HotCPData;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.ScreenUtils;
import com.dorlenia.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeCPAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0; //普通Item View
    private static final int TYPE_FOOTER = 1; //底部FootView

    /**
     * Starts empty so getItemCount works before setData; the two-argument constructor and setData
     * replace it by reference.
     */
    private List<HotCPData> data = new ArrayList<>();

    private OnItemClickListener onItemClickListener;

    private Context context;

    public HomeCPAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Takes a raw List, so element types are only checked when data.get is used as HotCPData
     * during binding.
     */
    public HomeCPAdapter(Context ctx, List data) {
        this.context = ctx;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cp, parent, false);
        // Every view type gets an ItemViewHolder, matching getItemViewType.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Guards the ItemViewHolder casts below.
        if (holder instanceof ItemViewHolder) {
            //计算出图片的宽度
            int mScreenWidth = ScreenUtils.getScreenWidth(context);
            // The density divides the fixed 120 px gap: on a 1080 px wide screen with density 3
            // the gap is 40, so each card is (1080 - 40) / 2 = 520 px wide.
            float mDensity = ScreenUtils.getScreenDensity(context);
            LogUtils.d("获得屏幕的像素密度是" + mDensity);
            //因为考虑到图片左右有间隔，需要计算出图片总的宽度，减去间隔的宽度，再除以2才是每张图的宽度
            int mImageWidth = (int) (mScreenWidth - 2 * 60 / mDensity) / 2;
            // Null entries are skipped, so the recycled view keeps whatever it last showed.
            final HotCPData cpData = data.get(position);
            if(cpData!=null){
                // Any exception from the image load is dropped so that the rest of the card is
                // still filled.
                try {
                    PicassoUtils.loadImageViewHolder(context, cpData.getLogourl(), R.drawable.def_bg_headinmage, ((ItemViewHolder) holder).civ_head_img);
                } catch (Exception e) {
                }
                ViewGroup.LayoutParams mParams = ((ItemViewHolder) holder).ll_cp_item.getLayoutParams();
                //设置控件的宽度
                mParams.width = mImageWidth;
                ((ItemViewHolder) holder).ll_cp_item.setLayoutParams(mParams);

               // A level that is not a number shows empty. Level and type are both mapped
               // through ConstantTable.
               final ConstantTable table=new ConstantTable();
                ((ItemViewHolder) holder).ll_cp_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click uses the cpId of the entry captured at bind time, not one
                        // looked up when the click happens.
                        Intent intent = new Intent(context, CPDetailActivity.class);
                        intent.putExtra("cpId",cpData.getCpId());
                        context.startActivity(intent);
                    }
                });
                try {
                    ((ItemViewHolder) holder).tv_level.setText(table.getConstant(Integer.parseInt(cpData.getLevel())));
                } catch (NumberFormatException e) {
                    ((ItemViewHolder) holder).tv_level.setText("");
                }
                ((ItemViewHolder) holder).tv_name.setText(cpData.getCpChannel()==null?"":cpData.getCpChannel());
                ((ItemViewHolder) holder).tv_type.setText(table.getConstant(cpData.getCpType()));
                // A missing intro is written as empty text.
                ((ItemViewHolder) holder).tv_info.setText(cpData.getCpIntro()==null?"":cpData.getCpIntro());
                ((ItemViewHolder) holder).tv_book_num.setText("近期成交量："+cpData.getBooknum()+"单");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Both branches give data.size(), so an empty list shows no cards.
        return data.size() == 0 ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Always TYPE_ITEM, which matches onCreateViewHolder ignoring the view type.
        return TYPE_ITEM;
    }

    /**
     * Replaces the list without notifying; the caller must refresh the adapter for the change to
     * show.
     */
    public void setData(List<HotCPData> data) {
        this.data = data;
    }

    /**
     * The annotated fields are filled by ButterKnife.bind in the constructor through the generated
     * ViewBinder, so they must not be private.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.civ_head_img)
        CircleImageView civ_head_img;
        @Bind(R.id.ll_cp_item)
        LinearLayout ll_cp_item;
        @Bind(R.id.tv_book_num)
        TextView tv_book_num;
        @Bind(R.id.tv_info)
        TextView tv_info;
        @Bind(R.id.tv_level)
        TextView tv_level;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_type)
        TextView tv_type;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback taking the view and position for taps and long taps; this adapter only stores it
     * through setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
