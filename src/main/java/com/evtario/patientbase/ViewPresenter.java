/*
 * Holds a request helper made from the given context and a view that is attached between
 * attachViewToPresenter and detachViewFromPresenter. Requests bracket their work with started and
 * ended, which show and hide progress on the view.
 */
package com.evtario.patientbase;

import android.content.Context;

import com.peachvalley.http.EvtarioHttpRequestUtil;

/**
 * A presenter with an attached view, whose requests may show progress on it.
 */
public abstract class ViewPresenter<V extends ViewPresenter.View> {

    public interface View {
        void showProgress();

        void hideProgress();
    }

    protected final EvtarioHttpRequestUtil mRequest;
    protected V mView;

    protected ViewPresenter(Context context) {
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
            // mView is used directly, so started(true) must only be called while a view is
            // attached.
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
        return true;
    }
}
