/*
 * Callbacks the payment result presenter drives: progress around the request, then the parsed
 * result or the failure text.
 */
package com.health.patient.paymentresult;

import com.health.patient.paymentresult.m.PaymentSuccess;

/**
 * 支付结果
 */
public interface PaymentResultContract {

    interface PaymentResultView {
        void showProgress();

        void hideProgress();

        void getPaymentResultSuccess(PaymentSuccess paymentSuccess);

        void getPaymentResultFailure(String errorMsg);
    }
}
