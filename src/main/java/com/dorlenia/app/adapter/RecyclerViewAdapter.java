/*
 * Feeds a RecyclerView home list with four kinds of rows: one header at position 0, a footer at
 * the last position, and between them date rows and daily item rows taken from a flat list.
 * setmDataList builds that flat list from the per-day maps passed to the constructor, placing a
 * marker entry that carries the day's key before that day's items; getItemCount, getItemViewType
 * and onBindViewHolder all read it with an offset of one for the header. onCreateViewHolder
 * inflates a layout per view type, and the holders bind their views through ButterKnife.
 * onBindViewHolder then fills the header from the IndexHeadInfo (videos, ad, carousel, see-more),
 * item rows with three images, a tag and clicks, date rows with a month and day, and the footer
 * from the no-more flag. Until setmDataList runs, a non-empty data list yields only the header and
 * footer, and none of the setters notify the RecyclerView.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.activity.DeskCultureActivity;
import com.dorlenia.app.activity.IndexCorousel;
import com.dorlenia.app.dorlenia.activity.DorleniaMainActivity;
import com.dorlenia.app.activity.DorleniaFixActivity;
import com.dorlenia.app.bean.IndexDailyInfo;
import com.dorlenia.app.bean.IndexHeadInfo;
import com.dorlenia.app.utils.ImageUtils;
import com.dorlenia.app.utils.LogUtils;
import com.dorlenia.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 为RecycleView提供数据
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so constructing any adapter replaces the context for every instance; inflation,
     * image loading, analytics events and the listeners' startActivity calls all read it at the
     * moment they run.
     */
    public static Context context;
    /**
     * One map per day, matched to mDataList by index: entry i is looked up with key
     * mDataList.get(i). Held by reference, so getItemCount sees changes the caller makes to this
     * list.
     */
    private List<HashMap<String,List<IndexDailyInfo>>> data;
    //每日数据列表
    private List<IndexDailyInfo> mIndexDailyInfoList  = new ArrayList<IndexDailyInfo>();

    private  int mIndex =  0;
    /**
     * Read only by the footer bind: true hides the progress bar and shows the end text.
     */
    private  boolean mNoMore = false;

    private  List<String> mDataList = new ArrayList<String>();

    //头布局类
    private  IndexHeadInfo mIndexHeadInfo;
    /**
     * First key of the last list passed to setmDataList; a date row at position 1 whose key equals
     * it shows "今日精选" instead of a month and day.
     */
    private String mNowDate;
    /**
     * View types; in onCreateViewHolder any value other than 0, 1 or 2 gets the footer layout.
     */
    private static final int TYPE_HEADER  = 0;
    private static final int TYPE_ITEM       = 1;
    private static final int TYPE_ITEM_DATA = 2;
    private static final int TYPE_FOOTER = 3;
    /**
     * Indexed by month number minus one, so month "03" maps to index 2, MAR.
     */
    public static  List<String> MONTH_LIST = Arrays.asList("JAN","FEB","MAR","APR","MAY","JUN","JUL","AUG","SEP","OCT","NOV","DEC");
    /**
     * Stores the context in the static field and holds data and the header info by reference; the
     * flat row list stays empty until setmDataList is called.
     */
    public  RecyclerViewAdapter(Context context, List data,IndexHeadInfo mIndexHeadInfo){
        this.context = context;
        this.data = data;
        this.mIndexHeadInfo = mIndexHeadInfo;

    }

    /**
     * Replaces the header source; the header shows the new data only once it is rebound.
     */
    public void setmIndexHeadInfo(IndexHeadInfo mIndexHeadInfo) {
        this.mIndexHeadInfo = mIndexHeadInfo;
    }
    public void setNoMore( boolean  b) {
        mNoMore = b;
    }


    /**
     * 设置数据
     * @param   mDataList
     */
    public  void setmDataList( List<String>   mDataList){


        // Rebuilds the flat row list from scratch: for day i it adds a marker whose key is
        // mDataList.get(i), then all of that day's items from data.get(i). mDataList must be
        // non-empty because its first key becomes mNowDate, and data needs at least as many
        // entries as mDataList. A day whose map has no list for its key is skipped with no date
        // row, while an empty list still adds the date row. Example: keys A, B, C where B maps to
        // null, A has 2 items and C has 1 give [A, a1, a2, C, c1].
        this.mDataList = mDataList;
        mIndexDailyInfoList.clear();
        //记录当前的时间
        mNowDate  = mDataList.get(0);
        for(int i = 0; i<mDataList.size(); i++){
            String key = mDataList.get(i);
            IndexDailyInfo mIndexDailyInfo  = new IndexDailyInfo();
            // Only entries with a non-empty key render as date rows, so getItemViewType depends on
            // the day's items leaving key empty.
            mIndexDailyInfo.key = key;
            //如果数据不为空,添加数据
            if(data.get(i).get(key) != null){
                mIndexDailyInfoList.add(mIndexDailyInfo);
                mIndexDailyInfoList.addAll(data.get(i).get(key));
            }

        }



    }

    //接口回调
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
        void onItemLongClick(View view, int postion);
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Position 0 is the header and the last position the footer; any other position p reads
     * mIndexDailyInfoList.get(p - 1) and is a date row when that entry's key is non-empty
     * (TextUtils.isEmpty treats null and "" alike), otherwise an item row. With [A, a1, a2, C, c1]
     * the count is 7: 0 header, 1 date A, 2 and 3 items, 4 date C, 5 item, 6 footer.
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return TYPE_HEADER;
        }else if(position + 1 == getItemCount()){
            return TYPE_FOOTER;
        }else{
            //因为使用了hashmap 所以要判断哪个位置是ItemData
            if(!TextUtils.isEmpty(mIndexDailyInfoList.get(position - 1).key)){
                return  TYPE_ITEM_DATA;
            }else{

                return TYPE_ITEM;
            }

        }

    }

    /**
     * Inflates with parent and attachToRoot false, so RecyclerView adds the view itself while the
     * layout params still come from parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

         RecyclerView.ViewHolder holder = null;
        if(viewType == TYPE_HEADER){
            //设置layout
             View view =LayoutInflater.from(context).inflate(R.layout.header_homefragment,parent,false);
             //根据layout返回viewHolder
             holder = new HeaderViewHolder(view);

        }else if (viewType == TYPE_ITEM){
            View view =LayoutInflater.from(context).inflate(R.layout.item_homefragment,parent,false);
             holder =new ItemViewHolder(view);
        } else if (viewType == TYPE_ITEM_DATA) {
           //显示日期的item
            View view =LayoutInflater.from(context).inflate(R.layout.dataitem_homefragment,parent,false);
             holder =new ItemDataViewHolder(view);

        } else{
            // Any type not matched above, TYPE_FOOTER included, gets the footer layout, so holder
            // is never returned null.
            View view =LayoutInflater.from(context).inflate(R.layout.footer_homefragment,parent,false);
             holder =new FootViewHolder(view);
        }


        return holder;
    }

    /**
     * Dispatches on the holder's class rather than on the view type; all sizes below derive from
     * the screen width returned by ScreenUtils.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,  int position) {


        int mScreenWidth = ScreenUtils.getScreenWidth(context);
        if(holder instanceof   HeaderViewHolder){
            //动态条目的宽高,和广告位的图片的宽高需要动态计算一下
            int mImageWidth  =   (mScreenWidth - 120) / 2 ;
            // Example with a screen width of 1080: (1080 - 120) / 2 = 480 wide and 480 * 2 / 3 =
            // 320 high, a 3:2 frame for each video cover.
            int mImageHeight  =  ((mScreenWidth - 120) / 2 * 2) / 3;

           //如果头布局的数据为空的时候是空指针异常，不设置头布局的数据
            try{
                // Only the chain mIndexHeadInfo.message.video is guarded; a null header or message
                // ends the header bind here and leaves its views as they were last bound.
                List<IndexHeadInfo.VideoInfo> video = mIndexHeadInfo.message.video;

            }catch (Exception  e){
                return;
            }

            List<IndexHeadInfo.VideoInfo> mListVideo = mIndexHeadInfo.message.video;


            // The four video slots are filled only for a non-empty list; each slot reads its
            // duration and title outside any try, so entries 0 through 3 must exist.
            if(mListVideo != null && mListVideo.size()  != 0){
                if(mListVideo != null){
                    // If the cover does not parse as an integer or the URL build throws, the path
                    // keeps its initial string and Picasso is still asked to load it, with bg_none
                    // set as placeholder and error image.
                    String mCoverPath = "111";
                    try{
                        mCoverPath = ImageUtils.getImageUrl(Integer.parseInt( mListVideo.get(0).cover), "", mImageWidth, mImageHeight, "20");
                    }catch (Exception  e){

                    }
                    LogUtils.d(mCoverPath);
                    //第一个视频图片等比缩放,及高度的设置 动态加载
                    Picasso.with(context)
                            .load(mCoverPath)
                            .placeholder(R.drawable.bg_none)
                            .error(R.drawable.bg_none)
                            .resize(mImageWidth,mImageHeight)
                            .centerCrop()
                            .into(((HeaderViewHolder)holder).mIvVideo1);
                    // The view height is set to the computed image height, 320 at width 1080, so
                    // the slot matches the resized bitmap; the width is left to the layout.
                    ViewGroup.LayoutParams mParams =  ((HeaderViewHolder)holder).mIvVideo1.getLayoutParams();
                    mParams.height = mImageHeight;
                    ((HeaderViewHolder)holder).mIvVideo1.setLayoutParams(mParams);
                    ((HeaderViewHolder)holder).mTvVideo1.setText(mListVideo.get(0).duration);
                    ((HeaderViewHolder)holder).mTvVideoTitle1.setText(mListVideo.get(0).title);
                    String mCoverPath1 = "111";
                    try{
                        mCoverPath1 = ImageUtils.getImageUrl(Integer.parseInt( mListVideo.get(1).cover), "", mImageWidth, mImageHeight, "20");
                        LogUtils.d(mCoverPath1);
                    }catch (Exception  e){
                        mCoverPath1 = "111";
                    }
                    //第二个视频图片等比缩放 及高度的设置 动态加载
                    Picasso.with(context)
                            .load(mCoverPath1)
                            .placeholder(R.drawable.bg_none)
                            .error(R.drawable.bg_none)
                            .resize(mImageWidth,mImageHeight)
                            .centerCrop()
                            .into(((HeaderViewHolder)holder).mIvVideo2);
                    ViewGroup.LayoutParams mParams1 =  ((HeaderViewHolder)holder).mIvVideo2.getLayoutParams();
                    mParams1.height = mImageHeight;
                    ((HeaderViewHolder)holder).mIvVideo2.setLayoutParams(mParams1);
                    ((HeaderViewHolder)holder).mTvVideo2.setText(mListVideo.get(1).duration);
                    ((HeaderViewHolder)holder).mTvVideoTitle2.setText(mListVideo.get(1).title);

                    String mCoverPath2 = "111";
                    try{
                        mCoverPath2 = ImageUtils.getImageUrl(Integer.parseInt( mListVideo.get(2).cover), "", mImageWidth, mImageHeight, "20");
                    }catch (Exception  e){
                    }
                    //第三个视频图片等比缩放 及高度的设置 动态加载
                    Picasso.with(context)
                            .load(mCoverPath2)
                            .placeholder(R.drawable.bg_none)
                            .error(R.drawable.bg_none)
                            .resize(mImageWidth,mImageHeight)
                            .centerCrop()
                            .into(((HeaderViewHolder)holder).mIvVideo3);
                    ViewGroup.LayoutParams mParams2 =  ((HeaderViewHolder)holder).mIvVideo3.getLayoutParams();
                    mParams2.height = mImageHeight;
                    ((HeaderViewHolder)holder).mIvVideo3.setLayoutParams(mParams2);
                    ((HeaderViewHolder)holder).mTvVideo3.setText(mListVideo.get(2).duration);
                    ((HeaderViewHolder)holder).mTvVideoTitle3.setText(mListVideo.get(2).title);
                    String mCoverPath3 = "111";
                    try{
                        mCoverPath3 = ImageUtils.getImageUrl(Integer.parseInt( mListVideo.get(3).cover), "", mImageWidth, mImageHeight, "20");
                    }catch (Exception  e){
                    }
                    //第四个视频图片等比缩放 及高度的设置 动态加载
                    Picasso.with(context)
                            .load(mCoverPath3)
                            .placeholder(R.drawable.bg_none)
                            .error(R.drawable.bg_none)
                            .resize(mImageWidth,mImageHeight)
                            .centerCrop()
                            .into(((HeaderViewHolder)holder).mIvVideo4);
                    ViewGroup.LayoutParams mParams3 =  ((HeaderViewHolder)holder).mIvVideo4.getLayoutParams();
                    mParams3.height = mImageHeight;
                    ((HeaderViewHolder)holder).mIvVideo4.setLayoutParams(mParams3);
                    ((HeaderViewHolder)holder).mTvVideo4.setText(mListVideo.get(3).duration);
                    ((HeaderViewHolder)holder).mTvVideoTitle4.setText(mListVideo.get(3).title);
                }
            }


            // Read directly; the size check further down needs this list to be non-null. Only its
            // first entry is used, for the ad image and its click.
            final List<IndexHeadInfo.TopicBanner> mListTopicBanner = mIndexHeadInfo.message.topic_banner;

            String mAdsImagePath  = "111";
            try{
                 // Requests a cover at half the screen width by an eighth of it, 540 by 135 at
                 // width 1080, matching the resize below, while the view itself is made a quarter
                 // of the width tall, 270.
                 mAdsImagePath = ImageUtils.getImageUrl(Integer.parseInt( mListTopicBanner.get(0).cover), "", mScreenWidth / 2, mScreenWidth / 8,"20");
                LogUtils.d("mAdsImagePath111" + mAdsImagePath);
            }catch (Exception  e){
                mAdsImagePath = "111";
            }
            // centerCrop scales and crops the decoded image to exactly the resize target, so the
            // ad keeps its proportions inside 540 by 135.
            Picasso.with(context)
                    .load(mAdsImagePath)
                    .placeholder(R.drawable.bg_none)
                    .error(R.drawable.bg_none)
                    .resize(mScreenWidth / 2, mScreenWidth /4 / 2)
                    .centerCrop()
                    .into(((HeaderViewHolder)holder).mIvAds);
            ViewGroup.LayoutParams mParamsAds =  ((HeaderViewHolder)holder).mIvAds.getLayoutParams();
            mParamsAds.height = mScreenWidth / 4;
            ((HeaderViewHolder)holder).mIvAds.setLayoutParams(mParamsAds);
            // The carousel list belongs to mIndexHeadInfo and is padded in place, so the padding
            // persists across binds.
            final List<IndexHeadInfo.Banner>  mListBanner = mIndexHeadInfo.message.banner;


            //轮播图图片太少时复制列表凑数
            if(mListBanner != null && mListBanner.size() !=0){

                // A single banner doubles to 2 and then, through the next check, to 4; two banners
                // become 4; three or more are kept. A list already padded to 4 is left alone on
                // later binds.
                if(mListBanner.size() == 1){
                    mListBanner.addAll(mListBanner);
                }

                if(mListBanner.size() == 2){
                    mListBanner.addAll(mListBanner);
                }


                // New ImageViews are inflated on each header bind, one per banner entry, and
                // handed to the banner view; view i shows banner entry i.
                List<ImageView> mAccordionViews = getViews(mListBanner.size());
                ((HeaderViewHolder)holder).mBanner.setViews(mAccordionViews);


                for( int i = 0; i<mListBanner.size(); i++){

                    // index and bean are captured as finals so each listener keeps its own slot
                    // number and banner entry.
                    final int index  = i;

                    final  IndexHeadInfo.Banner bean = mListBanner.get(index);


                    //轮播图图片等比缩放,及高度的设置 动态加载
                    String mCoverPath = "111";
                    try{
                          // At width 1080 the carousel image is 1080 by 1080 * 315 / 621 = 547,
                          // the same ratio used for the banner view's height further down.
                          mCoverPath = ImageUtils.getImageUrl(Integer.parseInt( mListBanner.get(i).cover), "", mScreenWidth, mScreenWidth *315/621, "20");
                    }catch (Exception  e){
                    }
                    Picasso.with(context)
                               .load(mCoverPath)
                               .placeholder(R.drawable.bg_none)
                               .error(R.drawable.bg_none)
                               .resize(mScreenWidth, mScreenWidth *315/621)
                               .centerCrop()
                               .into(mAccordionViews.get(i));
                    mAccordionViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Event names are numbered from 1; a single banner padded to four
                            // copies logs indexCarouselClick1 through indexCarouselClick4
                            // depending on which copy was tapped.
                            int indexA = index  + 1;

                            MobclickAgent.onEvent(context,  "indexCarouselClick" + indexA);
                            // When both ids are "0", the wap page opens in DorleniaFixActivity. When
                            // only video_id is "0", the post opens in IndexCorousel. A non-zero
                            // video_id only logs the event.
                            if(bean.video_id.equals("0") && bean.post_id.equals("0")){

                                Intent intent  = new Intent(context, DorleniaFixActivity.class);
                                intent.putExtra("key_url", bean.wap);

                                context.startActivity(intent);

                            }else if(bean.video_id.equals("0")){
                                Intent intent  = new Intent(context, IndexCorousel.class);
                                intent.putExtra("key_url", bean.post_id);
                                intent.putExtra("title",bean.title);

                                context.startActivity(intent);
                            }
                        }
                    });

                }
            }

            // Only the first topic banner gets a handler, attached to the ad image; it routes on
            // video_id and post_id like the carousel, logging home_banner_click instead.
            if(mListTopicBanner.size() != 0){
                final IndexHeadInfo.TopicBanner mTopicBanner = mListTopicBanner.get(0);

                ((HeaderViewHolder)holder).mIvAds.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(context, "home_banner_click");
                        if( mTopicBanner.video_id.equals("0") && mTopicBanner.post_id.equals("0")){
                            Intent intent  = new Intent(context, DorleniaFixActivity.class);
                            intent.putExtra("key_url", mTopicBanner.wap);
                            context.startActivity(intent);
                        }else if( mTopicBanner.video_id.equals("0")){

                            Intent intent  = new Intent(context, IndexCorousel.class);
                            intent.putExtra("key_url", mTopicBanner.post_id);
                            intent.putExtra("title",mTopicBanner.title);

                             context.startActivity(intent);


                        }
                    }
                });
            }

            //视频的点击事件
            ((HeaderViewHolder)holder).mIvVideo1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ((HeaderViewHolder)holder).mIvVideo2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second to fourth video images only log a numbered analytics event when
                    // tapped.
                    MobclickAgent.onEvent(context,"home_video_click2");
                }
            });

            ((HeaderViewHolder)holder).mIvVideo3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context,"home_video_click3");
                }
            });

            ((HeaderViewHolder)holder).mIvVideo4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context,"home_video_click4");
                }
            });


            // Sets the banner height to the carousel image ratio, 547 at width 1080; the width
            // stays as laid out.
            ViewGroup.LayoutParams mParamsBanner =  ((HeaderViewHolder)holder).mBanner.getLayoutParams();
            mParamsBanner.height = mScreenWidth * 315 /621;
            ((HeaderViewHolder)holder).mBanner.setLayoutParams(mParamsBanner);

            ((HeaderViewHolder)holder).mTvSeemore.setOnClickListener(new View.OnClickListener() {
                // Switches the main screen's tab by checking the second child of its radio group;
                // this depends on DorleniaMainActivity.instance being set and that child being a
                // RadioButton.
                @Override
                public void onClick(View v) {
                    //选中主页面底部的第二个标签
                    RadioButton view =   (RadioButton) DorleniaMainActivity.instance.rg_fragment.getChildAt(1);
                    view.setChecked(true);
                }
            });

        }else if(holder instanceof   ItemViewHolder){
            //设置数据
            int mImageWidth  =   (mScreenWidth - 40) * 390 / 680;
            // At width 1080 the big image is 1040 * 390 / 680 = 596 wide and 596 * 330 / 390 = 504
            // high, and the two small ones are 1040 * 288 / 680 = 440 by 440 * 164 / 288 = 250.
            // The row layout takes the big image's height, 504.
            int mImageHight  =   mImageWidth * 330 / 390;
            int mImageWidth1  =  (mScreenWidth - 40) * 288 / 680  ;
            int mImageHight1 =  mImageWidth1 * 164 / 288 ;

             // Position is copied for the tag listener, which reads the list again at click time,
             // whereas the row listener captures the entry itself at bind time. The entry at
             // position - 1 needs at least three covers that parse as integers and at least one
             // tag; nothing in this branch catches a failure.
             final int mTagPosition = position;


//                 item 第一张图片
                String  mIvPath0 = ImageUtils.getImageUrl(Integer.parseInt(mIndexDailyInfoList.get(position - 1).cover.get(0)), "", mImageWidth,  mImageHight , "20");

//                 item 第二张图片
                String mIvPath1  = ImageUtils.getImageUrl(Integer.parseInt(mIndexDailyInfoList.get(position - 1).cover.get(1)), "", mImageWidth1, mImageHight1, "20");
//                 item 第三张图片
                String  mIvPath2 = ImageUtils.getImageUrl(Integer.parseInt( mIndexDailyInfoList.get(position - 1).cover.get(2)), "", mImageWidth1, mImageHight1, "20");
                //第一图片的设置
                Picasso.with(context)
                        .load(mIvPath0)
                        .placeholder(R.drawable.bg_none)
                        .error(R.drawable.bg_none)
                        .resize(mImageWidth, mImageHight)
                        .centerCrop()
                        .into(((ItemViewHolder)holder).mIv1);
                //item第二个图片等比缩放
                Picasso.with(context)
                        .load(mIvPath1)
                        .placeholder(R.drawable.bg_none)
                        .error(R.drawable.bg_none)
                        .resize(mImageWidth1, mImageHight1)
                        .centerCrop()
                        .into(((ItemViewHolder)holder).mIv2);

                //item第三个图片等比缩放
                Picasso.with(context)
                        .load(mIvPath2)
                        .placeholder(R.drawable.bg_none)
                        .error(R.drawable.bg_none)
                        .resize(mImageWidth1, mImageHight1)
                        .centerCrop()
                        .into(((ItemViewHolder)holder).mIv3);
                //================加载数据============================
                //设置LinearLayoutparams 的值
                ViewGroup.LayoutParams mParams =  ((ItemViewHolder)holder).mLayout.getLayoutParams();
                //设置数据
                mParams.height = mImageHight;
                //title的数据
                ((ItemViewHolder)holder).mTvTitle.setText(mIndexDailyInfoList.get(position - 1).title);
                //tag的数据


                ((ItemViewHolder)holder).mTvTag.setText(mIndexDailyInfoList.get(position - 1).tags.get(0).name);
                //重新设置layout


                ((ItemViewHolder)holder).mLayout.setLayoutParams(mParams);
                //view的数据
                ((ItemViewHolder)holder).mTvNumView.setText(mIndexDailyInfoList.get(position - 1).views_total);
                //设置标签的背景颜色,根据传递过来的数据来

                if(!mIndexDailyInfoList.get(position - 1).tags.get(0).name.contains("推广")){

                    // Tags containing "推广" skip this branch and get the drawable background with
                    // grey text. Otherwise the color is parsed as hex from the character after its
                    // first '#', or from the whole string if there is none: "#FF6600" gives
                    // 0xFF6600 = 16737792, and adding 0xff000000 makes it opaque, 0xFFFF6600, as
                    // long as the value has at most six hex digits.
                    String mColorJson = mIndexDailyInfoList.get(position - 1).tags.get(0).color;
                    int mStartIndex = mColorJson.indexOf("#");
                    LogUtils.d("获得的颜色"+ mColorJson.substring( mStartIndex+ 1));
                    int mIntColor = Integer.parseInt(mColorJson.substring( mStartIndex+ 1), 16);
                    LogUtils.d("获得的颜色int" + mIntColor);

                    ((ItemViewHolder)holder).mTvTag.setBackgroundColor(0xff000000 + mIntColor);
                    ((ItemViewHolder)holder).mTvTag.setTextColor(0xFFFFFFFF);
                }else{
                    ((ItemViewHolder)holder).mTvTag.setBackgroundResource(R.drawable.itemtagbackground_homefragment);
                    ((ItemViewHolder)holder).mTvTag.setTextColor(0xFFABB0BC);

                }



            // The row click opens IndexCorousel with post_id only when video_id is "0"; any other
            // video_id only logs home_daily_click.
            final IndexDailyInfo bean = mIndexDailyInfoList.get(position - 1);
                 ((ItemViewHolder)holder).mLayout.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {

                         MobclickAgent.onEvent(context,"home_daily_click");

                         if(bean.video_id.equals("0")){
                             Intent intent  = new Intent(context, IndexCorousel.class);
                             intent.putExtra("key_url", bean.post_id);
                             intent.putExtra("title",bean.title);


                             context.startActivity(intent);
                         }
                     }
                 });



                ((ItemViewHolder)holder).mTvTag.setOnClickListener(new View.OnClickListener() {
                    // Tag clicks log an event, then do nothing for a tag containing "推广", open the
                    // fixed test page in DorleniaFixActivity for one containing "众测", and
                    // otherwise open DeskCultureActivity with the tag's tag_id as ipId. The entry
                    // is re-read at mTagPosition - 1 when tapped, so it follows the list as it
                    // stands then.
                    @Override
                    public void onClick(View v) {

                        //点击标签 跳转到IP详情页面,或者是众测页面
                        MobclickAgent.onEvent(context,"home_daily_ip_click");
                        //判断如果是推广的情况,点击无效果
                        if(!mIndexDailyInfoList.get(mTagPosition -1).tags.get(0).name.contains("推广")){

                            //如果点击的是众测
                            if(mIndexDailyInfoList.get(mTagPosition -1).tags.get(0).name.contains("众测")){
                                Intent intent_desk =  new Intent(context,DorleniaFixActivity.class);
                                String url  = "http://app.example/mobile/test";
                                intent_desk.putExtra("key_url",url);
                                context.startActivity(intent_desk);
                            }else{
                                //其余情况跳转到ip详情页面
                                Intent intent_desk =  new Intent(context,DeskCultureActivity.class);
                                intent_desk.putExtra("ipId",mIndexDailyInfoList.get(mTagPosition -1).tags.get(0).tag_id );
                                context.startActivity(intent_desk);
                            }
                        }

                    }
                });

        }else if(holder instanceof   ItemDataViewHolder){

            //第一个日期项是今天时显示"今日精选"
            if(position == 1 && mIndexDailyInfoList.get(position -1).key.equals(mNowDate)){
                ((ItemDataViewHolder)holder).mTvData.setText("今日精选");

            }else{
                // The key is split on its first and last '-': the month is the text between them
                // and the day is everything after the last one. For a key ending in -03-07, month
                // "03" parses to 3, MONTH_LIST gives MAR, and the row reads "MAR   07" with three
                // spaces; the day keeps its leading zero. A key with fewer than two dashes, or a
                // month outside 1 to 12, throws.
                int mFirstGap  =  mIndexDailyInfoList.get(position-1).key.indexOf("-");
                int mLastGap   = mIndexDailyInfoList.get(position-1).key.lastIndexOf("-");

                String month = mIndexDailyInfoList.get(position-1).key.substring(mFirstGap + 1 ,mLastGap);
                String day = mIndexDailyInfoList.get(position-1).key.substring(mLastGap + 1 );
                LogUtils.d("month" + month + "day"+day);
                String monthEn = MONTH_LIST.get(Integer.parseInt(month) -1);

                ((ItemDataViewHolder)holder).mTvData.setText( monthEn +"   " + day);
            }
        }else if(holder instanceof FootViewHolder){
            // The footer state is read at bind time; after setNoMore the footer changes only once
            // it is rebound.
            if(mNoMore){
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.GONE);
                ((FootViewHolder) holder).mTvLoad.setText("-- END --");
            }else{
                ((FootViewHolder) holder).mProgressBar.setVisibility(View.VISIBLE);

                ((FootViewHolder) holder).mTvLoad.setText(R.string.loading);

            }

        }

    }
    /**
     * 创建轮播图用的ImageView
     * @return
     */
    private List<ImageView> getViews(int count) {

        // Each view is inflated with a null parent, so the layout root's XML layout params are not
        // applied, and the root must be an ImageView for the cast to succeed.
        List<ImageView> views = new ArrayList<>();


        for (int  i = 0; i < count ; i++) {
            ImageView iv = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_animindexbanner, null);
            views.add(iv);
        }
        return views;

    }


    @Override
    public int getItemCount() {
        // An empty data list yields no rows at all, not even header or footer; otherwise the flat
        // list plus header and footer, so 5 entries give 7.
        return data.size()== 0 ? 0 :  mIndexDailyInfoList.size() + 2;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.header_homefragment_banner)
        BGABanner mBanner;
        //四个视频图片
        @Bind(R.id.header_homefragment_cardview_video1_iv)
        ImageView mIvVideo1;

        @Bind(R.id.header_homefragment_cardview_video2_iv)
        ImageView mIvVideo2;

        @Bind(R.id.header_homefragment_cardview_video3_iv)
        ImageView mIvVideo3;

        @Bind(R.id.header_homefragment_cardview_video4_iv)
        ImageView mIvVideo4;

        @Bind(R.id.header_homefragment_cardview_video1_tv)
        TextView mTvVideo1;

        @Bind(R.id.header_homefragment_cardview_video2_tv)
        TextView mTvVideo2;

        @Bind(R.id.header_homefragment_cardview_video3_tv)
        TextView mTvVideo3;

        @Bind(R.id.header_homefragment_cardview_video4_tv)
        TextView mTvVideo4;

        @Bind(R.id.header_homefragment_cardview_video1_tv_title)
        TextView mTvVideoTitle1;

        @Bind(R.id.header_homefragment_cardview_video2_tv_title)
        TextView mTvVideoTitle2;

        @Bind(R.id.header_homefragment_cardview_video3_tv_title)
        TextView mTvVideoTitle3;

        @Bind(R.id.header_homefragment_cardview_video4_tv_title)
        TextView mTvVideoTitle4;



        //see more
        @Bind(R.id.header_homefragment_tv_seemore)
        TextView mTvSeemore;

        //广告位的图片
        @Bind(R.id.header_homefragment_iv_ads)
        ImageView mIvAds;




        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Daily item holder; its fields are package-private so the binder in this package can assign
     * them.
     */
    public static  class   ItemViewHolder extends  RecyclerView.ViewHolder{
        //item的相关控件，可以点击
        @Bind(R.id.item_homefragment_iv1)
        ImageView      mIv1;

        @Bind(R.id.item_homefragment_iv2)
        ImageView      mIv2;

        @Bind(R.id.item_homefragment_iv3)
        ImageView      mIv3;

        @Bind(R.id.item_homefragment_tv_tag)
        TextView       mTvTag;

        @Bind(R.id.item_homefragment_tv_title)
        TextView       mTvTitle;

        @Bind(R.id.item_homefragment_tv_view)
        TextView       mTvNumView;

        @Bind(R.id.item_homefragment_layout_iv1)
        RelativeLayout mLayoutIv1;

        @Bind(R.id.item_homefragment_layout)
        LinearLayout   mLayout;

        public  ItemViewHolder(View itemView) {
            super(itemView);
           ButterKnife.bind(this,itemView);
        }
    }


    //日期item
    public static  class   ItemDataViewHolder extends  RecyclerView.ViewHolder{


        @Bind(R.id.dataitem_homefragment_tv_data)
        TextView       mTvData;



        public  ItemDataViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }



    /**
     * Footer holder whose progress bar and status text are toggled according to mNoMore.
     */
    public static  class FootViewHolder extends  RecyclerView.ViewHolder{
        //progressbar
        @Bind(R.id.footer_homefragment_progressBar_load)
        ProgressBar mProgressBar;

        @Bind(R.id.footer_homefragment_tv_load)
        TextView  mTvLoad;


        public FootViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
}
