package com.evtario.patientbase;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;

/**
 * A presenter whose requests may show progress and end a pull to refresh on its view.
 */
public abstract class RefreshPresenter<V extends RefreshPresenter.View> {

    public interface View {
        void showProgress();

        void hideProgress();

        void onRefreshComplete();
    }

    protected final EvtarioHttpRequestUtil mRequest;
    protected V mView;

    protected RefreshPresenter(Context context) {
        mRequest = new EvtarioHttpRequestUtil(context);
    }

    public void attachViewToPresenter(V view) {
        mView = view;
    }

    public void detachViewFromPresenter() {
        mView = null;
    }

    protected void started(boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
    }

    /**
     * Ends a request on the view; false when the view is gone.
     */
    protected boolean ended(boolean showProgress) {
        if (mView == null) {
            return false;
        }
        if (showProgress) {
            mView.hideProgress();
        }
        mView.onRefreshComplete();
        return true;
    }
}
