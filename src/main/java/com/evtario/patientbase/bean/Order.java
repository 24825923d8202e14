/*
 * Names the order kinds the server sends as deal_src codes and tests a code against each of them.
 * An instance only stores its kind and its id through setters.
 */
package com.evtario.patientbase.bean;

import android.text.TextUtils;

/**
 * 订单; deal_src is the kind of order, as the server names it.
 */
public class Order {

    /**
     * The codes are strings, so compare them with these helpers or with equals, never with ==.
     */
    public static final String DEAL_SRC_APPOINTMENT = "1";
    public static final String DEAL_SRC_CURRENT_APPOINTMENT = "2";
    public static final String DEAL_SRC_MEMBERSHIP_CARD = "3";
    public static final String DEAL_SRC_MEMBERSHIP_CHARGE = "4";
    public static final String DEAL_SRC_SUBSCRIBE_MEMBERSHIP = "5";
    public static final String DEAL_SRC_DRUG_ORDER_V2 = "7";
    public static final String DEAL_SRC_VIDEO_DIAGNOSIS = "9";

    private String deal_src;
    private String order_id;

    public static boolean isAppointment(String dealSrc) {
        // TextUtils.equals accepts null, so a null code gives false. The match is exact: "1"
        // matches, but " 1" and "01" do not.
        return TextUtils.equals(DEAL_SRC_APPOINTMENT, dealSrc);
    }

    public static boolean isCurrentAppointment(String dealSrc) {
        return TextUtils.equals(DEAL_SRC_CURRENT_APPOINTMENT, dealSrc);
    }

    public static boolean isMembershipCard(String dealSrc) {
        return TextUtils.equals(DEAL_SRC_MEMBERSHIP_CARD, dealSrc);
    }

    public static boolean isMembershipCharge(String dealSrc) {
        return TextUtils.equals(DEAL_SRC_MEMBERSHIP_CHARGE, dealSrc);
    }

    public static boolean isSubscribeMembership(String dealSrc) {
        return TextUtils.equals(DEAL_SRC_SUBSCRIBE_MEMBERSHIP, dealSrc);
    }

    public static boolean isDrugOrderV2(String dealSrc) {
        return TextUtils.equals(DEAL_SRC_DRUG_ORDER_V2, dealSrc);
    }

    public static boolean isVideoDiagnosis(String dealSrc) {
        return TextUtils.equals(DEAL_SRC_VIDEO_DIAGNOSIS, dealSrc);
    }

    public void setDeal_src(String deal_src) {
        this.deal_src = deal_src;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
