// Stand-in for LitePal 1.x (org.litepal), which no registry serves: holds the application context
// and the SQLite database ("litepal.db") that DataSupport models are stored in. Tables are made by
// DataSupport on first use, so the database itself starts empty.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class LitePal {
    public static final String DATABASE_NAME = "litepal.db";

    private static SQLiteOpenHelper helper;

    private LitePal() {
    }

    /** Called once, from the Application, before any model is read or saved. */
    public static synchronized void initialize(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    /** The database, for DataSupport. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        return helper.getWritableDatabase();
    }
}
