/*
 * Helpers for getting an image from the user. They show the picker and draft popups at the bottom
 * of the screen, and launch camera (request code 3), gallery (4) or crop intents (5, or the
 * caller's code). Results come back through the Activity's onActivityResult. Other helpers save
 * bitmaps as JPEG files, decode a file Uri, map a file to a MediaStore Uri, and read EXIF
 * rotation. getPhotopath names every new file, and startPhotoZoom relies on getImageContentUri.
 */
package com.dorlenia.app.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;

import com.dorlenia.app.activity.SelectPhotoPopupWindow;
import com.dorlenia.app.view.DraftPopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 拍照、相册选图、裁剪和保存图片
 * 请求码：3 拍照，4 相册，5 裁剪后返回图片
 */
public class PhotoUtilChange {

    /**
     * 底部弹出选择图片的窗口
     */
    public static SelectPhotoPopupWindow getPicPopupWindow(Context context, View.OnClickListener listener, View parent) {
        SelectPhotoPopupWindow popupWindow = new SelectPhotoPopupWindow(context, listener);
        // Shown at the bottom centre of the window that contains parent, with no offset.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popupWindow;
    }

    /**
     * 底部弹出草稿窗口
     */
    public static DraftPopupWindow getDraftWindow(Context context, View.OnClickListener listener, View parent) {
        DraftPopupWindow popupWindow = new DraftPopupWindow(context, listener);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return popupWindow;
    }

    /**
     * 新照片的保存路径
     */
    public static String getPhotopath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "dorlenia");
        dir.mkdirs();
        // A new name from the current time in milliseconds on each call.
        return new File(dir, System.currentTimeMillis() + ".jpg").getPath();
    }

    /**
     * 拍照，照片存到imgPath
     */
    public static void selectUploadPhoto(Activity activity, String imgPath) {
        // Request code 3.
        takePhoto(activity, 3, new File(imgPath));
    }

    public static void takePhoto(Activity activity, int requestCode, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full photo to the file instead of returning a
        // thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册选图
     */
    public static void selectPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 4. The chosen image's Uri comes back as the result data.
        activity.startActivityForResult(intent, 4);
    }

    /**
     * 裁剪相册的图片，裁剪后的图片放在返回的data里
     */
    public static void clipPhoto(Activity activity, Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 450);
        intent.putExtra("outputY", 450);
        // Requests a square 450×450 crop. return-data true puts the cropped bitmap into the result
        // extras under request code 5.
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 5);
    }

    /**
     * 裁剪拍好的照片，结果写到outPutFile
     */
    public static void startPhotoZoom(Activity activity, File srcFile, File outPutFile, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The source is passed as a MediaStore content Uri, not a file Uri.
        intent.setDataAndType(getImageContentUri(activity, srcFile), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 450);
        intent.putExtra("outputY", 450);
        // return-data is false here, so the crop lands only in outPutFile, as a JPEG.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outPutFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 按质量压缩保存，返回保存的路径，失败时返回空字符串
     */
    public static String saveBitmapByQuality(Bitmap bitmap, int quality) {
        // Each save gets a fresh path from getPhotopath.
        String path = getPhotopath();
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
            return path;
        } catch (Exception e) {
            // Any failure returns "", so callers should check for an empty path.
            return "";
        }
    }

    public static Bitmap decodeUriAsBitmap(Uri uri) {
        // Decodes uri.getPath() as a file path, so this only works for file Uris.
        return BitmapFactory.decodeFile(uri.getPath());
    }

    /**
     * 文件对应的媒体库content Uri，没有时插入一条
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        // Looks up the MediaStore row whose DATA column equals the file's absolute path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{imageFile.getAbsolutePath()}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(0);
            cursor.close();
            // For an existing row the result is EXTERNAL_CONTENT_URI/<id>.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        }
        if (cursor != null) {
            cursor.close();
        }
        // Without a matching row a new one is inserted for the path, and the Uri returned by
        // insert is passed back.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 图片的旋转角度（EXIF）
     */
    public static int getAngle(Context context, Uri uri) {
        // try-with-resources closes the stream whether or not EXIF reading succeeds.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            ExifInterface exif = new ExifInterface(in);
            // Only the three rotation tags map to degrees. Normal, a missing tag, flipped
            // orientations and any failure all return 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }
}
