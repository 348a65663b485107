package com.dorlenia.app.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.Arrays;

public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id defaults to -1 when the extra is missing; getUriForDownloadedFile then finds no
        // file, and nothing is installed.
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            installApk(context, downloadApkId);
        }
    }

    private static void installApk(Context context, long downloadApkId) {
        Intent install = new Intent(Intent.ACTION_VIEW);

        DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadFileUri = dManager.getUriForDownloadedFile(downloadApkId);
        if (downloadFileUri != null) {

            // 检查下载的安装包格式
            // The MIME type is the one the download manager recorded for the download. The signature check and
            // the install both use the fixed path below, so the download must be saved at that
            // path.
            String mimeString = dManager.getMimeTypeForDownloadedFile(downloadApkId);
            String apkPath = Environment.getExternalStorageDirectory() + File.separator + "DORLENIA.apk";
            if ("application/vnd.android.package-archive".equals(mimeString) && hasSameSignature(context, apkPath)) {
                // The context of a receiver is not an Activity, so a new task is needed to start
                // the installer.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(apkPath);
                    Uri apkUri = FileProvider.getUriForFile(context, "com.dorlenia.app.fileprovider",file); //在AndroidManifest中的android:authorities值
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    context.startActivity(install);
                } else {
                    install.setDataAndType(Uri.parse("file://" + apkPath),
                            "application/vnd.android.package-archive");
                    context.startActivity(install);
                }
            }
        }

    }

    /**
     * Returns true only if the archive parses, has the same package name as this app and carries
     * the same signatures in the same order. Any failure returns false, which blocks the install.
     */
    private static boolean hasSameSignature(Context context, String archivePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(archivePath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return context.getPackageName().equals(archive.packageName)
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
