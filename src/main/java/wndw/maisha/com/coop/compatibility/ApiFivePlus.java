/*
 * Holds the oldest fallback branch used by Compatibility: notifications built with the support
 * library's NotificationCompat.Builder, plus a thin wrapper around
 * Activity.overridePendingTransition. Unlike the HONEYCOMB and JELLY_BEAN classes, these factories
 * set neither a timestamp through the builder nor auto-cancel. The message notification instead
 * writes its icon, time and defaults straight into the public Notification fields after build().
 */
package wndw.maisha.com.coop.compatibility;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import wndw.maisha.com.coop.R;

public class ApiFivePlus {

    /**
     * Forwards both animation resource ids to the given activity; the call only affects a
     * transition when made right after startActivity or finish.
     */
    public static void overridePendingTransition(Activity applicationContext, int slideInLeft, int slideOutRight)
    {
        applicationContext.overridePendingTransition(slideInLeft,slideOutRight);
    }
    public static Notification createMessageNotification(Context context,
                                                         String title,
                                                         String message,
                                                         PendingIntent contentIntent) {

        // No small icon is given to the builder here, so icon, iconLevel and when are assigned on
        // the built object below.
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .build();

        notification.icon = R.drawable.user;
        notification.iconLevel = 0;
        notification.when = System.currentTimeMillis();
        notification.flags &= Notification.FLAG_ONGOING_EVENT;
        // Each default is ORed in separately; the result equals DEFAULT_SOUND | DEFAULT_VIBRATE |
        // DEFAULT_LIGHTS as used by the newer classes.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        return notification;
    }

    /**
     * Takes only title, message, icon and intent, because Compatibility drops largeIcon and
     * contentTitle for this branch; title is the shown title, and no ongoing flag is set.
     */
    public static Notification createInCallNotification (Context context,
                                                         String title,
                                                         String message,
                                                         int icon,
                                                         PendingIntent contentIntent) {

        return new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .build();
    }

    public static Notification createSimpleNotification(Context context,
                                                        String title,
                                                        String message,
                                                        PendingIntent contentIntent) {

        Notification notification =  new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.user)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .build();

        // Defaults are applied after build(), so the posted notification plays the default sound,
        // vibrates and flashes the lights.
        notification.defaults |= Notification.DEFAULT_SOUND;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_LIGHTS;

        return notification;
    }
}
