/*
 * Plain holder pairing an app's name, icon and package name with its cache size.
 */
package com.dorlenia.app.bean;

import android.graphics.drawable.Drawable;

public class CacheInfo {

    // 应用的名字
    public String name;
    // 应用的icon
    public Drawable icon;
    // 应用的缓存大小
    public long cacheSize;
    // 当前应用的包名  
    public String packageName;

}
