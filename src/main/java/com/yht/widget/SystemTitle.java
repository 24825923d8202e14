/*
 * Title bar that inflates its own children and gives access to the title text, the back listener
 * and the right ImageView, which callers set up themselves.
 */
package com.yht.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yht.R;

/**
 * 标题栏: a back button, the title and a right image (hidden until it is given one).
 */
public class SystemTitle extends LinearLayout {

    public SystemTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as the root adds the layout's views as children, which is what
        // lets the findViewById calls below find them.
        inflate(context, R.layout.system_title, this);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title_text)).setText(title);
    }

    public ImageView getRightImage() {
        return (ImageView) findViewById(R.id.title_right_image);
    }

    public void setBackListener(View.OnClickListener listener) {
        findViewById(R.id.title_back).setOnClickListener(listener);
    }
}
