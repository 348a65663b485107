/*
 * Writes a Bitmap as a JPEG file into a folder under external storage, creating the folder when
 * needed, and returns the file's absolute path. Any failure surfaces as an IOException.
 */
package com.dorlenia.app.richText.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把编辑器里的图片存到SD卡
 */
public class SDCardUtil {

    private static final String PICTURE_DIR = "dorlenia/richText";

    /**
     * 以JPEG保存，返回文件路径
     */
    public static String saveToSdCard(Bitmap bitmap) throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), PICTURE_DIR);
        // mkdirs runs only when the folder is missing, so an existing folder is not mistaken for a
        // failure.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        // The file is named after the current time in milliseconds.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            // JPEG at quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            // The finally block closes the stream even when compress throws.
            out.close();
        }
        return file.getAbsolutePath();
    }
}
