/*
 * Carries everything a unified result page shows after success: the title, the success icon and
 * tips, a list of IconContent rows, further tips, a service phone line and number, and one button
 * with its text and function code. Every field is a plain value with a getter and a setter, and
 * nothing here checks or converts it.
 */
package com.evtario.appbase.bean;

import java.util.List;

/**
 * 统一结果页的成功信息; buttonFunction "0" to "10" names the button's destination.
 */
public class UnifiedSuccessInfo {

    private String titleText;
    private String successIconUrl;
    private String successTips;
    /**
     * May be null when no rows are given; the setter stores the list it is passed, so later
     * changes to that list show here.
     */
    private List<IconContent> contentList;
    private String tips;
    private String servicePhoneTips;
    private String serviceNumber;
    private String buttonText;
    /**
     * Kept as text, so a code is compared as a string such as "3" rather than the number 3, and a
     * value outside "0" to "10" is stored as given.
     */
    private String buttonFunction;

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public String getSuccessIconUrl() {
        return successIconUrl;
    }

    public void setSuccessIconUrl(String successIconUrl) {
        this.successIconUrl = successIconUrl;
    }

    public String getSuccessTips() {
        return successTips;
    }

    public void setSuccessTips(String successTips) {
        this.successTips = successTips;
    }

    public List<IconContent> getContentList() {
        return contentList;
    }

    public void setContentList(List<IconContent> contentList) {
        this.contentList = contentList;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getServicePhoneTips() {
        return servicePhoneTips;
    }

    public void setServicePhoneTips(String servicePhoneTips) {
        this.servicePhoneTips = servicePhoneTips;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getButtonFunction() {
        return buttonFunction;
    }

    public void setButtonFunction(String buttonFunction) {
        this.buttonFunction = buttonFunction;
    }
}
