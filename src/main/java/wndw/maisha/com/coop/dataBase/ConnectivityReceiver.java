/*
 * Answers whether the device has a network by asking the system connectivity service, through
 * ShareData's context, for its active network. Both paths use the static isConnected: a direct
 * caller, and each broadcast, which onReceive forwards to the listener.
 */
package wndw.maisha.com.coop.dataBase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import wndw.maisha.com.coop.util.ShareData;

/**
 * Tells whether the device has a network now, and passes network changes to the one listener
 * that ShareData.setConnectivityListener set.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * Static, so there is one listener per process. Setting another replaces it, and null makes
     * broadcasts go nowhere.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener the broadcast is dropped. isConnected still reads the state afresh on
        // its next call.
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) ShareData.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected. No active network at all gives
        // false.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
