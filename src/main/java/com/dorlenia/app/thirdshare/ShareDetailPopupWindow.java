/*
 * Shows a bottom popup with a grid of share targets and sends the prepared content to the one the
 * user taps. initShareParams must run first with a non-null model, because the click paths read
 * shareParams and shareModels. showShareWindow builds the content and wires the grid to
 * ShareItemClickListener, which calls share and then closes the popup. share picks the target by
 * grid position, logs a start event and hands the content to ShareSDK, or for position 4 opens
 * WeiboSharedActivity instead. ShareSDK callbacks post a code to handler, which logs the matching
 * success event.
 */
package com.dorlenia.app.thirdshare;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.umeng.analytics.MobclickAgent;
import com.dorlenia.app.R;
import com.dorlenia.app.utils.PreferenceUtils;
import com.dorlenia.app.activity.WeiboSharedActivity;

import java.util.HashMap;

public   class    ShareDetailPopupWindow extends PopupWindow {
    /**
     * Public but null until showShareWindow inflates the layout and assigns it.
     */
    public Button btn_cancel;
    private Context context;
    /**
     * Set by initShareParams and null until then; positions 0 and 2 share this object directly,
     * while qq and qzone copy its fields.
     */
    Platform.ShareParams shareParams;
    /**
     * Kept for callers through the getter and setter; shortMessage is the only method here that
     * attaches it to a platform.
     */
    private PlatformActionListener platformActionListener;
    /**
     * The what codes handler switches on, one per platform whose completion logs an analytics
     * event; Weibo has none because weibo logs in its own callback.
     */
    private static final int MSG_QQ = 1;
    private static final int MSG_QQLIVE = 2;
    private static final int MSG_WEIXING = 3;
    private static final int MSG_WEIXINGPY = 4;
    /**
     * The model given to initShareParams, kept so position 4 can pass it serialized to
     * WeiboSharedActivity; null until then.
     */
    private ShareModel shareModels;
    /**
     * Share callbacks post here, so the analytics events run on the thread that created this
     * window.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            // A what value outside the four codes falls through the switch and logs nothing.
            switch (msg.what){
                case MSG_QQ:
                    MobclickAgent.onEvent(context,"videoShareToQQFriendSuccess");
                    // Every case also signs the analytics profile in with the id stored under the
                    // UserId preference, right after the event.
                    MobclickAgent.onProfileSignIn(PreferenceUtils.getString(context, "UserId"));
                    break;
                case MSG_QQLIVE:
                    MobclickAgent.onEvent(context,"videoShareToQQLiveSuccess");
                    MobclickAgent.onProfileSignIn(PreferenceUtils.getString(context, "UserId"));
                    break;
                case MSG_WEIXING:
                    MobclickAgent.onEvent(context,"videoShareToWechatFriendSuccess");
                    MobclickAgent.onProfileSignIn(PreferenceUtils.getString(context, "UserId"));
                    break;
                case MSG_WEIXINGPY:
                    MobclickAgent.onEvent(context,"videoShareTowechatLiveSuccess");
                    MobclickAgent.onProfileSignIn(PreferenceUtils.getString(context, "UserId"));
                    break;
            }
        }
    };

    /**
     * Only stores the context: the window has no content until showShareWindow runs, and tapping a
     * target works only after initShareParams.
     */
    public ShareDetailPopupWindow(Context cx) {
        context = cx;
    }

    public PlatformActionListener getPlatformActionListener() {
        return platformActionListener;
    }

    public void setPlatformActionListener(PlatformActionListener platformActionListener) {
        this.platformActionListener = platformActionListener;
    }

    /**
     * Builds and configures the content but calls no show method, so the window appears only when
     * a caller shows it afterwards.
     */
    public void showShareWindow() {

        View view = LayoutInflater.from(context).inflate(R.layout.share_layout, null);
        GridView gridView = (GridView) view.findViewById(R.id.share_gridview);
        ShareAdapter adapter = new ShareAdapter(context);
        gridView.setAdapter(adapter);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(false);
        setAnimationStyle(R.style.AnimBottom);
        // ARGB value: alpha 0x70, that is 112 of 255 or about 44% opaque, over black, giving a dim
        // translucent backdrop.
        ColorDrawable dw = new ColorDrawable(0x70000000);
        setBackgroundDrawable(dw);
        // Registered last and given this popup, so a tap can both dispatch the share and dismiss
        // the window.
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
    }

    // 第三方平台分享
    private void share(int position) {
        // The grid position must match the adapter's item order: 0 moments, 1 QZone, 2 Wechat
        // friend, 3 QQ, 4 Weibo activity; any other position does nothing here.
        if (position == 3) {
            qq();
        } else if (position == 1) {
            qzone();
        } else if(position == 4){
            // Weibo bypasses ShareSDK here; the model is marked with the "voide" difference value
            // and travels in the extras under the key "shareModels", so shareModels must be
            // non-null.
            Intent intent = new Intent(context, WeiboSharedActivity.class);
            Bundle bundle = new Bundle();
            shareModels.setDifference("voide");
            bundle.putSerializable("shareModels", shareModels);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }else if (position == 0) {
            MobclickAgent.onEvent(context,"videoShareTowechatLive");
            MobclickAgent.onProfileSignIn(PreferenceUtils.getString(context, "UserId"));
            // getPlatform(0) yields "WechatMoments"; the analytics start event is logged before
            // the share is even attempted.
            Platform plat = ShareSDK.getPlatform(context, getPlatform(position));
            plat.setPlatformActionListener(new PlatformActionListener() {
                public void onError(Platform platform, int i, Throwable throwable) {
                    // The only branch that shows the user a failure message.
                    Toast.makeText(context, "视频微信朋友圈分享失败,请检查是否登录或者安装微信客户端", Toast.LENGTH_SHORT).show();
                }
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Message message = new Message();
                    // The handler logs the moments success event for it.
                    message.what = MSG_WEIXINGPY;
                    handler.sendMessage(message);
                }
                public void onCancel(Platform platform, int i) {
                    Message message = new Message();
                    message.what = MSG_WEIXINGPY;
                    handler.sendMessage(message);
                }
            });

            // Passes the stored shareParams object itself, whereas qq and qzone each share a fresh
            // copy of its fields.
            plat.share(shareParams);
        } else if (position == 2) {
            MobclickAgent.onEvent(context,"videoShareToWechatFriend");
            MobclickAgent.onProfileSignIn(PreferenceUtils.getString(context, "UserId"));
            Platform plat = ShareSDK.getPlatform(context, getPlatform(position));
            plat.setPlatformActionListener(new PlatformActionListener() {
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Message message = new Message();
                    // The Wechat friend event.
                    message.what = MSG_WEIXING;
                    handler.sendMessage(message);
                }

                public void onCancel(Platform platform, int i) {
                    Message message = new Message();
                    message.what = MSG_WEIXING;
                    handler.sendMessage(message);
                }
            });

            // getPlatform(2) yields "Wechat", and the same stored shareParams is sent unchanged.
            plat.share(shareParams);
        }
    }

    /**
     * Copies the model's eight fields (title, titleUrl, site, siteUrl, comment, text, url,
     * imagePath) into a new ShareParams and keeps both the model and the params. A null model
     * changes nothing, so the window keeps sharing whatever an earlier call set.
     */
    public void initShareParams(ShareModel shareModel) {
        if (shareModel != null) {

         shareModels = shareModel;

            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(1);
            sp.setShareType(4);
            /**
             * 标题
             */
            sp.setTitle(shareModel.getTitle());
            /**
             * titleUrl是标题的网络链接
             */
            sp.setTitleUrl(shareModel.getTitleUrl());
            /**
             * site是分享此内容的网站名称
             */
            sp.setSite(shareModel.getSite());
            /**
             * siteUrl是分享此内容的网站地址
             */
            sp.setSiteUrl(shareModel.getSiteUrl());
            /**
             * 评论
             */
            sp.setComment(shareModel.getComment());
            /**
             * text是分享文本
             */
            sp.setText(shareModel.getText());
            /**
             * 分享链接
             */
            sp.setUrl(shareModel.getUrl());
            /**
             * imagePath分享图片的路径，这是一个本地路径
             */
            sp.setImagePath(shareModel.getImagePath());

            // Assigned only after every field is set, so readers never see a half-filled object
            // from this call.
            shareParams = sp;
        }

    }


    /**
     * Maps a grid position to a ShareSDK platform name, for example 2 to "Wechat"; any position
     * outside 0 to 4 gives the empty string. share calls it only for positions 0 and 2.
     */
    private String getPlatform(int position) {
        String platform = "";
        switch (position) {
            case 0:
                platform = "WechatMoments";
                break;
            case 1:
                platform = "QZone";
                break;
            case 2:
                platform = "Wechat";
                break;
            case 3:
                platform = "QQ";
                break;
            case 4:
                platform = "SinaWeibo";
                break;
        }
        return platform;
    }


    private class ShareItemClickListener implements AdapterView.OnItemClickListener {
        private PopupWindow pop;

        public ShareItemClickListener(PopupWindow pop) {
            this.pop = pop;
        }

        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // Position 5 keeps the popup open; every other position, 0 to 4 and any beyond 5,
            // dismisses it after share returns.
            share(position);
            // position 对应 getPlatform 中的平台
            if (position != 5) {
                pop.dismiss();
            }
        }

    }

    /**
     * Builds a fresh ShareParams from the eight fields of shareParams, so initShareParams must
     * already have set it. The start event is logged before the listener is set, and completion
     * posts MSG_QQLIVE.
     */
    private void qzone(){
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(1);
        sp.setShareType(4);
        /**
         * 标题
         */
        sp.setTitle(shareParams.getTitle());
        /**
         * titleUrl是标题的网络链接
         */
        sp.setTitleUrl(shareParams.getTitleUrl());
        /**
         * site是分享此内容的网站名称
         */
        sp.setSite(shareParams.getSite());
        /**
         * siteUrl是分享此内容的网站地址
         */
        sp.setSiteUrl(shareParams.getSiteUrl());
        /**
         * 评论
         */
        sp.setComment(shareParams.getComment());
        /**
         * text是分享文本
         */
        sp.setText(shareParams.getText());
        /**
         * 分享链接
         */
        sp.setUrl(shareParams.getUrl());
        /**
         * imagePath分享图片的路径，这是一个本地路径
         */
        sp.setImagePath(shareParams.getImagePath());

        // Looked up by the literal name, the same string getPlatform returns for position 1.
        Platform qzone = ShareSDK.getPlatform(context, "QZone");
        MobclickAgent.onEvent(context,"videoShareToQQLive");
        MobclickAgent.onProfileSignIn(PreferenceUtils.getString(context, "UserId"));
        qzone.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message message = new Message();
                // The QZone event.
                message.what = MSG_QQLIVE;
                handler.sendMessage(message);
            }

            public void onCancel(Platform platform, int i) {
                Message message = new Message();
                message.what = MSG_QQLIVE;
                handler.sendMessage(message);
            }
        });
        qzone.share(sp);
    }

    /**
     * Same field copy as qzone, sent to the "QQ" platform; a failure is only written to the debug
     * log under the tag "test", and completion posts MSG_QQ.
     */
    private void qq() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(1);
        sp.setShareType(4);
        /**
         * 标题
         */
        sp.setTitle(shareParams.getTitle());
        /**
         * titleUrl是标题的网络链接
         */
        sp.setTitleUrl(shareParams.getTitleUrl());
        /**
         * site是分享此内容的网站名称
         */
        sp.setSite(shareParams.getSite());
        /**
         * siteUrl是分享此内容的网站地址
         */
        sp.setSiteUrl(shareParams.getSiteUrl());
        /**
         * 评论
         */
        sp.setComment(shareParams.getComment());
        /**
         * text是分享文本
         */
        sp.setText(shareParams.getText());
        /**
         * 分享链接
         */
        sp.setUrl(shareParams.getUrl());
        /**
         * imagePath分享图片的路径，这是一个本地路径
         */
        sp.setImagePath(shareParams.getImagePath());
        Platform qq = ShareSDK.getPlatform(context, "QQ");
        MobclickAgent.onEvent(context,"videoShareToQQFriend");
        MobclickAgent.onProfileSignIn(PreferenceUtils.getString(context, "UserId"));
        qq.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("test", "QQ分享失败");
            }

            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Message message = new Message();
                message.what = MSG_QQ;
                handler.sendMessage(message);
            }

            public void onCancel(Platform platform, int i) {
                Message message = new Message();
                message.what = MSG_QQ;
                handler.sendMessage(message);
            }
        });
        qq.share(sp);
    }

    /**
     * Builds a text message from shareParams' text and url wrapped in a fixed sentence, with an
     * empty recipient address, and reports through platformActionListener, which stays null unless
     * setPlatformActionListener was called.
     */
    private void shortMessage() {
        Platform.ShareParams sp = new Platform.ShareParams();
        // 接收短信的号码
        sp.setAddress("");
        /**
         * text是短信内容
         */
        sp.setText(shareParams.getText() + "这是网址《" + shareParams.getUrl() + "》很给力哦！");

        Platform circle = ShareSDK.getPlatform(context,
                "ShortMessage");
        circle.setPlatformActionListener(platformActionListener);
        circle.share(sp);
    }

    /**
     * Composes the post text from title, comment and titleUrl, attaches both the network image url
     * and the local image path, and logs the start event before sharing.
     */
    private void weibo() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("推荐《" + shareParams.getTitle() + "》  "+shareParams.getComment() +
                shareParams.getTitleUrl());
        /**
         * 网络图片的路径
         */
        sp.setImageUrl(shareParams.getImageUrl());

        /**imagePath分享图片的路径，这是一个本地路径*/
        sp.setImagePath(shareParams.getImagePath());
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        MobclickAgent.onEvent(context, "videoShareToSina");
        MobclickAgent.onProfileSignIn(PreferenceUtils.getString(context, "UserId"));
        weibo.SSOSetting(true);
        weibo.setPlatformActionListener(new PlatformActionListener() {
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.d("test", "微博分享失败");
            }

            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.d("test", "微博分享成功");
                // Unlike the other platforms, the success event is logged right in the callback
                // instead of through handler.
                MobclickAgent.onEvent(context,"videoShareToSinaSuccess");
                MobclickAgent.onProfileSignIn(PreferenceUtils.getString(context, "UserId"));
            }

            public void onCancel(Platform platform, int i) {
                Log.d("test", "微博分享0000");
            }
        });
        weibo.share(sp);
    }

}
