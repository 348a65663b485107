/*
 * Binds a list of message entries to list rows, showing the sender's avatar, name, time and a text
 * line chosen by the entry's type. getView reads the entry into a field, reuses or builds a holder
 * whose fields xUtils injection fills, then binds the row. Avatars go through a Volley ImageLoader
 * whose listener, made by getImageListener, paints a bitmap only while the view's tag still equals
 * the requested URL. The Volley request queue is static, built from the application context, and
 * created once for all instances.
 */
package com.dorlenia.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.dorlenia.app.R;
import com.dorlenia.app.bean.MessageInfo;
import com.dorlenia.app.utils.BitmapCache;
import com.dorlenia.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

    private ImageLoader volleyImageLoader = null;
    List<MessageInfo> forumInfos = new ArrayList<MessageInfo>();
    /**
     * Entry bound by the latest getView call; it is overwritten on every call, so it only means
     * something during that call.
     */
    private MessageInfo forumImageInfo;
    private Context mContext;
    private RequestQueue requestQueue;
    /**
     * Created by the first two-argument construction and then reused by every later MessageAdapter
     * instance for the life of the process.
     */
    private static RequestQueue sharedRequestQueue;

    public MessageAdapter() {
    }

    /**
     * All adapters share one Volley queue, but each builds a new BitmapCache, so avatars loaded
     * here are not shared with other adapters.
     */
    public MessageAdapter(List<MessageInfo> forumInfos, Context context) {
        this.forumInfos = forumInfos;
        mContext = context;
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue = sharedRequestQueue;
        volleyImageLoader = new ImageLoader(requestQueue, new BitmapCache());

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows rather than failing.
        return forumInfos == null ? 0 : forumInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return forumInfos .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        forumImageInfo = forumInfos.get(position);

        // A null entry skips all binding and returns convertView as it was passed in, or an
        // empty view when none was passed.
        if (forumImageInfo != null) {
            ViewHodlerNull mHodler = null;
            // When no view is passed, or the passed one is not a TextView, a fresh row is inflated
            // and its holder stored as its tag; otherwise the holder is read back from the tag.
            if (convertView == null || !(convertView instanceof TextView)) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.mymessage_replay_item, null);
                mHodler = new ViewHodlerNull(view);// 将视图持有者保存到converView当中
            } else {
                mHodler = (ViewHodlerNull) convertView.getTag();// 取出ViewHolder
            }

            //消息未读 底色不同
            if (forumImageInfo.getStatus().equals("N")) {
                mHodler.ll_list.setBackgroundColor(0xfff5f7fa);
            }

                //先设置图片的Tag，然后在图片加载好之后判断Tag是否一致，一致才显示。防止图片加载导致的乱序现象
            if (!TextUtils.isEmpty(forumImageInfo.getProfile_image_url())) {
                mHodler.iv_icon_image.setTag(forumImageInfo.getProfile_image_url());
                // The same drawable serves as the placeholder and the error image.
                ImageListener listener = getImageListener(mHodler.iv_icon_image, R.drawable.def_bg_headinmage,
                        R.drawable.def_bg_headinmage, forumImageInfo.getProfile_image_url());
                volleyImageLoader.get(forumImageInfo.getProfile_image_url(), listener);
            }

            mHodler.tv_name.setText(forumImageInfo.getUsername());      //设置名称
            //设置动作
            String type =forumImageInfo.getType();
            String message1="";
            if (type .equals("reply")){
                // Empty content marks a comment on the user's article, and any other content marks
                // a reply to the user's comment; e.g. content "" gives the article label.
                if (forumImageInfo.getContent().length() < 1) {
                    message1="评论我的文章:  ";
                }else{
                    message1="回复我的评论: ";
                }
                String  reContent =forumImageInfo.getReply_content();
                mHodler.tv_message_content1.setText(reContent);

            } else if(type .equals("score")) {
                mHodler.tv_message_content1.setText("谢谢分享，打赏1分！");
                message1="打赏了我的文章:  ";
            } else if(type .equals("collect")) {
                mHodler.tv_message_content1.setText( "写的不错，收藏一下！");
                message1="收藏了我的文章:  ";
            } else if(type .equals("pubtest")) {
                // For submissions the user type picks the text: "landlord" means the submission
                // passed review, and any other value means it was received.
                if ( forumImageInfo.getUser_type().equals("landlord")){
                    mHodler.tv_message_content1.setText("您的投稿已经通过审核，感谢分享！");
                }else{
                    mHodler.tv_message_content1.setText("已经收到您的投稿，我们会尽快审核。");
                }

            } else if(type .equals("great")) {
                mHodler.tv_message_content1.setText("文章不错,已经加精,再接再厉！");
                message1="来自我的测评:  ";
            } else if(type .equals("sign_up")) {
                mHodler.tv_message_content1.setText("恭喜您，获得众测活动的体验资格！");
                message1="来自众测活动:  ";
            } else if(type .equals("assist")){
                mHodler.tv_message_content1.setText("");
                message1="赞了我的文章:  ";
            }
            // Html.fromHtml renders the label in #858585 and the message in #575d6a in one
            // TextView; e.g. type "collect" with message "abc" shows the collect label in grey
            // followed by "abc" in the darker colour.
            mHodler.tv_message_content2 .setText(Html.fromHtml("<font color='#858585'>"+message1+"</font>"+"<font color='#575d6a'>"+ forumImageInfo.getMessage()+"</font>"));       //设置介绍
            mHodler.message_time.setText(forumImageInfo.getCreated_at());
            // Returns the holder's root view, which is either the reused row or the newly inflated
            // one.
            convertView =mHodler.convertView;
        } else if (convertView == null) {
            convertView = new View(mContext);
        }
        return convertView;
    }

    // 一个私有类，内部封装了需要的各种UI的显示的widget（做到视图的重用）
    private class ViewHodlerNull {

        @ViewInject(R.id.mymessage_rep_icon_image)
        CircleImageView iv_icon_image; // 用户的icon
        @ViewInject(R.id.mymessage_rep_nickname)
        TextView tv_name;       //用户名称
        @ViewInject(R.id.mymessage_rep_content1)
        TextView tv_message_content1;    //消息内容
        @ViewInject(R.id.mymessage_rep_content2)
        TextView tv_message_content2;    //消息内容
        @ViewInject(R.id.mymessage_rep_time)
        TextView message_time;   //时间
        @ViewInject(R.id.ll_list)
        RelativeLayout ll_list;
        View convertView;

        /**
         * Injection fills the annotated fields from the row, and storing the holder as the row's
         * tag lets getView fetch it back when the row is recycled.
         */
        public ViewHodlerNull(View convertView) {
            this.convertView = convertView;
            ViewUtils.inject(this, convertView);
            convertView.setTag(this);
        }
    }

    /**
     * 设置图片加载类，加上对应的View的可变性
     *
     * @param view
     * @param defaultImageResId
     * @param errorImageResId
     * @return
     */
    public static ImageListener getImageListener(final ImageView view, final int defaultImageResId, final int errorImageResId, final String url) {
        // Builds a listener tied to one ImageView and URL. An error sets the error image if its id
        // is nonzero. A response with a bitmap is drawn only when the view's trimmed tag still
        // equals url, so a row reused for another entry keeps its new avatar. A response without a
        // bitmap, which ImageLoader delivers at once while the image is still loading, shows the
        // default image if its id is nonzero.
        return new ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                if (response.getBitmap() != null) {         //设置图片
                    String urlTag = (String) view.getTag();
                    if (urlTag != null && urlTag.trim().equals(url)) {
                        view.setImageBitmap(response.getBitmap());
                    }
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }
        };
    }

}
