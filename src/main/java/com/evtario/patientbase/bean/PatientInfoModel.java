package com.evtario.patientbase.bean;

import android.database.Cursor;

import com.evtario.patientbase.db.MyInfoDB;

/**
 * 个人信息
 */
public class PatientInfoModel {

    private String guid;
    private String name;
    private int gender;

    /**
     * The first row of the cursor, which is closed; null when there is none.
     */
    public static PatientInfoModel parseDoctorModel(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            PatientInfoModel model = new PatientInfoModel();
            model.guid = cursor.getString(cursor.getColumnIndex(MyInfoDB.Columns.USER_GUID.getName()));
            model.name = cursor.getString(cursor.getColumnIndex(MyInfoDB.Columns.PATIENT_NAME.getName()));
            model.gender = cursor.getInt(cursor.getColumnIndex(MyInfoDB.Columns.GENDER.getName()));
            return model;
        } finally {
            cursor.close();
        }
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }
}
