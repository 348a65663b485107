/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so the RecyclerView never takes
 * vertical drags and the enclosing scrolling view moves instead.
 */
package com.dorlenia.app.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在滚动视图里的RecyclerView用的LinearLayoutManager：由外层滚动，自身不滚动
 */
public class SyLinearLayoutManager extends LinearLayoutManager {

    public SyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling still follows the superclass.
        return false;
    }
}
