/*
 * Downloads an image synchronously over HttpURLConnection and decodes it with BitmapFactory. It
 * returns a non-null Bitmap or throws IOException, and it disconnects in every case.
 */
package com.dorlenia.app.richText.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 编辑器用的图片工具
 */
public class ImageUtils {

    /**
     * 下载网络图片（在子线程调用）
     */
    public static Bitmap returnBitMap(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            InputStream is = conn.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            // decodeStream returns null when the bytes are not a decodable image. That case
            // becomes an IOException so callers never get null back.
            if (bitmap == null) {
                throw new IOException("不是图片：" + url);
            }
            return bitmap;
        } finally {
            conn.disconnect();
        }
    }
}
