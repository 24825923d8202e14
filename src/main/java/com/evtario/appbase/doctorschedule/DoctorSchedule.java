/*
 * Carries one doctor schedule slot (date, time, clinic type and class, fee, remaining-number text,
 * department) as mostly string fields with plain getters and setters. It implements both
 * Serializable and Parcelable, so it can be passed as either kind of extra. Parcel transfer
 * depends on writeToParcel and CREATOR.createFromParcel handling the same fields in exactly the
 * same order. Apart from the parcel code, the class has no logic, so any formatting or checking of
 * these strings happens in the code that reads them.
 */
package com.evtario.appbase.doctorschedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 医生排班实体
 */
public class DoctorSchedule implements Serializable, Parcelable {
    /**
     * Fixed serial version; changing it makes previously serialized instances fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 855825045916347186L;

    /**
     * 挂号日期
     */
    private String regDate;

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    /**
     * Declared after its accessors, but its position in the parcel is set by writeToParcel, where
     * it follows isCurrent.
     */
    private String infoId;
    /**
     * 门诊类型
     */
    private String regServiceType;

    /**
     * 门诊类别
     */
    private String regClass;

    /**
     * 挂号费
     */
    private String regCost;

    /**
     * 挂号时间
     */
    private String regTime;
    /**
     * 保存科室Id
     */
    private String deptIdFromHIS;

    /**
     * 挂号时间类型
     */
    private int regTimeType = 0;

    /**
     * 挂号星期
     */
    private String regWeekDay;

    /**
     * 门诊地址
     */
    private String regDepartment;

    /**
     * 是否有号
     */
    private boolean available;

    /**
     * 是否是当前日期下的排班
     */
    private int isCurrent;

    /**
     * 医院提供的排班剩余号数字字面量
     */
    private String regNum;

    /**
     * 有号、无号显示的字面量
     */
    private String regNumText;

    /**
     * Department display name, carried last in the parcel.
     */
    private String deptName;

    /**
     * constructor
     */
    public DoctorSchedule() {
        // Only Object's constructor runs, so every field starts at its Java default (null strings,
        // 0 ints, false); createFromParcel relies on this no-argument constructor before filling
        // fields.
        super();
    }

    public String getDeptIdFromHIS() {
        return deptIdFromHIS;
    }

    public void setDeptIdFromHIS(String deptIdFromHIS) {
        this.deptIdFromHIS = deptIdFromHIS;
    }

    public int getRegTimeType() {
        return regTimeType;
    }

    public void setRegTimeType(int regTimeType) {
        this.regTimeType = regTimeType;
    }

    /**
     * get方法
     *
     * @return 门诊地址
     */
    public String getRegDepartment() {
        return regDepartment;
    }

    /**
     * set方法
     *
     * @param regDepartment
     *            门诊地址
     */
    public void setRegDepartment(String regDepartment) {
        this.regDepartment = regDepartment;
    }

    /**
     * get方法
     *
     * @return 挂号日期
     */
    public String getRegDate() {
        return regDate;
    }

    /**
     * set方法
     *
     * @param regDate
     *            挂号日期
     */
    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    /**
     * get方法
     *
     * @return 门诊类型
     */
    public String getRegServiceType() {
        return regServiceType;
    }

    /**
     * set方法
     *
     * @param regServiceType
     *            门诊类型
     */
    public void setRegServiceType(String regServiceType) {
        this.regServiceType = regServiceType;
    }

    /**
     * get方法
     *
     * @return 门诊类别
     */
    public String getRegClass() {
        return regClass;
    }

    /**
     * set方法
     *
     * @param regClass
     *            门诊类别
     */
    public void setRegClass(String regClass) {
        this.regClass = regClass;
    }

    /**
     * get方法
     *
     * @return 挂号费
     */
    public String getRegCost() {
        return regCost;
    }

    /**
     * set方法
     *
     * @param regCost
     *            挂号费
     */
    public void setRegCost(String regCost) {
        this.regCost = regCost;
    }

    /**
     * get方法
     *
     * @return 挂号时间
     */
    public String getRegTime() {
        return regTime;
    }

    /**
     * set方法
     *
     * @param regTime
     *            挂号时间
     */
    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    /**
     * get方法
     *
     * @return 挂号星期
     */
    public String getRegWeekDay() {
        return regWeekDay;
    }

    /**
     * set方法
     *
     * @param regWeekDay
     *            挂号星期
     */
    public void setRegWeekDay(String regWeekDay) {
        this.regWeekDay = regWeekDay;
    }

    /**
     * @return the available
     */
    public boolean isAvailable() {
        return available;
    }

    /**
     * @param available
     *            the available to set
     */
    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * @return the isCurrent
     */
    public int isCurrent() {
        // Although the name reads like a boolean check, this returns the raw int, so callers
        // compare it against a number themselves.
        return isCurrent;
    }

    /**
     * @param isCurrent
     *            the isCurrent to set
     */
    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    /**
     * 获取医院提供的排班剩余号数字字面量
     */
    public String getRegNum() {
        return regNum;
    }

    /**
     * 设置医院提供的排班剩余号数字字面量
     */
    public void setRegNum(String regNum) {
        this.regNum = regNum;
    }

    /**
     * 获取有号、无号显示的字面量
     */
    public String getRegNumText() {
        return regNumText;
    }

    /**
     * 设置有号、无号显示的字面量
     */
    public void setRegNumText(String regNumText) {
        this.regNumText = regNumText;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    @Override
    public int describeContents() {
        // Zero means none of the fields carry file descriptors, which holds because only strings
        // and ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 14 values, 12 strings and 2 ints, in a fixed order; createFromParcel reads them
        // back positionally, so inserting, removing or reordering a line here without the same
        // change there shifts every later value into the wrong field.
        dest.writeString(regDate);
        dest.writeString(regServiceType);
        dest.writeString(regCost);
        dest.writeString(regTime);
        dest.writeString(deptIdFromHIS);
        // regTimeType goes in as an int, sixth in the sequence; reading it with readString on the
        // other side would break the rest of the stream.
        dest.writeInt(regTimeType);
        dest.writeString(regWeekDay);
        dest.writeInt(isCurrent);
        dest.writeString(infoId);
        dest.writeString(regClass);
        dest.writeString(regNum);
        dest.writeString(regNumText);
        dest.writeString(regDepartment);
        dest.writeString(deptName);
    }

    /**
     * Android finds this creator by reflection under the exact name CREATOR, so it must stay
     * public, static and final with this name.
     */
    public static final Parcelable.Creator<DoctorSchedule> CREATOR = new Parcelable.Creator<DoctorSchedule>() {

        @Override
        public DoctorSchedule createFromParcel(Parcel source) {
            // The anonymous creator is nested inside DoctorSchedule, so it may assign private
            // fields directly without going through the setters.
            DoctorSchedule item = new DoctorSchedule();
            item.regDate = source.readString();
            item.regServiceType = source.readString();
            item.regCost = source.readString();
            item.regTime = source.readString();
            item.deptIdFromHIS = source.readString();
            item.regTimeType = source.readInt();
            item.regWeekDay = source.readString();
            item.isCurrent = source.readInt();
            item.infoId = source.readString();
            item.regClass = source.readString();
            item.regNum = source.readString();
            item.regNumText = source.readString();
            item.regDepartment = source.readString();
            item.deptName = source.readString();
            return item;
        }

        @Override
        public DoctorSchedule[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return new DoctorSchedule[size];
        }
    };

}
