/*
 * Installs a finished download as an update of this app when the download manager broadcasts that
 * a download completed. installApk looks up the file for the broadcast's id and goes on only if
 * its recorded MIME type is an APK, it copies fully into the app's files directory, and
 * hasSameSignature finds the same package name and signatures as the installed app. The installer
 * is then started on that copy, through a FileProvider content URI on N and later or a file URI
 * before that. Any failed check ends the method with no install and no message.
 */
package com.dorlenia.app.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class ApkInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
            // -1 is the fallback when the broadcast carries no download id.
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            installApk(context, downloadApkId);
        }
    }

    private static void installApk(Context context, long downloadApkId) {
        Intent install = new Intent(Intent.ACTION_VIEW);

        DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadFileUri = dManager.getUriForDownloadedFile(downloadApkId);
        // A null URI means the download manager has no finished file for this id, so nothing is
        // installed.
        if (downloadFileUri != null) {

            // 检查下载的安装包格式
            // The MIME type is the one the download manager recorded for the download. The download
            // is copied into this app's own files, where no other app can replace it, and the
            // signature check and the install both use that copy.
            String mimeString = dManager.getMimeTypeForDownloadedFile(downloadApkId);
            // One fixed name, so each install overwrites the previous copy; FileOutputStream
            // truncates an existing file.
            String apkPath = context.getFilesDir() + File.separator + "DORLENIA.apk";
            // The && chain short-circuits: the copy runs only for the package-archive MIME type,
            // and the signature check reads the copy only if copyDownload finished without an
            // exception.
            if ("application/vnd.android.package-archive".equals(mimeString) && copyDownload(context, downloadFileUri, apkPath)
                    && hasSameSignature(context, apkPath)) {
                // The receiver's context is not an activity, and starting an activity from outside
                // one needs a new task.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(apkPath);
                    // The authority must match a provider declared in the manifest that exposes
                    // the files directory, otherwise getUriForFile throws
                    // IllegalArgumentException.
                    Uri apkUri = FileProvider.getUriForFile(context, "com.dorlenia.app.fileprovider",file); //在AndroidManifest中的android:authorities值
                    // Lets the installer read the content URI for this one intent, so the copy
                    // never has to be world-readable on N and later.
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    context.startActivity(install);
                } else {
                    // Before N the installer reads the file itself.
                    new File(apkPath).setReadable(true, false);
                    install.setDataAndType(Uri.parse("file://" + apkPath),
                            "application/vnd.android.package-archive");
                    context.startActivity(install);
                }
            }
        }

    }

    /** Copies the download at uri to path; false if it can't be read or written. */
    private static boolean copyDownload(Context context, Uri uri, String path) {
        // try-with-resources closes both streams on every path; any exception, from a missing
        // download to a full disk, yields false and stops the install chain, though a partly
        // written file can stay at path.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at end of stream, writing only the n
            // bytes actually read each time.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads the archive's signatures without installing it and returns false when it can't be
     * parsed or carries none. True only when the archive declares this app's package name and
     * Arrays.equals finds the same signatures, element by element and in the same order, as the
     * installed app; a failed lookup of the own package also counts as a mismatch.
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
