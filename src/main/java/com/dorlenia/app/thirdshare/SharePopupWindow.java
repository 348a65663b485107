/*
 * Extends ShareDetailPopupWindow and reuses its panel, but installs its own grid click handler. A
 * tapped position is looked up in PLATFORMS. SinaWeibo opens WeiboSharedActivity with the stored
 * ShareModel; every other platform shares shareParams through ShareSDK, with results going to
 * getPlatformActionListener(). initShareParams must run before a tap so the model is there.
 */
package com.dorlenia.app.thirdshare;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.dorlenia.app.R;
import com.dorlenia.app.activity.WeiboSharedActivity;

/**
 * 分享窗口：与视频详情的分享窗口同一面板，但分享结果交给调用者设置的PlatformActionListener；
 * 微博分享进入WeiboSharedActivity，标记为讨论（topic）
 */
public class SharePopupWindow extends ShareDetailPopupWindow {

    /**
     * Indexed by grid position, in the same order as the labels from R.array.share_platforms. A
     * position past index 4 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] PLATFORMS = {"WechatMoments", "QZone", "Wechat", "QQ", "SinaWeibo"};

    private Context context;
    private ShareModel shareModel;

    public SharePopupWindow(Context cx) {
        super(cx);
        context = cx;
    }

    @Override
    public void initShareParams(ShareModel shareModel) {
        super.initShareParams(shareModel);
        // A null argument leaves any previously stored model in place.
        if (shareModel != null) {
            this.shareModel = shareModel;
        }
    }

    @Override
    public void showShareWindow() {
        super.showShareWindow();
        // The listener is set after super.showShareWindow(), replacing any listener the parent may
        // have set on the same grid.
        GridView gridView = (GridView) getContentView().findViewById(R.id.share_gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                share(position);
                // The window is dismissed right after the share is started, whichever branch ran.
                dismiss();
            }
        });
    }

    private void share(int position) {
        if (PLATFORMS[position].equals("SinaWeibo")) {
            // Mutates the caller's model before it is serialized into the Intent under
            // "shareModels".
            shareModel.setDifference("topic");
            Intent intent = new Intent(context, WeiboSharedActivity.class);
            intent.putExtra("shareModels", shareModel);
            context.startActivity(intent);
        } else {
            Platform plat = ShareSDK.getPlatform(context, PLATFORMS[position]);
            // The listener comes from getPlatformActionListener(), and shareParams is the field
            // filled by the parent's initShareParams.
            plat.setPlatformActionListener(getPlatformActionListener());
            plat.share(shareParams);
        }
    }
}
