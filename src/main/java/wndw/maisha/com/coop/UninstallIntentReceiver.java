/*
 * Broadcast receiver that reads the package-name array from the "android.intent.extra.PACKAGES"
 * extra. For each entry equal to "com.wndw.maisha.com.coop", it calls start() on a new
 * ListenActivities.
 */
package wndw.maisha.com.coop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UninstallIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String[] packageNames = intent.getStringArrayExtra("android.intent.extra.PACKAGES");
        Log.d("testingserverresponses","1456767767666"+packageNames);
        // A missing extra gives null and nothing happens; null entries are skipped, and a repeated
        // matching name starts one instance per occurrence.
        if (packageNames != null) {
            for (String packageName : packageNames) {
                if (packageName != null && packageName.equals("com.wndw.maisha.com.coop")) {
                    new ListenActivities(context).start();
                }
            }
        }
    }
}
