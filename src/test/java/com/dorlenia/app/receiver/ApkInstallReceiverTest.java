/*
 * Checks the download-complete receiver. A finished download of package-archive type whose copy
 * reads as signed like the app starts an install view intent through the file provider; any other
 * type, or any other signature, starts nothing. A DownloadManager shadow gives id 1 the archive
 * type and every other id a spreadsheet type. setUp sets the app's signature and places a
 * same-signed archive in external storage. downloaded() registers a download's bytes and archive
 * signature before sending the broadcast.
 */
package com.dorlenia.app.receiver;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ApkInstallReceiverTest.DownloadedFiles.class)
public class ApkInstallReceiverTest {

    /** The system's download list: each download id has a content address (no file name) and the type it saved. */
    @Implements(DownloadManager.class)
    public static class DownloadedFiles {
        @Implementation
        protected Uri getUriForDownloadedFile(long id) {
            // Each id gets its own address, the same address downloaded() registers that
            // download's bytes under.
            return Uri.parse("content://downloads/all_downloads/" + id);
        }

        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            // Only id 1 reports the package-archive type; id 2 is used to show that other types
            // are ignored.
            return id == 1 ? "application/vnd.android.package-archive" : "application/vnd.ms-excel";
        }
    }

    private Application app;
    /**
     * The app's own signature, which the archives are compared against.
     */
    private final Signature appSignature = new Signature(new byte[]{1, 2, 3});

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The package info of the app is changed in place, so the receiver sees appSignature as
        // the app's signature.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{appSignature};
        // an update signed like the app lies in the shared folder, where any app may write
        File shared = new File(Environment.getExternalStorageDirectory(), "DORLENIA.apk");
        shared.createNewFile();
        // The shared file's archive info carries the app's signature; the second test still
        // expects nothing started when the download itself differs, so this file alone must not
        // trigger an install.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(shared.getPath(), archive(appSignature));
    }

    private PackageInfo archive(Signature signature) {
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{signature};
        return archive;
    }

    /** The download of this id, its bytes at its content address, read as an archive of this signature. */
    private void downloaded(long id, Signature signature) {
        // The bytes hold the id, giving each download its own content under the address the shadow
        // hands out for that id.
        shadowOf(app.getContentResolver()).registerInputStream(Uri.parse("content://downloads/all_downloads/" + id),
                new ByteArrayInputStream(new byte[]{(byte) id}));
        // The signature is registered for DORLENIA.apk in the app's files directory, the file that
        // the install intent's address points into.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(new File(app.getFilesDir(), "DORLENIA.apk").getPath(), archive(signature));
        // The receiver is called directly with the completion broadcast, which carries the
        // download id as DownloadManager's extra.
        new ApkInstallReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    @Test
    public void installsADownloadedUpdateSignedLikeTheApp() {
        downloaded(1, appSignature);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install goes through the app's file-provider address for files/DORLENIA.apk, not
        // through the shared external file.
        assertEquals("content://com.dorlenia.app.fileprovider/files/DORLENIA.apk", install.getData().toString());
    }

    @Test
    public void leavesOtherDownloadsAndOtherSignaturesAlone() {
        // Id 2 has the spreadsheet type, so even with the right signature nothing is started.
        downloaded(2, appSignature);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Id 1 has the archive type, but its copy reads with a different signature, byte 9, so
        // nothing is started either.
        downloaded(1, new Signature(new byte[]{9}));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
