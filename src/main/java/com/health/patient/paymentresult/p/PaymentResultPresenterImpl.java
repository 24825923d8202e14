/*
 * Fetches an order's payment result and reports it through PaymentResultContract. Each call shows
 * progress first, and both outcomes hide it before reporting, so the view sees exactly one show
 * and one hide per request. Success parses the data object into PaymentSuccess; failure forwards
 * the raw result text.
 */
package com.health.patient.paymentresult.p;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.paymentresult.PaymentResultContract;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.yht.http.HttpRequestListener;

/**
 * Asks the server for the result of an order's payment.
 */
public class PaymentResultPresenterImpl {

    private final EvtarioHttpRequestUtil mRequest;
    private final PaymentResultContract.PaymentResultView mView;

    public PaymentResultPresenterImpl(Context context, PaymentResultContract.PaymentResultView view) {
        mRequest = new EvtarioHttpRequestUtil(context);
        mView = view;
    }

    public void getPaymentResultV2(String orderId, String dealSrc, String channelType, String cost, String version) {
        mView.showProgress();
        // All five arguments go to the request as given, after the stored user token; none of them
        // is checked here.
        mRequest.doGetPaymentResult(AppSharedPreferencesHelper.getCurrentUserToken(), orderId, dealSrc, channelType,
                cost, version, new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        // Progress is hidden before the result is handed over, so the view can
                        // open a dialog or screen without the progress still on top.
                        mView.hideProgress();
                        mView.getPaymentResultSuccess(JSON.parseObject(result).getObject("data", PaymentSuccess.class));
                    }

                    @Override
                    public boolean onFailure(int requestId, String result) {
                        mView.hideProgress();
                        // The view gets the raw failure text unparsed and decides how to show it.
                        mView.getPaymentResultFailure(result);
                        return true;
                    }
                });
    }
}
