/*
 * Holds a user's personal details, filled either by setters from server data or by
 * parsePatientModel from a MyInfoDB row. parsePatientModel reads the first row of a cursor such as
 * the one MyInfoDB.query returns. It copies the eleven stored columns into a new model and closes
 * any non-null cursor it is given. Fields without a column keep their defaults when a model comes
 * from the database.
 */
package com.evtario.patientbase.bean;

import android.database.Cursor;

import com.evtario.patientbase.db.MyInfoDB;

import java.io.Serializable;

/**
 * 个人信息, as the server gives it and as the local database keeps it.
 */
public class PatientInfoModel implements Serializable {

    private String guid;
    private String name;
    private String avatar;
    /**
     * Stored as INTEGER in MyInfoDB, the only numeric column, so it is read with getInt while
     * every other column is read as text.
     */
    private int gender;
    private String mobile;
    private String id_card;
    private String residence;
    private String audit;
    private String age;
    private String referral;
    private String referral_status;
    /**
     * This field and the ones below it have no MyInfoDB column, so parsePatientModel leaves them
     * null or false, and only setters fill them.
     */
    private String birthdate;
    private String card_no;
    private String address;
    private String chronic_disease;
    private String has_chronic_disease;
    private boolean showNewEditMineDetail;

    /**
     * The first row of the cursor, which is closed; null when there is none.
     */
    public static PatientInfoModel parsePatientModel(Cursor cursor) {
        if (cursor == null) {
            // A null cursor returns null at once, with nothing to close.
            return null;
        }
        try {
            // moveToFirst is false for an empty result, such as a uid with no saved row; the
            // finally block still closes the cursor.
            if (!cursor.moveToFirst()) {
                return null;
            }
            PatientInfoModel model = new PatientInfoModel();
            // Each column is found by its name in MyInfoDB.Columns, so the cursor must contain
            // every one of them; MyInfoDB.query selects all columns and meets this.
            model.guid = string(cursor, MyInfoDB.Columns.USER_GUID);
            model.name = string(cursor, MyInfoDB.Columns.PATIENT_NAME);
            model.avatar = string(cursor, MyInfoDB.Columns.AVATAR);
            model.gender = cursor.getInt(cursor.getColumnIndex(MyInfoDB.Columns.GENDER.getName()));
            model.mobile = string(cursor, MyInfoDB.Columns.MOBILE);
            model.id_card = string(cursor, MyInfoDB.Columns.ID_CARD);
            model.residence = string(cursor, MyInfoDB.Columns.RESIDENCE);
            model.audit = string(cursor, MyInfoDB.Columns.AUDIT);
            model.age = string(cursor, MyInfoDB.Columns.AGE);
            model.referral = string(cursor, MyInfoDB.Columns.REFERRAL);
            model.referral_status = string(cursor, MyInfoDB.Columns.REFERRAL_STATUS);
            return model;
        } finally {
            // Because the cursor is closed here, the caller hands it over and must not use it
            // after this call, even when parsing throws.
            cursor.close();
        }
    }

    private static String string(Cursor cursor, MyInfoDB.Columns column) {
        // getColumnIndex maps the enum's column name to its index in this cursor, so the order of
        // columns in the query does not matter.
        return cursor.getString(cursor.getColumnIndex(column.getName()));
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getReferral() {
        return referral;
    }

    public void setReferral(String referral) {
        this.referral = referral;
    }

    public String getReferral_status() {
        return referral_status;
    }

    public void setReferral_status(String referral_status) {
        this.referral_status = referral_status;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getChronic_disease() {
        return chronic_disease;
    }

    public void setChronic_disease(String chronic_disease) {
        this.chronic_disease = chronic_disease;
    }

    public String getHas_chronic_disease() {
        return has_chronic_disease;
    }

    public void setHas_chronic_disease(String has_chronic_disease) {
        this.has_chronic_disease = has_chronic_disease;
    }

    public boolean isShowNewEditMineDetail() {
        return showNewEditMineDetail;
    }

    public void setShowNewEditMineDetail(boolean showNewEditMineDetail) {
        this.showNewEditMineDetail = showNewEditMineDetail;
    }
}
