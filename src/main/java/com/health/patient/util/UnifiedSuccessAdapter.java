/*
 * Backs the icon-and-text rows of the success page's content list. alertData replaces the whole
 * backing list and triggers a refresh. getView inflates a row or reuses a recycled one, then fills
 * its icon and text from the item at that position.
 */
package com.health.patient.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peachvalley.utils.ImageUtils;
import com.qinyang.yiyuan.R;
import com.evtario.appbase.bean.IconContent;
import com.yht.app.MyBaseAdapter;

import java.util.List;

public class UnifiedSuccessAdapter extends MyBaseAdapter<IconContent> {

    public UnifiedSuccessAdapter(Context context) {
        super(context);
    }

    /**
     * Recycled rows keep their old state, so the icon's visibility is set on both branches each
     * time. A row with an empty icon URL hides its icon, and the row text is always replaced.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.unified_success_item_layout,
                    parent, false);
        }

        IconContent info = getItem(position);

        ImageView icon = ButterKnife.findById(convertView, com.yht.R.id.icon);
        if (icon != null) {
            if (TextUtils.isEmpty(info.getIconUrl())) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.VISIBLE);
                ImageUtils.setAvatar(info.getIconUrl(), icon, com.health.im.R.drawable.default_error);
            }
        }

        TextView content = ButterKnife.findById(convertView, R.id.content);
        if (content != null) {
            content.setText(info.getContent());
        }

        return convertView;
    }


    /**
     * Clearing before adding makes each call a full replacement; passing null leaves the list
     * empty.
     */
    public void alertData(List<IconContent> aList) {
        mList.clear();
        if (aList != null) {
            mList.addAll(aList);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own backing list object rather than a copy.
     */
    public List<IconContent> getData() {
        return mList;
    }
}
