/*
 * Checked exception that keeps a service reply's ResponseStatus beside its message;
 * getResponseStatus returns whatever was passed in, null included.
 */
package com.obsatro.online.sdk.common.service;

public class ServiceException extends Exception {

    private final ResponseStatus responseStatus;

    public ServiceException(String message, ResponseStatus responseStatus) {
        super(message);
        this.responseStatus = responseStatus;
    }

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
