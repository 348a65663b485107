// Stand-in for ShareSDK's SinaWeibo platform (not served by the registry): only its name, by which ShareSDK.getPlatform looks it up.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
