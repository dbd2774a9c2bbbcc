package com.velvoza.hanggongefamily.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The phone's record of what the user opened: function icons and links (saveRecord, by module) and
 * posts read (addHistory, by type). Each row has a state: 1 when written, and the state given to
 * updateEventState once the records have been reported; clearData removes the rows in a state.
 */
public class DBManager extends SQLiteOpenHelper {

    public static final int STATE_NEW = 1;
    public static DBManager instance;

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            instance = new DBManager(context.getApplicationContext());
        }
        return instance;
    }

    public DBManager(Context context) {
        super(context, "gh_records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE records (_id INTEGER PRIMARY KEY AUTOINCREMENT, item_id INTEGER, kind TEXT, "
                + "name TEXT, history INTEGER, state INTEGER, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(int id, String kind, String name, boolean history) {
        ContentValues values = new ContentValues();
        values.put("item_id", id);
        values.put("kind", kind);
        values.put("name", name);
        values.put("history", history ? 1 : 0);
        values.put("state", STATE_NEW);
        values.put("time", System.currentTimeMillis());
        return getWritableDatabase().insert("records", null, values);
    }

    /** A function icon or link of a module was opened. */
    public long saveRecord(int id, String module, String name) {
        return insert(id, module, name, false);
    }

    /** A post of a type was read. */
    public long addHistory(int id, String type, String title) {
        return insert(id, type, title, true);
    }

    public int clearData(int state) {
        return getWritableDatabase().delete("records", "state = ?", new String[]{String.valueOf(state)});
    }

    public int updateEventState(int state) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        return getWritableDatabase().update("records", values, "state = ?", new String[]{String.valueOf(STATE_NEW)});
    }
}
