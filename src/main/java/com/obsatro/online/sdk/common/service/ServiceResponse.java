/*
 * Contract each service response meets, so callers can tell success from failure.
 */
package com.obsatro.online.sdk.common.service;

public interface ServiceResponse {

    int HTTP_OK_CODE = 200;

    boolean hasError();
    String getErrorMessage();
    ResponseStatus getResponseStatus();
}
