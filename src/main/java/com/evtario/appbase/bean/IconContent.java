/*
 * Holds one row of text with an optional icon URL; UnifiedSuccessInfo keeps a list of these as its
 * content rows.
 */
package com.evtario.appbase.bean;

/**
 * 一行内容: an optional icon and a text.
 */
public class IconContent {

    private String iconUrl;
    private String content;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
