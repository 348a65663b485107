// Stand-in for the qcload player's VideoInfo (not served by the registry): one source of a video.
package com.tencent.qcload.playersdk.util;

public class VideoInfo {

    public enum VideoType {
        MP4
    }

    public String description;
    public VideoType type;
    public String url;
}
