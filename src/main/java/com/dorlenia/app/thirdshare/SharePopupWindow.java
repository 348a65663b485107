package com.dorlenia.app.thirdshare;

import android.content.Context;

/**
 * 帖子和视频详情页底部的分享窗口，与 ShareDetailPopupWindow 是同一个窗口
 */
public class SharePopupWindow extends ShareDetailPopupWindow {

    public SharePopupWindow(Context cx) {
        super(cx);
    }
}
