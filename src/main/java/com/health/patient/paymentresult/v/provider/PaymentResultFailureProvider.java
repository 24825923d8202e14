/*
 * Puts a payment result's failure reason and customer service telephone into two text views of a
 * given view. The result is set first through the chainable setter, then newRender reads it.
 */
package com.health.patient.paymentresult.v.provider;

import android.view.View;
import android.widget.TextView;

import com.health.patient.paymentresult.m.PaymentSuccess;
import com.qinyang.yiyuan.R;

/**
 * Fills the failure part: the reason and the customer service number.
 */
public class PaymentResultFailureProvider {

    private PaymentSuccess mPaymentFailure;

    /**
     * Returns this so the setter can be chained straight into newRender.
     */
    public PaymentResultFailureProvider setPaymentFailure(PaymentSuccess paymentFailure) {
        mPaymentFailure = paymentFailure;
        return this;
    }

    public void newRender(View view) {
        ((TextView) view.findViewById(R.id.failure_reason)).setText(mPaymentFailure.getFailure_reason());
        ((TextView) view.findViewById(R.id.customer_service_tel)).setText(mPaymentFailure.getKf_telephone());
    }
}
