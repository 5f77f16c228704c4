/*
 * Stand-in for the device's Google Play services connection: the GoogleApiClient that GoogleApiClient.Builder.build()
 * makes (play-services-base 17.5.0's implementation class) connects at once and tells its connection callbacks, as
 * Play services does once it is bound. Registered in src/test/resources/robolectric.properties.
 */
package standin.device;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * Keeps only the constructor's connection callbacks, ignoring the other arguments and failure
 * listeners, and reports connected at once.
 */
@Implements(className = "com.google.android.gms.common.api.internal.zaar", isInAndroidSdk = false)
public class ShadowGoogleApiClient {

    private List<GoogleApiClient.ConnectionCallbacks> callbacks;
    private boolean connected;

    @Implementation
    protected void __constructor__(Context context, Lock lock, Looper looper, ClientSettings settings, GoogleApiAvailability availability,
                                   Api.AbstractClientBuilder<?, ?> signIn, Map<?, ?> apis, List<GoogleApiClient.ConnectionCallbacks> callbacks,
                                   List<GoogleApiClient.OnConnectionFailedListener> failedListeners, Map<?, ?> clients, int autoManageId,
                                   int signInMode, ArrayList<?> clientCallbacks) {
        this.callbacks = new ArrayList<>(callbacks);
    }

    @Implementation
    protected void connect() {
        if (connected) return;
        connected = true;
        // Called synchronously inside connect(), unlike Play services, which connects
        // asynchronously.
        for (GoogleApiClient.ConnectionCallbacks callback : callbacks) callback.onConnected(null);
    }

    @Implementation
    protected void disconnect() {
        connected = false;
    }

    @Implementation
    protected boolean isConnected() {
        return connected;
    }

    @Implementation
    protected boolean isConnecting() {
        return false;
    }
}
