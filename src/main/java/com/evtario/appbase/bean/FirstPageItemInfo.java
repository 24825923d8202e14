/*
 * Holds one navigation entry and, through children, the groups nested under it, so a whole
 * navigation tree is FirstPageItemInfo nodes joined by FirstPageItemListModel lists. Apart from
 * the static title lookup, every member is a plain field with its getter and setter, and nothing
 * here validates what it is given.
 */
package com.evtario.appbase.bean;

import android.content.Context;

import java.util.List;

/**
 * 导航条目, as the navigation config gives it.
 */
public class FirstPageItemInfo {

    private String funcionid;
    private String title;
    private String subtitle;
    private String defaulticon;
    private String iconurl;
    /** true: not released yet */
    private boolean status;
    private boolean needLogin;
    private boolean showRedPoint;
    /** a category's groups */
    private List<FirstPageItemListModel> children;

    /**
     * A title that names a string resource gives that string; any other is shown as it is.
     */
    public static String getTitle(Context context, String title) {
        // A null title skips the lookup, so null comes back as null. getIdentifier returns 0 when
        // no string resource in the app's package has this name. A title equal to a string
        // resource's name returns that resource's text in the current locale, and any other text
        // is returned unchanged.
        int id = title == null ? 0 : context.getResources().getIdentifier(title, "string", context.getPackageName());
        return id == 0 ? title : context.getString(id);
    }

    public String getFuncionid() {
        return funcionid;
    }

    public void setFuncionid(String funcionid) {
        this.funcionid = funcionid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDefaulticon() {
        return defaulticon;
    }

    public void setDefaulticon(String defaulticon) {
        this.defaulticon = defaulticon;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public List<FirstPageItemListModel> getChildren() {
        return children;
    }

    public void setChildren(List<FirstPageItemListModel> children) {
        this.children = children;
    }
}
