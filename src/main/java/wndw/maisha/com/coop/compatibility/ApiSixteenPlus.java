/*
 * Builds notifications with Notification.Builder and build() for the JELLY_BEAN branch that
 * Compatibility chooses. It also wraps ViewTreeObserver.removeOnGlobalLayoutListener, which exists
 * only from API 16. Its factories mirror the HONEYCOMB class, but the general notification also
 * gets setPriority. The in-call variant is ongoing and not auto-cancelled, while the simple
 * variant auto-cancels and uses default sound, vibration and lights on the fixed user drawable.
 * Each notification takes its timestamp from System.currentTimeMillis() at call time.
 */
package wndw.maisha.com.coop.compatibility;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import wndw.maisha.com.coop.R;

public class ApiSixteenPlus {

    /**
     * priority goes to setPriority unchanged, and the defined levels run from
     * Notification.PRIORITY_MIN (-2) to PRIORITY_MAX (2); the large-icon split keeps setLargeIcon
     * from being called with a null bitmap.
     */
    public static Notification createNotification(Context context,
                                                  String title,
                                                  String message,
                                                  int icon,
                                                  int iconLevel,
                                                  Bitmap largeIcon,
                                                  PendingIntent contentIntent,
                                                  boolean ongoingEvent,
                                                  int priority) {

        Notification notification;

        if (largeIcon != null) {
            notification = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(icon, iconLevel)
                    .setLargeIcon(largeIcon)
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(priority)
                    .build();
        }

        else {
            notification = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(icon, iconLevel)
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(priority)
                    .build();
        }

        // Setting FLAG_ONGOING_EVENT after build() adds to the builder's flags instead of
        // replacing them, so the user cannot dismiss the notification while it remains posted.
        if (ongoingEvent) {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
        }

        return notification;
    }

    /**
     * contentTitle supplies the shown title; apart from finishing with build(), the call matches
     * the HONEYCOMB version.
     */
    public static Notification createInCallNotification (Context context,
                                                         String title,
                                                         String message,
                                                         int icon,
                                                         Bitmap largeIcon,
                                                         String contentTitle,
                                                         PendingIntent contentIntent) {

        Notification notification =  new Notification.Builder(context)
                .setContentTitle(contentTitle)
                .setContentText(message)
                .setSmallIcon(icon)
                .setAutoCancel(false)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(largeIcon)
                .build();

        // Ongoing unconditionally, so the notification stays in place until it is cancelled from
        // code.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        return notification;
    }

    /**
     * Detaches a listener registered with addOnGlobalLayoutListener; this method exists only from
     * API 16, and older levels offer removeGlobalOnLayoutListener instead.
     */
    public static void removeGlobalLayoutListener(ViewTreeObserver observer,
                                                  ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }

    public static Notification createSimpleNotification(Context context,
                                                        String title,
                                                        String message,
                                                        PendingIntent contentIntent) {


        // Same content as the HONEYCOMB simple notification, finished with build() instead of
        // getNotification().
        return new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.user)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setDefaults(Notification.DEFAULT_SOUND |
                        Notification.DEFAULT_VIBRATE |
                        Notification.DEFAULT_LIGHTS)
                .setWhen(System.currentTimeMillis())
                .build();
    }
}
