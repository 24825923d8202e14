/*
 * Loads one card's membership info and hands the parsed model to the view. started and ended come
 * from RefreshPresenter. On success the view is refreshed only when ended returns true. On failure
 * ended is still called, so the progress state closes without a view update.
 */
package com.health.patient.membership;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evtario.patientbase.RefreshPresenter;
import com.health.im.AppSharedPreferencesHelper;
import com.yht.http.HttpRequestListener;
import com.yht.util.Logger;

import javax.inject.Inject;

/**
 * Asks the server for the membership info of a treatment card ("": the user's current card).
 */
public class MembershipInfoPresenter extends RefreshPresenter<MembershipInfoContract.View> {

    private static final String TAG = MembershipInfoPresenter.class.getSimpleName();

    @Inject
    public MembershipInfoPresenter(Context context) {
        super(context);
    }

    public void getMembershipInfo(final boolean showProgress, String cardId) {
        started(showProgress);
        // mRequest is inherited from RefreshPresenter, and every request carries the user's stored
        // token.
        mRequest.doGetMembershipInfo(AppSharedPreferencesHelper.getCurrentUserToken(), cardId,
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (ended(showProgress)) {
                            // The data object of the response is parsed straight into
                            // MembershipInfoModel through its setters.
                            mView.refreshMembershipInfo(JSON.parseObject(result)
                                    .getObject("data", MembershipInfoModel.class));
                        }
                    }

                    @Override
                    public boolean onFailure(int requestId, String result) {
                        Logger.e(TAG, "getMembershipInfo: " + result);
                        // Ends the progress state even though nothing is shown, so a failed load
                        // does not leave the screen waiting.
                        ended(showProgress);
                        return true;
                    }
                });
    }
}
