/*
 * Creates and opens the chat contacts database with a single table, uers, whose rows hold user
 * name, nick and avatar.
 */
package com.velvoza.hanggongefamily.huanxininfo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The chat part's database of contacts (EaseUser: user name, nick, avatar).
 */
public class DbHelper extends SQLiteOpenHelper {

    public DbHelper(Context context) {
        // Version 1 means onCreate runs only when the file does not yet exist.
        super(context, "chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // username is the primary key, so a plain insert of an existing name fails instead of
        // adding a duplicate row.
        db.execSQL("CREATE TABLE uers (username TEXT PRIMARY KEY, nick TEXT, avatar TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
