/*
 * Base list adapter whose items sit in a mutable list that subclasses fill directly. The count and
 * the items come straight from that list, and an item's id is just its position, so ids shift when
 * items move.
 */
package com.yht.app;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over mList.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected final List<T> mList = new ArrayList<>();
    private final Context mContext;

    public MyBaseAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
