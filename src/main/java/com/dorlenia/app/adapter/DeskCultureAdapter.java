/*
 * Feeds a RecyclerView with one row per DeskTopInfo and one trailing footer row. getItemCount and
 * getItemViewType together make the last position the footer whenever the list is non-empty.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills a row from
 * its bean or shows a spinner or end marker in the footer, depending on the flag set by setNoMore.
 * The list is held by reference, so the caller's changes appear once the adapter is notified.
 * Tapping a row opens IndexCorousel with the post's id and title.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.IndexCorousel;
import com.dorlenia.app.bean.DeskTopInfo;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.view.CircleImageView;

import java.util.List;

public class DeskCultureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list itself, not a copy; positions below its size map directly to items.
     */
    private List<DeskTopInfo> mDeskTopInfo;
    private Context context;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Footer state: false shows the spinner and loading text, true hides the spinner and shows the
     * end marker.
     */
    private boolean mNoMore = false;
    private OnItemClickListener onItemClickListener;


    public DeskCultureAdapter(Context context, List<DeskTopInfo> data) {
        this.context = context;
        this.mDeskTopInfo = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
        public void onItemLongClick(View view,int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM gets the footer layout.
        if(viewType == TYPE_ITEM){
            View view=LayoutInflater.from(context).inflate(R.layout.item_normal_ip, parent, false);
            ItemViewHolder holder=new ItemViewHolder(view);
            return holder;

        }else{
            View view = LayoutInflater.from(context).inflate(R.layout.footer_homefragment, parent, false);
            FootViewHolder holder=new FootViewHolder(view);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder){
            // Item holders exist only at positions below the list size, so this get stays in
            // range.
            final DeskTopInfo bean=mDeskTopInfo.get(position);
            int picId=0;
            try {
                // A null or non-numeric profile_image_url throws inside the try and is swallowed,
                // leaving picId at 0 for the URL builder.
                picId=Integer.parseInt(bean.profile_image_url);
            }catch (Exception e){

            }
            String headImageUrl= ImageUtils.getImageUrl(picId, "", 50, 50, "20");
            // The same drawable serves as both the placeholder and the error image, and the
            // picture is center-cropped to 50 by 50.
            Picasso.with(context).load(headImageUrl).placeholder(R.drawable.def_bg_headinmage)
                    .error(R.drawable.def_bg_headinmage).resize(50,50).centerCrop().into(((ItemViewHolder) holder).iv_headimage);
            ((ItemViewHolder) holder).tv_name.setText(bean.user_name);
            ((ItemViewHolder) holder).tv_title.setText(bean.title);
            ((ItemViewHolder) holder).tv_looknum.setText(bean.views_total);
            ((ItemViewHolder) holder).tv_content.setText(bean.content);
            ((ItemViewHolder) holder).tv_from.setText(bean.group_name);
            ((ItemViewHolder) holder).tv_messagenum.setText(bean.post_total);
            // created_at holds seconds as text; multiplying by 1000 gives the milliseconds that
            // DateUtils expects (1500000000 becomes 1500000000000), and only the date is shown. A
            // non-numeric value throws here.
            String times = DateUtils.formatDateTime(context, Long.parseLong(bean.created_at) * 1000l, DateUtils.FORMAT_SHOW_DATE);
            ((ItemViewHolder) holder).tv_times.setText(times);
            List<String> list=bean.cover_list;

                // A null list and an empty list both set all three thumbnails to GONE, so the
                // image area collapses.
                if(list==null){
                    ((ItemViewHolder) holder).iv_image1.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).iv_image2.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).iv_image3.setVisibility(View.GONE);
                }else if(list.size()==0){
                    ((ItemViewHolder) holder).iv_image1.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).iv_image2.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).iv_image3.setVisibility(View.GONE);
                }else if (list.size() == 1) {
                    ((ItemViewHolder) holder).iv_image1.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).iv_image2.setVisibility(View.INVISIBLE);
                    ((ItemViewHolder) holder).iv_image3.setVisibility(View.INVISIBLE);
                    // With one image the unused slots are INVISIBLE rather than GONE, so they keep
                    // their space and the first thumbnail stays where it sits in a full row.
                    Picasso.with(context).load(list.get(0)).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage).resize(250,250).centerCrop().into(((ItemViewHolder) holder).iv_image1);
                } else if(list.size()==2){
                    ((ItemViewHolder) holder).iv_image1.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).iv_image2.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(list.get(0)).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage).resize(250,250).centerCrop().into(((ItemViewHolder) holder).iv_image1);
                    Picasso.with(context).load(list.get(1)).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage).resize(250,250).centerCrop().into(((ItemViewHolder)holder).iv_image2);
                    ((ItemViewHolder) holder).iv_image3.setVisibility(View.INVISIBLE);
                }else {
                    ((ItemViewHolder) holder).iv_image1.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).iv_image2.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).iv_image3.setVisibility(View.VISIBLE);
                    // With three or more covers, only the first three are loaded and any others
                    // are ignored.
                    Picasso.with(context).load(list.get(0)).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage).resize(250,250).centerCrop().into(((ItemViewHolder) holder).iv_image1);
                    Picasso.with(context).load(list.get(1)).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage).resize(250,250).centerCrop().into(((ItemViewHolder) holder).iv_image2);
                    Picasso.with(context).load(list.get(2)).placeholder(R.drawable.def_bg_headinmage).error(R.drawable.def_bg_headinmage).resize(250,250).centerCrop().into(((ItemViewHolder) holder).iv_image3);
                }

            ((ItemViewHolder) holder).ll_ip_list.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, IndexCorousel.class);
                    // An empty or null thread_id falls back to the post's own id as the key_url
                    // extra.
                    if (TextUtils.isEmpty(bean.thread_id))
                    {
                        intent.putExtra("key_url", bean.id);
                    }
                    else
                    {
                        intent.putExtra("key_url", bean.thread_id);
                    }
                    intent.putExtra("title", bean.title);
                    context.startActivity(intent);
                }
            });


        }else if(holder instanceof FootViewHolder){
            // A setNoMore change becomes visible only when the footer is bound again here.
            if (mNoMore) {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText("-- END --");
            } else {
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);
                ((FootViewHolder) holder).mTvLoad.setText(R.string.loading);
            }
        }

    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer; otherwise one extra slot is added for
        // it, so 3 posts give 4 positions.
        return mDeskTopInfo.size() == 0 ? 0 : mDeskTopInfo.size() + 1;
    }
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer: with 3 posts, positions 0 to 2 are items and position 3
        // is the footer.
        return position+1 == getItemCount() ?  TYPE_FOOTER:TYPE_ITEM ;
    }

    static class FootViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.footer_homefragment_tv_load)
        TextView mTvLoad;
        @Bind(R.id.footer_homefragment_progressBar_load)
        ProgressBar mProgressBar;

        public FootViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching ViewBinder, which throws if either
            // id is missing from the footer layout.
            ButterKnife.bind(this, view);
        }
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.tv_common_title)
        TextView tv_title;
        @Bind(R.id.iv_head_image)
        CircleImageView iv_headimage;
        @Bind(R.id.iv_image3)
        ImageView iv_image3;
        @Bind(R.id.iv_image1)
        ImageView iv_image1;
        @Bind(R.id.iv_image2)
        ImageView iv_image2;
        @Bind(R.id.tv_common_content)
        TextView tv_content;
        @Bind(R.id.camera_from)
        TextView tv_from;
        @Bind(R.id.from)
        TextView from;
        @Bind(R.id.tv_name_community)
        TextView tv_name;
        @Bind(R.id.tv_common_times)
        TextView tv_times;
        @Bind(R.id.tv_message_num)
        TextView tv_messagenum;
        @Bind(R.id.tv_look_num)
        TextView tv_looknum;
        @Bind(R.id.ll_ip_list)
        LinearLayout ll_ip_list;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Binds all thirteen annotated fields from the row layout; each id must exist in
            // item_normal_ip or binding throws.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only stores the flag; the footer shows the new state the next time it is bound, for example
     * after the caller notifies the adapter.
     */
    public void setNoMore(boolean b) {
        mNoMore = b;
    }


}
