/*
 * Runs a fixed setup order. onCreate sets the layout, and the content-changed callback that
 * follows builds the views, loads local data and syncs with progress shown.
 */
package com.health.patient.videodiagnosis.common;

import android.os.Bundle;
import android.view.View;

import com.evtario.patientbase.PatientBaseActivity;

/**
 * A screen with its title and one presenter: its layout is set, the title shown with the back
 * button, its views and presenter set up and its data synced; the presenter is let go on destroy.
 */
public abstract class AbsPatientParentActivity extends PatientBaseActivity {

    /** the time of the last reported tap */
    protected long mLastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getMainLayoutResId());
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
        syncData(true);
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter go before the base class tears the screen down.
        detachViewFromPresenter();
        super.onDestroy();
    }

    protected void initView() {
        // Subclasses that override initView must call super to keep the title and the back button.
        decodeSystemTitle(getTitleResId(), backClickListener);
    }

    protected abstract int getMainLayoutResId();

    protected abstract int getTitleResId();

    protected abstract void initData();

    protected abstract void syncData(boolean showProgress);

    /**
     * The screen's content, under the title.
     */
    protected abstract View getContentView();

    public abstract void detachViewFromPresenter();
}
