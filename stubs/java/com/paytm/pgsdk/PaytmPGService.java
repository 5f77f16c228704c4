package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Billing stand-in for the Paytm payment gateway SDK's service (com.paytm.pgsdk), which no registry
 * serves. It takes no payment: every transaction is answered through the caller's callback as failed
 * (STATUS "TXN_FAILURE"), on the main thread, with the order's ORDER_ID and TXN_AMOUNT.
 *
 * Test switch: {@link #paidForTests}. Only test code may set it to true; then transactions are answered
 * "TXN_SUCCESS". No app code, setting or run sets it.
 */
public class PaytmPGService {

    /** Set by tests alone: true answers transactions as paid. */
    public static boolean paidForTests;

    private PaytmOrder order;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object certificate) {
        this.order = order;
    }

    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        final PaytmPaymentTransactionCallback callback) {
        final Bundle response = new Bundle();
        response.putString("STATUS", paidForTests ? "TXN_SUCCESS" : "TXN_FAILURE");
        response.putString("ORDER_ID", order.getParams().get("ORDER_ID"));
        response.putString("TXN_AMOUNT", order.getParams().get("TXN_AMOUNT"));
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(response));
    }
}
