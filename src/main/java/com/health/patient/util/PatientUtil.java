/*
 * Parses the bundled navigation config once, caches it and answers lookups on it. Pages are lists
 * of groups and each group is a list of items. An item's children are groups again, so the
 * searches walk the tree recursively. getPageItems re-parses a page on every call, so callers get
 * objects they can change without touching the cache.
 */
package com.health.patient.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.yht.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app's navigation config (assets/navigation_config.json): its pages ("me", ...) as
 * groups of items, a category's groups under the item's "children", the config arrays
 * ("phoneConfig", ...) and the H5 items.
 */
public final class PatientUtil {

    private static final String NAVIGATION_CONFIG = "navigation_config.json";

    /**
     * The parsed config, filled on first use under the class lock and never cleared. A change to
     * the asset only takes effect in a new process.
     */
    private static JSONObject sConfig;

    private PatientUtil() {
    }

    private static synchronized JSONObject getConfig(Context context) {
        if (sConfig == null) {
            try {
                sConfig = JSON.parseObject(StringUtil.read(context.getAssets().open(NAVIGATION_CONFIG)));
            } catch (IOException e) {
                // A missing or unreadable asset becomes an unchecked exception, so no caller ever
                // works with a half-loaded config.
                throw new IllegalStateException("no navigation config", e);
            }
        }
        return sConfig;
    }

    /**
     * The config array of that name; empty when there is none.
     */
    public static List<String> getActivityConfigsArray(Context context, String name) {
        JSONArray array = getConfig(context).getJSONArray(name);
        return array == null ? new ArrayList<String>() : array.toJavaList(String.class);
    }

    /**
     * A fresh copy of the page's groups; null when the config has no such page.
     */
    public static List<FirstPageItemListModel> getPageItems(Context context, String page) {
        JSONArray groups = getConfig(context).getJSONObject("pages").getJSONArray(page);
        // Serializing the cached array and parsing it again yields a separate copy, at the cost of
        // one parse per call.
        return groups == null ? null : JSON.parseArray(groups.toJSONString(), FirstPageItemListModel.class);
    }

    /**
     * The item of that function id on any page, at any depth; null when there is none.
     */
    public static FirstPageItemInfo findItem(Context context, String functionId) {
        // Pages are searched in the order keySet gives, and the first match wins. A function id
        // used on two pages therefore resolves to whichever page comes first.
        for (String page : getConfig(context).getJSONObject("pages").keySet()) {
            FirstPageItemInfo item = findItem(getPageItems(context, page), functionId);
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    private static FirstPageItemInfo findItem(List<FirstPageItemListModel> groups, String functionId) {
        for (FirstPageItemListModel group : groups) {
            for (FirstPageItemInfo item : group.getFirst_page_array()) {
                // The search is depth-first, and an item that matches itself wins before its
                // children are searched. For example, if the item at index 1 has a child holding
                // the id, that child is returned before the item at index 2 is checked.
                FirstPageItemInfo found = TextUtils.equals(functionId, item.getFuncionid()) ? item
                        : item.getChildren() == null ? null : findItem(item.getChildren(), functionId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The function id of the page's item whose children hold the function id; "" when none does.
     */
    public static String getParentFunctionId(Context context, String page, String functionId) {
        List<FirstPageItemListModel> groups = getPageItems(context, page);
        // A page missing from the config yields no groups, so the method returns the empty string.
        for (FirstPageItemListModel group : groups == null ? new ArrayList<FirstPageItemListModel>() : groups) {
            for (FirstPageItemInfo item : group.getFirst_page_array()) {
                // Only a top-level item of the page is returned, even when the id sits several
                // levels below it.
                if (item.getChildren() != null && findItem(item.getChildren(), functionId) != null) {
                    return item.getFuncionid();
                }
            }
        }
        return "";
    }

    /**
     * The address of the H5 item; null when there is none.
     */
    public static String getH5Item(Context context, String key) {
        return getConfig(context).getJSONObject("h5").getString(key);
    }
}
