/*
 * Wraps one group's entries in first_page_array; FirstPageItemInfo.children holds a list of these,
 * giving each category its groups.
 */
package com.evtario.appbase.bean;

import java.util.List;

/**
 * 一组导航条目
 */
public class FirstPageItemListModel {

    private List<FirstPageItemInfo> first_page_array;

    public List<FirstPageItemInfo> getFirst_page_array() {
        return first_page_array;
    }

    public void setFirst_page_array(List<FirstPageItemInfo> first_page_array) {
        this.first_page_array = first_page_array;
    }
}
