// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the SQLite store of events, time-series events and logs waiting to be sent.
package com.optimizely.LogAndEvent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import com.optimizely.Optimizely;

import java.util.ArrayList;
import java.util.List;

public class OptimizelyDataStore extends SQLiteOpenHelper {
    static final String[] TABLES = {"optimizely_events", "optimizely_time_series_events", "optimizely_logs"};

    public OptimizelyDataStore(Optimizely optimizely) {
        super(optimizely.context, "optimizely_data_store.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores [data] in [table]; the row id, or -1. */
    public long insert(String data, String table) {
        if (data == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put("data", data);
        return getWritableDatabase().insert(table, null, values);
    }

    public List<Pair<Long, String>> getEntries(String table) {
        List<Pair<Long, String>> entries = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(table, new String[]{"_id", "data"}, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                entries.add(new Pair<>(c.getLong(0), c.getString(1)));
            }
        }
        return entries;
    }

    public int removeEntries(String table, List<Long> ids) {
        int removed = 0;
        for (Long id : ids) {
            removed += getWritableDatabase().delete(table, "_id = ?", new String[]{String.valueOf(id)});
        }
        return removed;
    }
}
