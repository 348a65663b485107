/*
 * Shows program cards in a RecyclerView from a list of CPProgramData. onCreateViewHolder inflates
 * item_program into an ItemViewHolder, whose views ButterKnife binds. onBindViewHolder then fills
 * that holder from the item at the same position: it loads the image, sizes it from the screen
 * width, sets the texts, and gives the card a click listener that opens a detail page chosen by
 * the program type code. The list is held by reference and is replaced through the constructor or
 * setData. getItemViewType reports every position as TYPE_ITEM.
 */
package com.dorlenia.app.advertiser.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.activity.ProgramGuanGuangDetailActivity;
import com.dorlenia.app.advertiser.activity.ProgramVideoDetailActivity;
import com.dorlenia.app.advertiser.activity.ProgramWeiboDetailActivity;
import com.dorlenia.app.advertiser.activity.ProgramWeixinDetailActivity;
import com.dorlenia.app.advertiser.bean.CPProgramData;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.PicassoUtils;
import com.dorlenia.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class CPProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    private Context context;
    /**
     * Starts as an empty list so getItemCount gives 0 before any data is set; the two-argument
     * constructor and setData replace it with the caller's own list.
     */
    private List<CPProgramData> data = new ArrayList<>();

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * item里面有时会存在多个控件 可以呢提供多个监听事件
     * 当然你也可以在点击事件里面自己定由内部处理事件的代码
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public CPProgramAdapter(Context context) {
        this.context  = context;
    }
    /**
     * The raw List is stored unchecked and not copied, so its elements must be CPProgramData or
     * binding fails with a ClassCastException, and later changes to it show only after a notify
     * call.
     */
    public CPProgramAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row keep the layout params from its
        // root while RecyclerView adds the view itself; viewType is not consulted, so every row
        // uses item_program.
        View view = LayoutInflater.from(context).inflate(R.layout.item_program, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 判断holder 具体由那一部分实现
        if (holder instanceof ItemViewHolder) {
            // The image height is derived from the screen width. For a 1080-pixel screen with
            // density 3.0: (80+40)/3 = 40 and 1080 - 40 = 1040, which is cast to int and halved to
            // give a width of 520; then 520*2/3 gives a height of 346 by integer division.
            int mScreenWidth = ScreenUtils.getScreenWidth(context);
            float mDensity = ScreenUtils.getScreenDensity(context);
            LogUtils.d("获得屏幕的像素密度是" + mDensity);
            int mImageWidth = (int) (mScreenWidth - (80f+40f)/mDensity)/2;
            int mImageHeight = mImageWidth*2/3;
            // position must fall within data, which holds as long as getItemCount reads the same
            // list.
            final CPProgramData programData = data.get(position);
            PicassoUtils.loadImageViewHolder(context, programData.getImageUrl(),  R.drawable.def_bg_headinmage,((ItemViewHolder) holder).mIvVideo);
            ViewGroup.LayoutParams mParams = ((ItemViewHolder) holder).mIvVideo.getLayoutParams();
            // Only the height is changed on the existing params, so the width stays as the layout
            // defines it; setLayoutParams makes the new height take effect.
            mParams.height = mImageHeight;
            ((ItemViewHolder) holder).mIvVideo.setLayoutParams(mParams);

            ((ItemViewHolder) holder).cv_program.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type code 0 and codes without a detail page do nothing on click. Each of
                    // codes 34 to 37 opens its own detail page.
                    if(programData.getProgLeiXing() ==0){

                    }else{
                        Intent intent = new Intent();
                        if(programData.getProgLeiXing()==34){
                            intent.setClass(context, ProgramVideoDetailActivity.class);
                        }else if(programData.getProgLeiXing()==35){
                            intent.setClass(context, ProgramWeixinDetailActivity.class);

                        }else if(programData.getProgLeiXing()==36){
                            intent.setClass(context, ProgramWeiboDetailActivity.class);

                        }else if(programData.getProgLeiXing()==37){
                            intent.setClass(context, ProgramGuanGuangDetailActivity.class);
                        }else{
                            return;
                        }
                        // Every detail page receives the program's id under the key videoId.
                        intent.putExtra("videoId",programData.getVideoId());
                        context.startActivity(intent);
                    }
                }
            });

            ((ItemViewHolder) holder).tv_title.setText(programData.getProgName()==null?"":programData.getProgName());
            ((ItemViewHolder) holder).tv_price.setText(programData.getMinPay()+"元/期");

            // Codes 34 to 37 each get their own label, matching the detail pages chosen in the
            // click handler; any other code, including 0, gets the fallback label.
            if(programData.getProgLeiXing()==34){
                ((ItemViewHolder) holder).tv_item_type.setText("视频");
            }else if (programData.getProgLeiXing() ==35){
                ((ItemViewHolder) holder).tv_item_type.setText("微信");
            }else if (programData.getProgLeiXing() == 36){
                ((ItemViewHolder) holder).tv_item_type.setText("微博");
            }else if (programData.getProgLeiXing() == 37){
                ((ItemViewHolder) holder).tv_item_type.setText("官广");
            }else{
                ((ItemViewHolder) holder).tv_item_type.setText("其他");
            }
            ((ItemViewHolder) holder).tv_play_num.setText("最新播放量："+ programData.getLatestshow());
            ((ItemViewHolder) holder).tv_type.setText(programData.getCpChannel()==null?"":programData.getCpChannel());
        }

    }
    @Override
    public int getItemCount() {
        // Both branches give data.size(), so the count is simply the list size, and 0 for an empty
        // list.
        return data.size() == 0 ? 0 : data.size();
    }


    @Override
    public int getItemViewType(int position) {
       return TYPE_ITEM;
    }

    /**
     * Swaps in the caller's list without notifying the RecyclerView, so call notifyDataSetChanged
     * afterwards for the rows to redraw.
     */
    public void setData(List<CPProgramData> data) {
            this.data = data;
    }


    static class ItemViewHolder  extends RecyclerView.ViewHolder{
        @Bind(R.id.iv_img)
        ImageView mIvVideo;
        // 标题栏控件
        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_type)
        TextView tv_type;
        @Bind(R.id.tv_play_num)
        TextView tv_play_num;
        @Bind(R.id.tv_item_type)
        TextView tv_item_type;
        @Bind(R.id.cv_program)
        CardView cv_program;
         public ItemViewHolder(View view) {
             super(view);
             ButterKnife.bind(this,view);

         }

    }
}
