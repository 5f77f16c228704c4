/*
 * Broadcast receiver that looks up the device's active network on each broadcast and reports the
 * result to an optional ConnectionListener. A connected or connecting network of any type yields
 * onWifiTurnedOn, while a mobile network that is neither yields onWifiTurnedOff.
 */
package connectivitycheck;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ConnectivityReceiver extends BroadcastReceiver {
    private ConnectionListener connectionListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = null;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm!= null)
            networkInfo = cm.getActiveNetworkInfo();
        // The network type is not checked here, so a connecting mobile network also reports
        // onWifiTurnedOn.
        if (networkInfo != null && networkInfo.isConnectedOrConnecting() ) {
            if (connectionListener != null) {
                connectionListener.onWifiTurnedOn();
            }

        } else if((networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)){


            // Reached only for a mobile network that is neither connected nor connecting; with no
            // active network at all, neither callback fires.
            int networkType = networkInfo.getSubtype();


            // Telephony failures are printed and swallowed so that onWifiTurnedOff below still
            // runs.
            try {
                final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
               int dataNetworkType =  telephonyManager.getDataActivity();


            } catch (Exception e) {
                e.printStackTrace();
            }
            if (connectionListener != null) {
                connectionListener.onWifiTurnedOff();
            }
        }

    }

    public void setConnectionListener(ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

}
