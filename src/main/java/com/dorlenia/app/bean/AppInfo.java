/*
 * Keeps one app-wide instance holding the app version and channel strings; getInstance creates it
 * lazily and the setters fill it.
 */
package com.dorlenia.app.bean;

import com.dorlenia.app.utils.UIUtils;

/*****************
 * app相关信息的javabean
 *******************/
public class AppInfo {
    /**
     * Volatile, so a thread whose null test in getInstance sees a non-null value also sees a fully
     * built object.
     */
    static volatile AppInfo appInfo;
    private String appVersion;
    private String channel;

    private AppInfo() {

    }
    public static AppInfo getInstance(){
        if(appInfo==null){
            // Locks on whatever UIUtils.getContext() returns. The inner null check then stops a
            // second instance when two threads that both saw null lock the same object.
            synchronized (UIUtils.getContext()){
                if(appInfo==null){
                    appInfo = new AppInfo();
                }
            }
        }
        return appInfo;
    }
    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getChanel() {
        return channel;
    }

    public void setChanel(String channel) {
        this.channel = channel;
    }
}
