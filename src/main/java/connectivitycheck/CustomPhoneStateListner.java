/*
 * Phone-state listener that turns TelephonyManager data-activity directions into on/off calls on
 * an optional MobileConnectionListner. Callbacks arrive only once the instance is registered
 * through TelephonyManager.listen. Any event that comes in before setMobileConnectionListner is
 * called is dropped.
 */
package connectivitycheck;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class CustomPhoneStateListner extends PhoneStateListener {
    public static String LOG_TAG = "CustomPhoneStateListener";
    Context mContext;

    public CustomPhoneStateListner(Context context) {
        this.mContext = context;
    }

    @Override
    public void onDataActivity(int direction) {
        super.onDataActivity(direction);

        // Only NONE reports off, and IN and INOUT report on. OUT and DORMANT report nothing, so
        // the listener keeps whatever state it last received.
        switch (direction) {
            case TelephonyManager.DATA_ACTIVITY_NONE:
                if(mobileConnectionListner!=null){
                    mobileConnectionListner.internetIsOff();
                }
                break;
            case TelephonyManager.DATA_ACTIVITY_IN:
                if(mobileConnectionListner!=null){
                    mobileConnectionListner.internetIsOn();
                }
                break;
            case TelephonyManager.DATA_ACTIVITY_INOUT:
                if(mobileConnectionListner!=null){
                    mobileConnectionListner.internetIsOn();
                }
                break;
            case TelephonyManager.DATA_ACTIVITY_OUT:
                break;
            case TelephonyManager.DATA_ACTIVITY_DORMANT:

                break;
        }
    }


    /**
     * Null until setMobileConnectionListner is called; every case checks it before calling.
     */
    private MobileConnectionListner mobileConnectionListner;

    public void setMobileConnectionListner(MobileConnectionListner mobileConnectionListner) {
        this.mobileConnectionListner = mobileConnectionListner;
    }

}
