package com.paytm.pgsdk;

import android.os.Bundle;

/**
 * Billing stand-in for the Paytm payment gateway SDK's transaction callback (see PaytmPGService),
 * with the methods the app implements.
 */
public interface PaytmPaymentTransactionCallback {
    void onTransactionResponse(Bundle response);

    void networkNotAvailable();

    void onErrorLoadingWebPage(int errorCode, String description, String failingUrl);

    void onBackPressedCancelTransaction();

    void onTransactionCancel(String errorMessage, Bundle response);

    void someUIErrorOccurred(String errorMessage);

    void clientAuthenticationFailed(String errorMessage);
}
