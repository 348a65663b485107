// Stand-in for MobTools' R utilities (not served by the registry): only getCachePath, a cache directory of the app.
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class R {

    private R() {
    }

    /** The app's cache directory, or its subdirectory dir when one is named; made if missing. */
    public static String getCachePath(Context context, String dir) {
        File path = dir == null ? context.getCacheDir() : new File(context.getCacheDir(), dir);
        path.mkdirs();
        return path.getPath();
    }
}
