// Stand-in for SwipeMenuListView's SwipeMenuItem (not served by the registry): one button of a row's swipe menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private int width;
    private int titleColor;
    private int titleSize;
    private String title;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /** Width in pixels. */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    /** Title size in sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    int getWidth() {
        return width;
    }

    /**
     * In the library each button is a vertical layout that can hold an icon above its title. Here
     * it is one TextView, so only the title, colours, size and width show.
     */
    TextView createView() {
        TextView view = new TextView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setBackground(background);
        view.setText(title);
        view.setTextColor(titleColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        return view;
    }
}
