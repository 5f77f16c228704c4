/*
 * Checks that a ConnectivityReceiver reports network changes to its listener. changeTo sets the
 * shadow's active network, broadcasts CONNECTIVITY_ACTION and drains the main looper, so the
 * registered receiver handles each change before the next assertion.
 */
package connectivitycheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The screens hear of the network coming and going, and can ask whether there is one now. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {

    @Test
    public void reportsNetworkChanges() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<>();
        // The listener records "on" and "off" in the order they are called; heard must end as
        // exactly those two.
        ConnectivityReceiver receiver = new ConnectivityReceiver();
        receiver.setConnectionListener(new ConnectionListener() {
            @Override
            public void onWifiTurnedOn() {
                heard.add("on");
            }

            @Override
            public void onWifiTurnedOff() {
                heard.add("off");
            }
        });
        // Registered on the application for the same action that changeTo broadcasts.
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);

        changeTo(manager, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // isConnected is a static method on a class of the same simple name in the app's dataBase
        // package; it is expected to follow the active network set here.
        assertTrue(wndw.maisha.com.coop.dataBase.ConnectivityReceiver.isConnected());
        // A disconnected mobile network counts as no connection and brings the "off" call.
        changeTo(manager, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(wndw.maisha.com.coop.dataBase.ConnectivityReceiver.isConnected());
        // No active network at all: not connected, and there is no third listener call, since
        // heard keeps two entries.
        changeTo(manager, null);
        assertFalse(wndw.maisha.com.coop.dataBase.ConnectivityReceiver.isConnected());
        assertEquals(Arrays.asList("on", "off"), heard);
    }

    private static void changeTo(ConnectivityManager manager, NetworkInfo network) {
        shadowOf(manager).setActiveNetworkInfo(network);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the broadcast delivery queued on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
