/*
 * Callback contract ConnectivityReceiver uses to report active-network connection changes.
 */
package connectivitycheck;

public interface ConnectionListener {
    void onWifiTurnedOn();
    void onWifiTurnedOff();
}
