/*
 * Callback contract for mobile data activity reported by CustomPhoneStateListner.
 */
package connectivitycheck;

public interface MobileConnectionListner {
     void internetIsOn();
    void internetIsOff();
}
