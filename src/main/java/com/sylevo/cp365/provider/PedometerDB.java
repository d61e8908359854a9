/*
 * Stores one step count per user and day in an SQLite table keyed by both, reached through one
 * shared helper. getStep reads a day's count and saveStep overwrites it, so adding steps takes a
 * read, an addition and a save by the caller.
 */
package com.sylevo.cp365.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylevo.cp365.caibodata.Step;

/**
 * Daily step counts: table step, one row per user and day ("yyyyMMdd").
 */
public class PedometerDB extends SQLiteOpenHelper {
    /**
     * Built from the application context, so the shared helper holds no activity.
     */
    private static PedometerDB instance;

    private PedometerDB(Context appContext) {
        super(appContext, "pedometer.db", null, 1);
    }

    /**
     * Synchronized so that two threads calling at once cannot each create a helper.
     */
    public static synchronized PedometerDB getInstance(Context context) {
        if (instance == null) instance = new PedometerDB(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE step (user_id TEXT NOT NULL, date TEXT NOT NULL, number INTEGER NOT NULL,"
                + " PRIMARY KEY (user_id, date))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // only version 1 exists
    }

    /** the user's row for that day, null when none */
    public Step getStep(String userId, String date) {
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT number FROM step WHERE user_id = ? AND date = ?", new String[]{userId, date})) {
            // Only the first row is read, since the primary key allows no second row for the same
            // user and day.
            return cursor.moveToFirst() ? new Step(cursor.getInt(0)) : null;
        }
    }

    public void saveStep(String userId, String date, int number) {
        // INSERT OR REPLACE on the composite key overwrites that day's row, so number must be the
        // new total. For example, a stored 120 saved with 125 becomes 125, not 245.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO step (user_id, date, number) VALUES (?, ?, ?)",
                new Object[]{userId, date, number});
    }
}
