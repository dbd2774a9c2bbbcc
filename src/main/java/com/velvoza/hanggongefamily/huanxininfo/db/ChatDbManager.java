package com.velvoza.hanggongefamily.huanxininfo.db;

import com.velvoza.hanggongefamily.baseView.MyApplication;

/**
 * The chat contacts kept in DbHelper's database; clear() empties them on log-in as another user.
 */
public class ChatDbManager {
    private static ChatDbManager instance;
    private final DbHelper dbHelper = new DbHelper(MyApplication.getApplicationInstance2());

    public static synchronized ChatDbManager getInstance() {
        if (instance == null) instance = new ChatDbManager();
        return instance;
    }

    public void clear() {
        dbHelper.getWritableDatabase().delete("uers", null, null);
    }
}
