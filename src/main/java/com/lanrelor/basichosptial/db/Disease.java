/*
 * Maps rows of the Disease table through OrmLite and offers two static operations on them.
 * queryAll borrows the shared helper, reads every row ordered by the letter column ascending, and
 * then releases the helper. update first reads through queryAll, then in one batch derives each
 * row's first-letter text and numeric letter id from letter and writes each row back. getType
 * exposes that numeric id, so rows whose letter starts with the same character report the same
 * type.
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

@DatabaseTable(tableName = "Disease")
public class Disease implements MultiTypeViewTypeListener {
    private final static String TAG = "Disease";


    public Disease() {
    }

    public Disease(long diseaseId, String diseaseName, String letter) {
        this.diseaseId = diseaseId;
        this.diseaseName = diseaseName;
        this.letter = letter;
    }


    /**
     * Column names. The FRIST_LETTER and LETTER_id columns hold values that update derives from
     * letter.
     */
    public final static String ID = "id";

    public final static String FRIST_LETTER = "frist_letter";

    public final static String LETTER_id = "letter_id";

    public final static String DISEASE_ID = "disease_id";

    public final static String DISEASE_NAME = "disease_name";

    public final static String LETTER = "letter";


    /**
     * The database assigns this key. Neither constructor sets it.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    public int id;

    @DatabaseField(columnName = FRIST_LETTER)
    public String fristLetter;

    @DatabaseField(columnName = LETTER_id)
    public int letterId;

    /**
     * This is an indexed column, kept separate from the generated key id.
     */
    @DatabaseField(columnName = DISEASE_ID, index = true)
    public long diseaseId;


    @DatabaseField(columnName = DISEASE_NAME)
    public String diseaseName;

    @DatabaseField(columnName = LETTER)
    public String letter;

    @Override
    public String toString() {
        return "Disease [id=" + id + ", diseaseId=" + diseaseId
                + ", diseaseName=" + diseaseName + ", letter=" + letter + "]";
    }

    /**
     * Returns null, not an empty list, when getting the DAO or running the query throws
     * SQLException. The error is only printed.
     */
    public static List<Disease> queryAll(Context context) {
        HealthSqliteHealper healper = OpenHelperManager.getHelper(context, HealthSqliteHealper.class);
        List<Disease> datas = null;
        long start = 0;
        try {
            Dao<Disease, String> dao = healper.getDiseaseDao();
            // Timing happens only in debug builds. Otherwise start stays 0 and is never read.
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
            // Each getHelper is paired with releaseHelper in finally, so the helper's usage count
            // is restored even when the query fails.
            OpenHelperManager.releaseHelper();
        }
        return datas;
    }

    public static void update(Context context) {
        // queryAll acquires and releases the helper on its own before this method acquires it a
        // second time.
        final List<Disease> datas = queryAll(context);
        HealthSqliteHealper healper = OpenHelperManager.getHelper(context, HealthSqliteHealper.class);
        try {
            final Dao<Disease, String> dao = healper.getDiseaseDao();

            // All row updates run inside a single callBatchTasks call on the DAO.
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    for (Disease d : datas) {
                        // Example: letter "Bing" gives fristLetter "B" and letterId 66, the UTF-16
                        // code of 'B'.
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
     * The view type is the stored first-character code, for example 66 for a row whose letter
     * starts with B after update has run.
     */
    @Override
    public int getType() {
        return letterId;
    }


}
