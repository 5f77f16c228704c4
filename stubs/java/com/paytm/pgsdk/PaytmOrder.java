package com.paytm.pgsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Billing stand-in for the Paytm payment gateway SDK's order (see PaytmPGService): the request
 * parameters of one transaction.
 */
public class PaytmOrder {

    private final Map<String, String> params;

    public PaytmOrder(Map<String, String> params) {
        this.params = new HashMap<>(params);
    }

    Map<String, String> getParams() {
        return params;
    }
}
