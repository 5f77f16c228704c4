/*
 * Three factories build Notification objects through one private builder. Below Android O that
 * builder is the plain one; from O it first makes sure the high-importance channel exists and
 * builds on it. createNotification and createInCallNotification add the ongoing flag to the
 * finished object, while createSimpleNotification builds one that cancels itself when tapped.
 */
package wndw.maisha.com.coop.compatibility;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import wndw.maisha.com.coop.R;

/**
 * Builders for the tier Compatibility picks from LOLLIPOP up, as ApiSixteenPlus does for API 16 to 20; from API 26
 * a notification is shown only on a channel, so the app's channel is made first.
 */
public class ApiTwentyOnePlus {

    /**
     * Channel id used for every notification built from API 26; the app name is the channel's
     * user-visible name.
     */
    static final String CHANNEL = "coop";

    private static Notification.Builder builder(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return new Notification.Builder(context);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists makes no second channel, so running this for
        // each notification only refreshes the existing channel's name.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        return new Notification.Builder(context, CHANNEL);
    }

    public static Notification createNotification(Context context, String title, String message, int icon, int iconLevel,
                                                  Bitmap largeIcon, PendingIntent contentIntent, boolean ongoingEvent, int priority) {
        // setPriority governs behaviour only below O; from O the channel's high importance decides
        // how the notification interrupts. Public visibility shows the full content on the lock
        // screen.
        Notification.Builder builder = builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(icon, iconLevel)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(priority)
                .setVisibility(Notification.VISIBILITY_PUBLIC);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        Notification notification = builder.build();
        if (ongoingEvent) {
            // The flag is OR'd onto the built notification, keeping its other flags, so the user
            // cannot swipe it away.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
        }
        return notification;
    }

    public static Notification createInCallNotification(Context context, String title, String message, int icon, Bitmap largeIcon,
                                                        String contentTitle, PendingIntent contentIntent) {
        Notification notification = builder(context)
                .setContentTitle(contentTitle)
                .setContentText(message)
                .setSmallIcon(icon)
                .setAutoCancel(false)
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(largeIcon)
                .setCategory(Notification.CATEGORY_CALL)
                .build();
        // Call notifications are always ongoing, and autoCancel is off, so a tap opens
        // contentIntent and leaves the notification shown.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    public static Notification createSimpleNotification(Context context, String title, String message, PendingIntent contentIntent) {
        // Default sound, vibration and lights apply below O; from O the channel decides them.
        // autoCancel removes the notification once it is tapped.
        return builder(context)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.user)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setWhen(System.currentTimeMillis())
                .build();
    }
}
