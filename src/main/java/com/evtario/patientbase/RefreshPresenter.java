/*
 * Extends ViewPresenter so that each ended request also ends its view's pull to refresh.
 */
package com.evtario.patientbase;

import android.content.Context;

/**
 * A presenter whose requests may show progress and end a pull to refresh on its view.
 */
public abstract class RefreshPresenter<V extends RefreshPresenter.View> extends ViewPresenter<V> {

    public interface View extends ViewPresenter.View {
        void onRefreshComplete();
    }

    protected RefreshPresenter(Context context) {
        super(context);
    }

    @Override
    protected boolean ended(boolean showProgress) {
        if (!super.ended(showProgress)) {
            return false;
        }
        // Called whether or not progress was shown. It never runs after detach, since super
        // returns false when no view is attached.
        mView.onRefreshComplete();
        return true;
    }
}
