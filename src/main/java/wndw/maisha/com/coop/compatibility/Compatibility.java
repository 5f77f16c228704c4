/*
 * Chooses, for each helper, the class whose builder calls suit the running platform, testing
 * version thresholds from highest to lowest so that the first passing check wins. Notification
 * requests go to the API 21, 16 or 11 classes, or to the oldest fallback where one exists, and
 * callers get back a ready Notification to post. The general notification and the scale detector
 * return null when no threshold passes, so callers need to handle a missing result.
 */
package wndw.maisha.com.coop.compatibility;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

public class Compatibility {

    public static Notification createSimpleNotification(Context context,
                                                        String title,
                                                        String message,
                                                        PendingIntent contentIntent) {

        // The literal levels 21, 16 and 11 equal LOLLIPOP, JELLY_BEAN and HONEYCOMB used in the
        // other methods; for example, a device that fails the 21 check but passes 16 is served by
        // ApiSixteenPlus.
        if (Version.sdkAboveOrEqual(21)) {
            return ApiTwentyOnePlus.createSimpleNotification(context, title, message, contentIntent);
        } else if (Version.sdkAboveOrEqual(16)) {
            return ApiSixteenPlus.createSimpleNotification(context, title, message, contentIntent);
        } else if (Version.sdkAboveOrEqual(11)) {
            return ApiElevenPlus.createSimpleNotification(context, title, message, contentIntent);
        } else {
            return ApiFivePlus.createSimpleNotification(context, title, message, contentIntent);
        }
    }

    public static Notification createInCallNotification (Context context,
                                                         String title,
                                                         String message,
                                                         int icon,
                                                         Bitmap largeIcon,
                                                         String contentTitle,
                                                         PendingIntent contentIntent) {

        if (Version.sdkAboveOrEqual(Build.VERSION_CODES.LOLLIPOP)) {
            return ApiTwentyOnePlus.createInCallNotification(context, title, message, icon, largeIcon,
                    contentTitle, contentIntent);
        } else if (Version.sdkAboveOrEqual(Build.VERSION_CODES.JELLY_BEAN)) {
            return ApiSixteenPlus.createInCallNotification(context, title, message, icon, largeIcon,
                    contentTitle, contentIntent);
        } else if (Version.sdkAboveOrEqual(Build.VERSION_CODES.HONEYCOMB)) {
            return ApiElevenPlus.createInCallNotification(context, title, message, icon, largeIcon,
                    contentTitle, contentIntent);
        } else {
            // The oldest branch takes no large icon or contentTitle, so its notification shows
            // title instead of contentTitle and carries no bitmap.
            return ApiFivePlus.createInCallNotification(context, title, message, icon, contentIntent);
        }

    }

    public static Notification createNotification(Context context,
                                                  String title,
                                                  String message,
                                                  int icon,
                                                  int iconLevel,
                                                  Bitmap largeIcon,
                                                  PendingIntent contentIntent,
                                                  boolean ongoingEvent,
                                                  int priority) {

        if (Version.sdkAboveOrEqual(Build.VERSION_CODES.LOLLIPOP)) {
            return ApiTwentyOnePlus.createNotification(context, title, message, icon, iconLevel,
                    largeIcon, contentIntent, ongoingEvent, priority);
        } else if (Version.sdkAboveOrEqual(Build.VERSION_CODES.JELLY_BEAN)) {
            return ApiSixteenPlus.createNotification(context, title, message, icon, iconLevel,
                    largeIcon, contentIntent, ongoingEvent, priority);
        } else if (Version.sdkAboveOrEqual(Build.VERSION_CODES.HONEYCOMB)) {
            // The HONEYCOMB builder has no priority parameter, so priority is dropped on this
            // branch.
            return ApiElevenPlus.createNotification(context, title, message, icon, iconLevel,
                    largeIcon, contentIntent, ongoingEvent);
        } else {
            // There is no fallback below HONEYCOMB for this call, so callers need to check for
            // null before posting.
            return null;
        }
    }

    /**
     * Creates the detector, attaches the listener before returning it, and does so only when the
     * FROYO (API 8) check passes; otherwise it returns null.
     */
    public static CompatibilityScaleGestureDetector getScaleGestureDetector(Context context
            , CompatibilityScaleGestureListener listener) {

        if (Version.sdkAboveOrEqual(Build.VERSION_CODES.FROYO)) {
            CompatibilityScaleGestureDetector scaleGestureDetector = new CompatibilityScaleGestureDetector(context);
            scaleGestureDetector.setOnScaleListener(listener);
            return scaleGestureDetector;
        }

        else {
            return null;
        }
    }

}
