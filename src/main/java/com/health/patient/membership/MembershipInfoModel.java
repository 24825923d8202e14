/*
 * Plain bean for a treatment card's membership data. MembershipInfoPresenter has fastjson fill it
 * from the data object of the membership info response. Fastjson matches JSON keys to these setter
 * names, so renaming a setter changes which key it reads. hasTreatmentCard is the only derived
 * value here.
 */
package com.health.patient.membership;

import android.text.TextUtils;

/**
 * 会员信息 of a treatment card; without a card id the user has no card.
 */
public class MembershipInfoModel {

    private String cardId;
    private String name;
    /**
     * relationship and membership are primitives, so a response that omits them leaves 0 and false
     * rather than null.
     */
    private int relationship;
    private String cardNumber;
    private String cardNumberIconUrl;
    private String buildDate;
    private String membershipLevel;
    private boolean membership;
    private String membershipLevelIcon;
    /**
     * Kept as a String exactly as the response gives it, with its unit in the separate unit field;
     * nothing here parses it as a number.
     */
    private String balance;
    private String unit;
    private String mobile;

    /**
     * TextUtils.isEmpty covers null, so a response without cardId leaves the field null and this
     * returns false.
     */
    public boolean hasTreatmentCard() {
        return !TextUtils.isEmpty(cardId);
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumberIconUrl() {
        return cardNumberIconUrl;
    }

    public void setCardNumberIconUrl(String cardNumberIconUrl) {
        this.cardNumberIconUrl = cardNumberIconUrl;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public String getMembershipLevel() {
        return membershipLevel;
    }

    public void setMembershipLevel(String membershipLevel) {
        this.membershipLevel = membershipLevel;
    }

    public boolean isMembership() {
        return membership;
    }

    public void setMembership(boolean membership) {
        this.membership = membership;
    }

    public String getMembershipLevelIcon() {
        return membershipLevelIcon;
    }

    public void setMembershipLevelIcon(String membershipLevelIcon) {
        this.membershipLevelIcon = membershipLevelIcon;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
