package app.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velvoza.hanggongefamily.OP99BeanDao;

import rl.g_2;

import tl.d_2;

/**
 * Registers OP99BeanDao with the schema at SCHEMA_VERSION, and creates and drops its table.
 */
public class DaoMaster extends ml.b_2 {
    /**
     * Every helper and master here uses this value, so raising it sends existing databases through
     * DevOpenHelper's upgrade path, which drops all tables.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        this(new g_2(db));
    }

    public static DaoSession newDevSession(Context context, String name) {
        rl.a_2 db = new DaoMaster.DevOpenHelper(context, name).H();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.c();
    }

    public DaoMaster(rl.a_2 db) {
        super(db, SCHEMA_VERSION);
        e(OP99BeanDao.class);
    }

    public static void createAllTables(rl.a_2 db, boolean ifNotExists) {
        OP99BeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(rl.a_2 db, boolean ifExists) {
        OP99BeanDao.dropTable(db, ifExists);
    }

    @Override
    public DaoSession c() {
        // Sessions from c() always use d_2.Session; call d() to choose another type.
        return new DaoSession(a, d_2.Session, c);
    }

    @Override
    public DaoSession d(d_2 type) {
        return new DaoSession(a, type, c);
    }

    public static abstract class OpenHelper extends rl.b_2 {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void I(rl.a_2 db) {
            // Passes false as ifNotExists.
            DaoMaster.createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void K(rl.a_2 db, int oldVersion, int newVersion) {
            new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(" to ").append(newVersion).append(" by dropping all tables");
            DaoMaster.dropAllTables(db, true);
            I(db);
        }
    }

}
