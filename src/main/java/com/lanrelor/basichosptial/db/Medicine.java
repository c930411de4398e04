/*
 * Maps rows of the Medicine table through OrmLite with the same two static operations as Disease.
 * queryAll reads all rows ordered by letter through a borrowed helper, then gives the helper back.
 * update rereads the rows via queryAll and, in one batch, stores each row's first character as
 * text and as a numeric code before writing it. getType returns that code, so medicines starting
 * with the same character share a type.
 */
package com.lanrelor.basichosptial.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.Callable;

import zj.health.patient.AppConfig;
import zj.health.patient.adapter.utils.MultiTypeViewTypeListener;

@DatabaseTable(tableName = "Medicine")
public class Medicine implements MultiTypeViewTypeListener {
    private final static String TAG = "Medicine";

    public Medicine() {
    }

    public Medicine(long medicineId, String medicineName, String letter) {
        super();
        this.medicineId = medicineId;
        this.medicineName = medicineName;
        this.letter = letter;
    }

    /**
     * Column names. frist_letter and letter_id are filled from letter by update.
     */
    public final static String ID = "id";
    public final static String FRIST_LETTER = "frist_letter";
    public final static String LETTER_id = "letter_id";
    public final static String MEDICINE_ID = "medicine_id";
    public final static String MEDICINE_NAME = "medicine_name";
    public final static String LETTER = "letter";


    /**
     * Database-assigned key. The three-argument constructor leaves it at 0.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    public int id;

    @DatabaseField(columnName = FRIST_LETTER)
    public String fristLetter;

    @DatabaseField(columnName = LETTER_id)
    public int letterId;


    /**
     * Indexed column, distinct from the generated id key.
     */
    @DatabaseField(columnName = MEDICINE_ID, index = true)
    public long medicineId;

    @DatabaseField(columnName = MEDICINE_NAME)
    public String medicineName;

    @DatabaseField(columnName = LETTER)
    public String letter;

    @Override
    public String toString() {
        return "Medicine [id=" + id + ", medicineId=" + medicineId
                + ", medicineName=" + medicineName + ", letter=" + letter + "]";
    }

    /**
     * Yields null when the DAO or the query throws SQLException. Callers receive the ordered list
     * only on success.
     */
    public static List<Medicine> queryAll(Context context) {
        HealthSqliteHealper healper = OpenHelperManager.getHelper(context, HealthSqliteHealper.class);
        List<Medicine> datas = null;
        try {
            Dao<Medicine, String> dao = healper.getMedicineDao();
            long start = 0;
            // start is measured only when AppConfig.DEBUG is set, so release builds skip the clock
            // calls.
            if (AppConfig.DEBUG) {
                start = System.currentTimeMillis();
            }
            datas = dao.query(dao.queryBuilder().orderBy(LETTER, true).prepare());
            if (AppConfig.DEBUG) {
                Log.d(TAG, "use time: " + (System.currentTimeMillis() - start));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            // Releasing in finally keeps each getHelper balanced on both the success path and the
            // failure path.
            OpenHelperManager.releaseHelper();
        }
        return datas;
    }

    public static void update(Context context) {
        // Reads the rows with its own acquire and release, then takes the helper again for the
        // writes.
        final List<Medicine> datas = queryAll(context);
        HealthSqliteHealper healper = OpenHelperManager.getHelper(context, HealthSqliteHealper.class);
        try {
            final Dao<Medicine, String> dao = healper.getMedicineDao();

            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (Medicine d : datas) {
                        // Example: letter "Amox" yields fristLetter "A" and letterId 65.
                        char letter = d.letter.charAt(0);
                        d.fristLetter = String.valueOf(letter);
                        d.letterId = letter;

                        dao.update(d);
                    }
                    return null;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Type code equals the stored letter_id, for example 65 for names filed under A.
     */
    @Override
    public int getType() {
        return letterId;
    }
}
