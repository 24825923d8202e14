/*
 * Fills a vertical layout from page_null_or_error and shows a message with an optional second
 * line. The view has only the attribute constructor, so it comes from layout XML, and it is filled
 * through the static method.
 */
package com.evtario.appbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.R;

/**
 * 空数据或出错时的提示: a message and a second line.
 */
public class PageNullOrErrorView extends LinearLayout {

    public PageNullOrErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.page_null_or_error, this);
    }

    /**
     * Shows the view with the message and the second line (hidden when empty).
     */
    public static void showResponseEmptyDataView(PageNullOrErrorView view, String message, String detail) {
        view.setVisibility(VISIBLE);
        ((TextView) view.findViewById(R.id.page_null_message)).setText(message);
        TextView detailView = (TextView) view.findViewById(R.id.page_null_detail);
        detailView.setText(detail);
        // An empty or null detail hides the second line so the message stands alone. The text is
        // set even when it is hidden, so the view never keeps an older detail.
        detailView.setVisibility(detail == null || detail.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
