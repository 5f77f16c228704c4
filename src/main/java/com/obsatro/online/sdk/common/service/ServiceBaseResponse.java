/*
 * Base response that treats its status field as the error signal: a response counts as successful
 * only when a status is present with code 200.
 */
package com.obsatro.online.sdk.common.service;

public class ServiceBaseResponse implements ServiceResponse {

    protected ResponseStatus error;

    @Override
    public boolean hasError() {
        // A null status also counts as an error. For example, code 404 gives true and code 200
        // gives false.
        return error == null || (error != null && error.getCode() != HTTP_OK_CODE);
    }

    @Override
    public String getErrorMessage() {
        return error == null ? null : error.getDescription();
    }

    @Override
    public ResponseStatus getResponseStatus() {
        return error;
    }
}
