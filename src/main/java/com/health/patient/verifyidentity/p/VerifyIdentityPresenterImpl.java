/*
 * Sends the name with the stored user token and reports the outcome to the view. Progress is
 * always hidden first, then the parsed identity or the failure message is delivered.
 */
package com.health.patient.verifyidentity.p;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.verifyidentity.VerifyIdentityContract;
import com.health.patient.verifyidentity.m.VerifyIdentity;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.yht.http.HttpRequestListener;

/**
 * Asks the server who the name is among the current user's people.
 */
public class VerifyIdentityPresenterImpl implements VerifyIdentityContract.VerifyIdentityPresenter {

    private final EvtarioHttpRequestUtil mRequest;
    private final VerifyIdentityContract.VerifyIdentityView mView;

    public VerifyIdentityPresenterImpl(Context context, VerifyIdentityContract.VerifyIdentityView view) {
        // Each presenter creates its own request helper. The view is kept for the presenter's
        // whole life, with no detach step.
        mRequest = new EvtarioHttpRequestUtil(context);
        mView = view;
    }

    @Override
    public void verifyIdentity(String name) {
        mView.showProgress();
        mRequest.doVerifyIdentity(AppSharedPreferencesHelper.getCurrentUserToken(), name, new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                mView.hideProgress();
                // The request helper posts its callbacks to the main looper, so the view can be
                // updated here directly.
                mView.getVerifyIdentitySuccess(JSON.parseObject(result).getObject("data", VerifyIdentity.class));
            }

            @Override
            public boolean onFailure(int requestId, String result) {
                mView.hideProgress();
                mView.getVerifyIdentityFailure(result);
                return true;
            }
        });
    }
}
