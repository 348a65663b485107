// Stand-in for the qcload player's VideoRootFrame (not served by the registry; a video player is not rebuilt): a plain FrameLayout that takes the calls and plays nothing.
package com.tencent.qcload.playersdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.qcload.playersdk.util.PlayerListener;
import com.tencent.qcload.playersdk.util.VideoInfo;

import java.util.List;

public class VideoRootFrame extends FrameLayout {

    public VideoRootFrame(Context context) {
        super(context);
    }

    public VideoRootFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(PlayerListener listener) {
    }

    public void setToggleFullScreenHandler(UiChangeInterface handler) {
    }

    public void play(List<VideoInfo> videos) {
    }

    public void play() {
    }

    public void pause() {
    }

    public void seekTo(int position) {
    }

    /** There is no full-screen toggle, so the player never is. */
    public boolean isFullScreen() {
        return false;
    }
}
