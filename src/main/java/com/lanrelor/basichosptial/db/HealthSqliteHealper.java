/*
 * OrmLite open helper shared by Medicine and Disease. Its two database getters open the file at
 * AppContext.healthDbPath directly, read-write or read-only, instead of the helper's own named
 * database. Its DAO getters create each DAO once and then reuse it. onCreate creates both tables.
 */
package com.lanrelor.basichosptial.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import zj.health.patient.AppContext;

public class HealthSqliteHealper extends OrmLiteSqliteOpenHelper {

    /**
     * Version passed to the superclass. onUpgrade is empty, so raising the version alters no table
     * here.
     */
    private final static int DATA_BASE_VERSION = 1;
    private Dao<Medicine, String> medicineDao = null;
    private Dao<Disease, String> diseaseDao = null;

    public HealthSqliteHealper(Context context) {
        super(context, "health.db", null, DATA_BASE_VERSION);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Each call opens a new handle on the configured path. No create flag is passed, so the
        // file must already exist there.
        return SQLiteDatabase.openDatabase(AppContext.healthDbPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Read-only handle on the same file as the writable one.
        return SQLiteDatabase.openDatabase(AppContext.healthDbPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource conn) {
        try {
            // Medicine is created first. Because both calls share one try, a failure on Medicine
            // skips the Disease table.
            TableUtils.createTable(conn, Medicine.class);
            TableUtils.createTable(conn, Disease.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource conn,
                          int oldVersion, int newVersion) {

    }

    public Dao<Medicine, String> getMedicineDao() throws SQLException {
        // The DAO is built on the first call, and later calls return the cached instance.
        if (medicineDao == null) {
            medicineDao = getDao(Medicine.class);
        }
        return medicineDao;
    }

    public Dao<Disease, String> getDiseaseDao() throws SQLException {
        if (diseaseDao == null) {
            diseaseDao = getDao(Disease.class);
        }
        return diseaseDao;
    }


}
