/*
 * Carries the paid Order to bus subscribers; the order is stored as given, even when it is null.
 */
package com.evtario.patientbase.event;

import com.evtario.patientbase.bean.Order;

/**
 * 支付成功
 */
public class PaymentSuccessfulEvent {

    private final Order order;

    public PaymentSuccessfulEvent(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }
}
