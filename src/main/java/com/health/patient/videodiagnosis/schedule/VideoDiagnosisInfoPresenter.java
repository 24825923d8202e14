/*
 * Requests the video diagnosis info with the stored user token. Once the request has ended, the
 * parsed answer is spread over four view calls; a failure is shown as a toast.
 */
package com.health.patient.videodiagnosis.schedule;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evtario.patientbase.ViewPresenter;
import com.health.im.AppSharedPreferencesHelper;
import com.yht.http.HttpRequestListener;
import com.yht.util.ToastUtil;

import javax.inject.Inject;

/**
 * Asks the server for the video diagnosis info and shows it.
 */
public class VideoDiagnosisInfoPresenter extends ViewPresenter<VideoDiagnosisInfoContract.View> {

    /**
     * Kept separately for the toast, which needs a context after the request returns.
     */
    private final Context mContext;

    @Inject
    public VideoDiagnosisInfoPresenter(Context context) {
        super(context);
        mContext = context;
    }

    public void getVideoDiagnosisInfo(final boolean showProgress) {
        started(showProgress);
        mRequest.doGetVideoDiagnosisInfo(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Both outcomes act only when ended returns true, and ended is called with
                        // the same flag that started was given.
                        if (ended(showProgress)) {
                            VideoDiagnosisInfo info = JSON.parseObject(result).getObject("data", VideoDiagnosisInfo.class);
                            // The calls run in a fixed order: dates, search hint, agreement
                            // address, then the empty flag last, so the empty view is set after
                            // the date list.
                            mView.refreshVideoDiagnosisUI(info.getDates());
                            mView.refreshSearchUI(info.getSearchHint());
                            mView.refreshServiceAgreementUI(info.getServiceAgreementUrl());
                            mView.refreshDoctorSchedulingEmptyView(info.isScheduleEmpty());
                        }
                    }

                    @Override
                    public boolean onFailure(int requestId, String result) {
                        if (ended(showProgress)) {
                            ToastUtil.getInstance(mContext).makeText(result);
                        }
                        return true;
                    }
                });
    }
}
