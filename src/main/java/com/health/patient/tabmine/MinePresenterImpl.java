/*
 * Loads the current user's profile with the stored user token. The data object of the answer is
 * passed to the view as a PatientInfoModel.
 */
package com.health.patient.tabmine;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evtario.patientbase.RefreshPresenter;
import com.evtario.patientbase.bean.PatientInfoModel;
import com.health.im.AppSharedPreferencesHelper;
import com.yht.http.HttpRequestListener;
import com.yht.util.Logger;

/**
 * Asks the server for the current user's profile.
 */
public class MinePresenterImpl extends RefreshPresenter<MineContract.View> implements MineContract.Presenter {

    private static final String TAG = MinePresenterImpl.class.getSimpleName();

    public MinePresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getPatient(final boolean showProgress) {
        // started and ended bracket each request, both called with the same showProgress flag.
        started(showProgress);
        mRequest.doGetPatientInfo(AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                // The profile reaches the view only when ended returns true. A failure is logged
                // and ends the request without calling the view.
                if (ended(showProgress)) {
                    mView.refreshMyInfo(JSON.parseObject(result).getObject("data", PatientInfoModel.class));
                }
            }

            @Override
            public boolean onFailure(int requestId, String result) {
                Logger.e(TAG, "getPatient: " + result);
                ended(showProgress);
                return true;
            }
        });
    }
}
