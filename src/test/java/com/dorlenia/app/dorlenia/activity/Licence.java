/*
 * Feeds a picture to an application form along its album path. It grants camera and storage
 * permissions and opens the upload popup. It answers the album and crop activities with results in
 * that order. Then it waits until the shared OkHttp client has no running or queued calls and
 * drains the main looper.
 */
package com.dorlenia.app.dorlenia.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dorlenia.app.R;
import com.dorlenia.app.Screens;

import com.dorlenia.app.TestServer;
import com.dorlenia.app.okhttp.OkHttpUtils;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/** A picture picked from the album and cropped, as the application forms take their licence. */
final class Licence {

    private Licence() {
    }

    /** Picks the picture and waits until its upload has answered. */
    static void pick(Activity form) throws Exception {
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.ll_upload_img).performClick();
        Screens.click(shadowOf(form.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择");
        Intent album = shadowOf(form).getNextStartedActivity();
        // The album answers with a content URI; the form then starts a crop activity, whose result
        // is taken next.
        shadowOf(form).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(form).getNextStartedActivity();
        // The crop result carries a small 8 by 8 bitmap in its data extra.
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        final Dispatcher uploads = OkHttpUtils.getOkHttpClient().dispatcher();
        // An empty dispatcher means the upload call has ended; the main looper is then idled so
        // callbacks posted to the UI thread run before the caller goes on.
        TestServer.idleUntil(() -> uploads.runningCallsCount() + uploads.queuedCallsCount() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
