package com.obsatro.online.sdk.common.service;

import com.obsatro.online.sdk.common.jni.NativeObject;

import io.reactivex.Single;

/**
 * Results and failures of a query arrive through the returned Single, not as return values or
 * thrown exceptions.
 */
public interface Service<ResponseType extends ServiceResponse, QueryType extends NativeObject> {

    /**
     * <p> Method enables to cancel a currently running service request. </p> <p> It is suggested to always cancel a currently running
     * service request before a new request is sent. </p>
     */
    void cancel();

    /**
     * <p> Method enables to send a service request.</p> <p> Request to be sent is provided via the query parameter. </p>
     *
     * @param query request for the service to execute
     *
     * @return Single that can dispatch request status and its results
     */
    Single<ResponseType> query(QueryType query);
}
