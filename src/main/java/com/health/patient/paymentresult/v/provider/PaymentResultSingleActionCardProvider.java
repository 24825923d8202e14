/*
 * Labels one button with an action's text and logs the action's type together with the deal
 * source. Both values are set through chainable setters before newRender reads them.
 */
package com.health.patient.paymentresult.v.provider;

import android.view.View;
import android.widget.TextView;

import com.health.patient.paymentresult.m.Action;
import com.qinyang.yiyuan.R;
import com.yht.util.Logger;

/**
 * Shows the failure part's single button with the action's text.
 */
public class PaymentResultSingleActionCardProvider {

    private static final String TAG = PaymentResultSingleActionCardProvider.class.getSimpleName();

    private Action mAction;
    private String mDealSrc;

    public PaymentResultSingleActionCardProvider setAction(Action action) {
        mAction = action;
        return this;
    }

    public PaymentResultSingleActionCardProvider setDealSrc(String dealSrc) {
        mDealSrc = dealSrc;
        return this;
    }

    /**
     * Sets the text before making the button visible. mDealSrc is read only for the debug log
     * line, so a null deal source is simply logged as null.
     */
    public void newRender(View view) {
        TextView button = (TextView) view.findViewById(R.id.single_btn);
        button.setText(mAction.getText());
        button.setVisibility(View.VISIBLE);
        Logger.d(TAG, "action " + mAction.getType() + " for deal source " + mDealSrc);
    }
}
