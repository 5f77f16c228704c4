/*
 * Stand-in for Firebase Cloud Messaging delivering a data push to the device: as Play services does, it finds the
 * app's service for com.google.firebase.MESSAGING_EVENT in the manifest, has Android (Robolectric) create it, and
 * hands it a RemoteMessage carrying the push's data.
 */
package standin.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public final class FirebaseCloudMessaging {

    private FirebaseCloudMessaging() {
    }

    /** Delivers one data push to the app and returns the service that received it. */
    public static FirebaseMessagingService deliver(Map<String, String> data) throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo handler = app.getPackageManager().resolveService(event, 0);
        Class<? extends FirebaseMessagingService> type = Class.forName(handler.serviceInfo.name).asSubclass(FirebaseMessagingService.class);
        FirebaseMessagingService service = Robolectric.buildService(type, event).create().get();
        service.onMessageReceived(new RemoteMessage.Builder(app.getPackageName() + "@fcm.googleapis.com").setData(data).build());
        return service;
    }
}
