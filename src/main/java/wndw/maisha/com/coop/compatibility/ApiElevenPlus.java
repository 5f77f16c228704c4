/*
 * Builds android.app.Notification objects with Notification.Builder, finishing each chain with
 * getNotification() rather than build(), for the HONEYCOMB branch that Compatibility selects. The
 * general factory lets the caller choose the icon level, an optional large icon and whether the
 * notification is ongoing. The in-call factory always makes an ongoing notification that is not
 * auto-cancelled. The simple factory uses the fixed user drawable, cancels itself on tap and asks
 * for the default sound, vibration and lights. Each notification is stamped with
 * System.currentTimeMillis() at the moment of the call.
 */
package wndw.maisha.com.coop.compatibility;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import wndw.maisha.com.coop.R;

public class ApiElevenPlus {

    /**
     * Two builder chains exist so that setLargeIcon is only reached with a non-null bitmap;
     * otherwise they are identical, and iconLevel picks the level within a level-list small icon.
     */
    public static Notification createNotification(Context context,
                                                  String title,
                                                  String message,
                                                  int icon,
                                                  int iconLevel,
                                                  Bitmap largeIcon,
                                                  PendingIntent contentIntent,
                                                  boolean ongoingEvent) {

        Notification notification;

        if (largeIcon != null) {
            notification = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(icon, iconLevel)
                    .setLargeIcon(largeIcon)
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis())
                    .getNotification();
        }

        else {
            notification = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(icon, iconLevel)
                    .setContentIntent(contentIntent)
                    .setWhen(System.currentTimeMillis())
                    .getNotification();
        }

        // The ongoing flag is ORed into the built notification's flags afterwards, keeping any
        // flags the builder already set; with it set the user cannot swipe the notification away.
        if (ongoingEvent) {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
        }

        return notification;
    }

    /**
     * The shown title comes from contentTitle, and largeIcon is passed to the builder as given.
     */
    public static Notification createInCallNotification (Context context,
                                                         String title,
                                                         String message,
                                                         int icon,
                                                         Bitmap largeIcon,
                                                         String contentTitle,
                                                         PendingIntent contentIntent) {

        Notification notification = new Notification.Builder(context)
                .setContentTitle(contentTitle)
                .setContentText(message)
                .setSmallIcon(icon)
                .setAutoCancel(false)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(largeIcon)
                .getNotification();

        // Set unconditionally, so the notification stays until it is cancelled from code;
        // setAutoCancel(false) above also keeps a tap from removing it.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        return notification;
    }

    /**
     * The small icon is always the user drawable whatever the caller wants; auto-cancel removes
     * the notification when tapped, and the defaults mask combines sound, vibration and lights
     * into one int.
     */
    public static Notification createSimpleNotification(Context context,
                                                        String title,
                                                        String message,
                                                        PendingIntent contentIntent) {

        return new Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setSmallIcon(R.drawable.user)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND |
                        Notification.DEFAULT_VIBRATE |
                        Notification.DEFAULT_LIGHTS)
                .setWhen(System.currentTimeMillis())
                .getNotification();
    }
}
