/*
 * Keeps one SQLite table of personal details, with one column per Columns constant, opened through
 * a single helper per application context. query, update and insert all key rows by the user_guid
 * column, and PatientInfoModel.parsePatientModel turns a queried row back into a model.
 */
package com.evtario.patientbase.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地个人信息: one row per user, by user guid.
 */
public class MyInfoDB extends SQLiteOpenHelper {

    private static final String DB_NAME = "my_info.db";
    private static final String TABLE = "my_info";

    public enum Columns {
        USER_GUID("user_guid"),
        PATIENT_NAME("patient_name"),
        AVATAR("avatar"),
        GENDER("gender"),
        MOBILE("mobile"),
        ID_CARD("id_card"),
        RESIDENCE("residence"),
        AUDIT("audit"),
        AGE("age"),
        REFERRAL("referral"),
        REFERRAL_STATUS("referral_status");

        private final String name;

        Columns(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private static MyInfoDB sInstance;

    private final Context mContext;

    private MyInfoDB(Context context) {
        // Version 1. Since onUpgrade does nothing, raising this number alone leaves an existing
        // table unchanged.
        super(context, DB_NAME, null, 1);
        mContext = context;
    }

    /**
     * One helper for the running application.
     */
    public static synchronized MyInfoDB getInstance(Context context) {
        Context application = context.getApplicationContext();
        // The helper is rebuilt when it is called with a different application context, so it
        // never holds an older one. synchronized keeps two threads from building two helpers.
        if (sInstance == null || sInstance.mContext != application) {
            sInstance = new MyInfoDB(application);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (");
        for (Columns column : Columns.values()) {
            // USER_GUID must stay the first constant, since it is the one written without a
            // leading comma. The result is "CREATE TABLE my_info (user_guid TEXT, patient_name
            // TEXT, …, gender INTEGER, …)".
            sql.append(column == Columns.USER_GUID ? "" : ", ").append(column.getName())
                    .append(column == Columns.GENDER ? " INTEGER" : " TEXT");
        }
        db.execSQL(sql.append(')').toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The user's row (the caller closes the cursor).
     */
    public Cursor query(String uid) {
        // A null projection returns every column, which parsePatientModel needs.
        return getReadableDatabase().query(TABLE, null, Columns.USER_GUID.getName() + " = ?", new String[]{uid},
                null, null, null);
    }

    /**
     * @return the number of rows updated
     */
    public int update(String guid, ContentValues values) {
        return getWritableDatabase().update(TABLE, values, Columns.USER_GUID.getName() + " = ?", new String[]{guid});
    }

    public long insert(ContentValues values) {
        // SQLiteDatabase.insert returns the new row id, or -1 on failure.
        return getWritableDatabase().insert(TABLE, null, values);
    }
}
