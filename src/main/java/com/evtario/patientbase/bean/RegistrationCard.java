/*
 * Holds one visit card as plain string fields with getters and setters; SelectVisitCardEvent
 * carries a chosen card in its mCard field.
 */
package com.evtario.patientbase.bean;

/**
 * 就诊卡
 */
public class RegistrationCard {

    /**
     * card_id and display_card_no are separate values, and nothing here derives one from the
     * other.
     */
    private String card_id;
    private String name;
    private String display_card_no;
    private String telephone;
    /**
     * Kept as URL text; nothing in this class loads it.
     */
    private String barcode_url;

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay_card_no() {
        return display_card_no;
    }

    public void setDisplay_card_no(String display_card_no) {
        this.display_card_no = display_card_no;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBarcode_url() {
        return barcode_url;
    }

    public void setBarcode_url(String barcode_url) {
        this.barcode_url = barcode_url;
    }
}
