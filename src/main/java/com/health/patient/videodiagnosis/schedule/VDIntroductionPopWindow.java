/*
 * A popup that inflates the introduction layout at full width and content height, and closes
 * itself when its OK view is tapped.
 */
package com.health.patient.videodiagnosis.schedule;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.qinyang.yiyuan.R;

/**
 * 视频问诊介绍, dismissed by its button.
 */
public class VDIntroductionPopWindow extends PopupWindow {

    public VDIntroductionPopWindow(Activity activity) {
        // The last argument makes the window focusable, so it receives key events such as back
        // while it is shown.
        super(activity.getLayoutInflater().inflate(R.layout.vd_introduction_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        getContentView().findViewById(R.id.vd_introduction_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
