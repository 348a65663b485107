// Stand-in for LitePal's Connector (not served by the registry): opens the app's LitePal database, "message.db", whose tables DataSupport makes per class.
package org.litepal.tablemanager;

import android.app.ActivityThread;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class Connector {

    private static SQLiteDatabase database;

    private Connector() {
    }

    /** The database of the running application, opened once and created when missing. */
    public static synchronized SQLiteDatabase getDatabase() {
        Context context = ActivityThread.currentApplication();
        File path = context.getDatabasePath("message.db");
        if (database == null || !database.isOpen() || !path.getPath().equals(database.getPath())) {
            database = context.openOrCreateDatabase("message.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }
}
