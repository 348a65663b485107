// Stand-in for the GifView library's GifView (not served by the registry): an ImageView showing the given drawable resource, without GIF frame animation.
package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {

    /** How the frames of a GIF are brought on screen. */
    public enum GifImageType {
        COVER
    }

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGifImage(int resId) {
        setImageResource(resId);
    }

    /** The drawable is shown whole at once, so every type shows the same. */
    public void setGifImageType(GifImageType type) {
    }
}
