/*
 * Base fragment whose subclasses name their layout through getContentLayoutRes.
 */
package com.dorlenia.app.fragment;

import android.support.v4.app.Fragment;

/**
 * Fragment的基类
 */
public class BaseFragment extends Fragment {

    /**
     * 页面的布局
     */
    protected int getContentLayoutRes() {
        // 0 stands for "no layout" until a subclass overrides it.
        return 0;
    }
}
