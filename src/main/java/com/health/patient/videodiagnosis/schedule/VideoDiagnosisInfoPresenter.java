package com.health.patient.videodiagnosis.schedule;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.health.im.AppSharedPreferencesHelper;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.yht.http.HttpRequestListener;
import com.yht.util.ToastUtil;

import javax.inject.Inject;

/**
 * Asks the server for the video diagnosis info and shows it.
 */
public class VideoDiagnosisInfoPresenter {

    private final Context mContext;
    private VideoDiagnosisInfoContract.View mView;

    @Inject
    public VideoDiagnosisInfoPresenter(Context context) {
        mContext = context;
    }

    public void attachViewToPresenter(VideoDiagnosisInfoContract.View view) {
        mView = view;
    }

    public void detachViewFromPresenter() {
        mView = null;
    }

    public void getVideoDiagnosisInfo(final boolean showProgress) {
        if (showProgress) {
            mView.showProgress();
        }
        new EvtarioHttpRequestUtil(mContext).doGetVideoDiagnosisInfo(AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        if (ended()) {
                            VideoDiagnosisInfo info = JSON.parseObject(result).getObject("data", VideoDiagnosisInfo.class);
                            mView.refreshVideoDiagnosisUI(info.getDates());
                            mView.refreshSearchUI(info.getSearchHint());
                            mView.refreshServiceAgreementUI(info.getServiceAgreementUrl());
                            mView.refreshDoctorSchedulingEmptyView(info.isScheduleEmpty());
                        }
                    }

                    @Override
                    public boolean onFailure(int requestId, String result) {
                        if (ended()) {
                            ToastUtil.getInstance(mContext).makeText(result);
                        }
                        return true;
                    }

                    /** false when the view is gone */
                    private boolean ended() {
                        if (mView != null && showProgress) {
                            mView.hideProgress();
                        }
                        return mView != null;
                    }
                });
    }
}
