/*
 * Shows a list of HotProgramData as image cards in a RecyclerView and sends a tap to a detail
 * screen chosen by the program's type code. onCreateViewHolder inflates item_program for every
 * position. onBindViewHolder sizes the image from the screen width, loads the logo through
 * Picasso, fills the texts and sets the card's click handler. The list comes from the constructor
 * or setData and is read by getItemCount and onBindViewHolder.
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

import com.squareup.picasso.Picasso;
import com.dorlenia.app.ConstantTable;
import com.dorlenia.app.R;
import com.dorlenia.app.advertiser.activity.ProgramGuanGuangDetailActivity;
import com.dorlenia.app.advertiser.activity.ProgramVideoDetailActivity;
import com.dorlenia.app.advertiser.activity.ProgramWeiboDetailActivity;
import com.dorlenia.app.advertiser.activity.ProgramWeixinDetailActivity;
import com.dorlenia.app.advertiser.bean.HotProgramData;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.ScreenUtils;
import com.dorlenia.app.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐档期的列表条目的adapter
 */
public class HomeProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Starts empty, so the one-argument constructor gives zero rows; the other constructor and
     * setData replace it, and a null list would make getItemCount throw.
     */
    private List<HotProgramData> data = new ArrayList();
    private Context context;
    private static final int TYPE_ITEM = 0;  //普通Item View
    private static final int TYPE_FOOTER = 1;  //底部FootView

    public HomeProgramAdapter(Context mContext, List ls){
        this.context = mContext;
        this.data = ls;
    }
    public HomeProgramAdapter(Context mContext){
        this.context = mContext;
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
        View view = LayoutInflater.from(context).inflate(R.layout.item_program, parent,false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ItemViewHolder){
        //获取平台屏幕宽度
            int mScreenWidth= ScreenUtils.getScreenWidth(context);
            float density = ScreenUtils.getScreenDensity(context);
            LogUtils.d("获得屏幕的像素密度是"+density);
            // The division 120/density happens in floats before the cast, and the halving is
            // integer division: a 1080-pixel screen at density 3.0 gives 1080 − 40 = 1040, then
            // 520 pixels wide.
            int mImageWidth=(int)(mScreenWidth-120/density)/2;
        //图像长宽比为3:2
            final int mImageHeight=mImageWidth*2/3;
        //设置图片广告宽度，高度（高度等比例）
            final HotProgramData programData = data.get(position);
            // A null entry leaves the recycled row with whatever image, texts and click handler it
            // last showed.
            if(programData != null){
                // 图片加载失败时忽略异常
                try {
                    // If building the request throws, the view is reset to bg_none. A failed
                    // download shows bg_none too.
                    Picasso.with(context).load(programData.getLogourl()).placeholder(R.drawable.bg_none).error(R.drawable.bg_none).resize(mImageWidth, mImageHeight).centerCrop().into(((ItemViewHolder)holder).mIvVideo);
                }catch(Exception ex){
                    // Cancelling any pending Picasso request for this ImageView keeps an earlier
                    // load for a recycled row from later replacing the fallback image.
                    Picasso.with(context).cancelRequest(((ItemViewHolder)holder).mIvVideo);
                    ((ItemViewHolder)holder).mIvVideo.setImageResource(R.drawable.bg_none);
                }
                // Only the height is changed, so the view matches the 3:2 image; for the 520-pixel
                // width above that is 520*2/3 = 346 pixels.
                ViewGroup.LayoutParams mParams=((ItemViewHolder)holder).mIvVideo.getLayoutParams();
                mParams.height=mImageHeight;
                ((ItemViewHolder)holder).mIvVideo.setLayoutParams(mParams);
                ((ItemViewHolder)holder).cv_program.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type code picks the activity; any code other than 34 to 37 shows a
                        // toast and returns before startActivity, so no screen opens.
                        Intent intent = new Intent();
//                跳转到各自对应的详情页面
                        if(programData.getProgLeiXing() == 34){
                            intent.setClass(context, ProgramVideoDetailActivity.class);
                        } else if (programData.getProgLeiXing() == 35){
                            intent.setClass(context, ProgramWeixinDetailActivity.class);
                        } else if (programData.getProgLeiXing() == 36){
                            intent.setClass(context, ProgramWeiboDetailActivity.class);
                        } else if (programData.getProgLeiXing() == 37){
                            intent.setClass(context, ProgramGuanGuangDetailActivity.class);
                        } else {
                            ToastUtil.showMessage(context, "当前类别不识别");
                            return;
                        }
                        // All four detail screens receive the program id under the same key,
                        // videoId.
                        intent.putExtra("videoId", programData.getProgId());
                        context.startActivity(intent);
                    }
                });

                ((ItemViewHolder)holder).tv_title.setText(programData.getProgName() == null?"":programData.getProgName());
                ((ItemViewHolder)holder).tv_price.setText(programData.getMinPay()+"元/期");
                // A new ConstantTable is made on every bind; its getConstant result for the type
                // code becomes the label text.
                ConstantTable constantTable = new ConstantTable();
                ((ItemViewHolder)holder).tv_item_type.setText(constantTable.getConstant(programData.getProgLeiXing()));
                ((ItemViewHolder)holder).tv_play_num.setText("最新播放量："+programData.getLatestshow());
                ((ItemViewHolder)holder).tv_type.setText(programData.getCpChannel()==null?"":programData.getCpChannel());
            }
        }
    }



//   返回item count
    @Override
    public int getItemCount() {
        // Both branches give data.size(), so an empty list yields no rows and no extra footer row.
        return data.size() == 0 ? 0 : data.size();
    }
//  返回 item type
    @Override
    public int getItemViewType(int position) {
        // Every position uses the same type, so onCreateViewHolder never needs to look at
        // viewType.
        return TYPE_ITEM;
    }

    /**
     * 初始化数据
     * @param data
     */
    public void setData(List<HotProgramData> data) {
        // Only the reference is swapped and no change notification is sent here, so the caller
        // triggers a redraw through RecyclerView's notify methods.
        this.data = data;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        //        butterknife
        @Bind(R.id.iv_img)
        ImageView mIvVideo;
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
