/*
 * List adapter that flattens the item lists of all groups into one list, in group order, one row
 * per item. A row's red point shows when the item asks for it, or when its function id maps to a
 * red point key whose stored count is above zero. Counts are read from preferences on every
 * getView, so notifyDataSetChanged after new counts arrive redraws the dots.
 */
package com.health.patient.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.health.im.AppSharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The items of all groups, one row each.
 */
public class CategoryNavigationAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<FirstPageItemInfo> mItems = new ArrayList<>();
    private Map<String, String> mShowRedPointFunctionIds;

    public CategoryNavigationAdapter(Context context, List<FirstPageItemListModel> groups) {
        mContext = context;
        // Null groups or a group without items add nothing; mItems itself is final and never null,
        // so an empty adapter just reports zero rows.
        if (groups != null) {
            for (FirstPageItemListModel group : groups) {
                if (group.getFirst_page_array() != null) {
                    mItems.addAll(group.getFirst_page_array());
                }
            }
        }
    }

    /**
     * Function id to the red point key whose stored count shows the item's red point.
     */
    public void setShowRedPointFunctionIds(Map<String, String> showRedPointFunctionIds) {
        mShowRedPointFunctionIds = showRedPointFunctionIds;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public FirstPageItemInfo getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is already an item view; any other view is replaced by a
        // new one.
        CategoryNavigationItemView view = convertView instanceof CategoryNavigationItemView
                ? (CategoryNavigationItemView) convertView : new CategoryNavigationItemView(mContext);
        FirstPageItemInfo item = getItem(position);
        // With no map set, or an id without an entry, key is null and only the item's own flag
        // decides.
        String key = mShowRedPointFunctionIds == null ? null : mShowRedPointFunctionIds.get(item.getFuncionid());
        view.setItem(item, item.isShowRedPoint()
                || (key != null && AppSharedPreferencesHelper.getRedPointCount(key) > 0));
        return view;
    }
}
