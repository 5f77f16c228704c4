package com.obsatro.online.sdk.common.service;

import com.obsatro.online.sdk.common.jni.JniDataModel;
import com.obsatro.online.sdk.common.jni.NativeObject;

import io.reactivex.Single;

/**
 * <p>
 * Native service is a service that uses Native methods provided by a native SDK. This class contains generic methods for sending
 * request and receiving response from web server. Request and response is executed synchronously.
 * </p>
 *
 * @param <ResponseType> class implementing ServiceResponse interface.
 * @param <QueryType> class extending NativeObject.
 */
public abstract class NativeService<ResponseType extends ServiceResponse, QueryType extends NativeObject>
        implements Service<ResponseType, QueryType> {

    protected final String server;
    protected final String apiVersion;
    protected final String apiKey;
    protected final String applicationClientId;
    protected final String applicationClientVersion;
    protected final String sdkVersion;

    /**
     * The parameter order differs from the field order: sdkVersion comes before
     * applicationClientId and applicationClientVersion. Check the order at every call site.
     */
    public NativeService(String server, String apiVersion, String apiKey,
                         String sdkVersion, String applicationClientId,
                         String applicationClientVersion) {

        this.server = server;
        this.apiKey = apiKey;
        this.apiVersion = apiVersion;
        this.sdkVersion = sdkVersion;
        this.applicationClientId = applicationClientId;
        this.applicationClientVersion = applicationClientVersion;
    }

    /**
     * Releases a native service handle through the subclass's destruct.
     */
    void dispose(long nativeServiceHandle) {

        destruct(nativeServiceHandle);
    }

    /**
     * <p> Method enables to cancel a currently running service request. </p> <p> It is suggested to always cancel a currently running
     * service request before a new request is sent. </p>
     */
    @Override
    public void cancel() {
        //TODO: Not implemented yet;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getApiVersion() {

        return apiVersion;
    }

    public String getApplicationClientId() {
        return applicationClientId;
    }

    public String getApplicationClientVersion() {
        return applicationClientVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getServer() {

        return server;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Single<ResponseType> query(QueryType einRequest) {

        cancel();

        // The request runs synchronously on whichever thread subscribes, so callers pick the
        // thread with subscribeOn.
        return Single.create(emitter -> {
            if (!emitter.isDisposed()) {
                // JniDataModel requests must be prepared before their native handle is read.
                if (einRequest instanceof JniDataModel) {
                    ((JniDataModel)einRequest).prepare();
                }

                // A new native service object is built, and analytics is set up on it, at each
                // subscription rather than eagerly on each query() call.
                final long nativeServiceHandle = construct(server, apiVersion, apiKey);
                final ServiceResponse serviceResponse;
                try {
                    initializeAnalytics(nativeServiceHandle, sdkVersion, applicationClientId, applicationClientVersion);
                    // Blocks until the native layer returns a response.
                    serviceResponse = (ServiceResponse)requestSync(nativeServiceHandle, einRequest.getNativeHandle());
                } catch (Throwable t) {
                    destruct(nativeServiceHandle);
                    throw t;
                }
                // If the subscriber disposed while the request ran, the result is dropped, but the
                // cleanup below still runs.
                if (!emitter.isDisposed()) {
                    // A null response becomes a ServiceException with a fixed message and a null
                    // status.
                    if (serviceResponse == null || serviceResponse.hasError()) {
                        final String errorMessage = serviceResponse != null ? serviceResponse.getErrorMessage() : "Invalid service response";
                        emitter.onError(new ServiceException(errorMessage,
                                serviceResponse != null ? serviceResponse.getResponseStatus() : null));
                    } else {
                        emitter.onSuccess((ResponseType)serviceResponse);
                    }
                }

                // The request's native memory is released here only for auto-disposable requests.
                // Otherwise the caller owns it and must dispose it.
                if (einRequest.isAutoDisposable()) {
                    // request dispose handled automatically
                    einRequest.dispose();
                } else {
                    // request dispose will be handled explicitly by application
                }

                // The service handle is destroyed after the request is handled, so each subscription
                // pairs one construct with one destruct.
                destruct(nativeServiceHandle);
            }
        });

    };

    /**
     * <p>
     * Cancel service assuring that it is currently processing request must be invoked carefully due to multithreading aspects of C++
     * implementation.
     * </p>
     */
    protected abstract void cancel(final long nativeServiceHandle);

    /**
     * <p>Method to control lifecycle of Native services must ensure two following conditions: </p>
     * <ul>
     * <li> A service native object must be explicitly disposed after each service request();</li>
     * <li> only one service native object should be allowed to exist between two and master calls; </li>
     * </ul>
     *
     * @param server service server url
     * @param apiVersion value of API version
     * @param apiKey app api key value
     *
     * @return id of created native service object
     */

    protected abstract long construct(String server, String apiVersion, String apiKey);

    /**
     * <p>Method to control lifecycle of Native services must ensure two following conditions: </p>
     * <ul>
     * <li> A service native object must be explicitly disposed after each service request();</li>
     * <li> only one service native object should be allowed to exist between two and master calls; </li>
     * </ul>
     * Any non disposable Native Data Model and its JNI wrappers handle shall be called when not used any more to prevent from native
     * memory leak.
     *
     * @param nativeServiceHandle identifier of destructed native service
     */

    protected abstract void destruct(final long nativeServiceHandle);

    /**
     * <p>Method to initialize analytics</p>
     *
     * @param sdkVersion value of the SDK version running analytics
     * @param applicationClientId value of the ID of the application provided to the analytics module
     * @param applicationClientVersion value of the version of the application provided to the analytics module
     */

    protected abstract void initializeAnalytics(final long nativeServiceHandle, String sdkVersion, String applicationClientId, String applicationClientVersion);

    /**
     * <p>
     * Issue a request by calling the corresponding native service function.
     * </p>
     *
     * @param nativeServiceHandle handle on native service object
     *
     * @return service response
     */

    @SuppressWarnings("unused")
    protected abstract <ResponseType> ResponseType requestSync(final long nativeServiceHandle,
                                                               final long nativeRequestHandle);
}
