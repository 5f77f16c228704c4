/*
 * Shows a driver's current date and total online time, read live from the realtime database under
 * driver/<stored key>. onCreate reads the key from shared preferences, logs Facebook view events,
 * then attaches a value listener that formats the stored minute count. onDestroy detaches that
 * listener from the same path, so both methods rely on udi keeping one value.
 */
package wndw.maisha.com.coop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import wndw.maisha.com.coop.util.ShareData;

public class OnlineTime extends AppCompatActivity {
    private Firebase mRef,mRef1;
    ValueEventListener mListener;
    /**
     * Read once in onCreate, defaulting to an empty string; onDestroy rebuilds the listener path
     * from it, so it must not change in between.
     */
    String udi;
    SharedPreferences sharedPreferences;
    AppEventsLogger logger;
    TextView total_online_time,current_date;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_time);
        total_online_time = findViewById(R.id.total_online_time);
        current_date = findViewById(R.id.current_date);
        Firebase.setAndroidContext(this);
        mRef = new Firebase("https://app-database.example/");
        sharedPreferences = this.getSharedPreferences("kabitdriverpreferences", Context.MODE_PRIVATE);
        // Each time this screen is created, "no" is written to floating_show before the driver key
        // is read.
        sharedPreferences.edit().putString("floating_show", "no").apply();
        udi = sharedPreferences.getString("udikey","");

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        parameters.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        // Each onCreate sends three view events: the bare one above, this one with value 54.23,
        // and the next one with a second bundle.
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, parameters);


        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params);


        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        // Firebase calls onDataChange once with the current value and again after every change, so
        // the text views follow the stored data while the activity lives.
        mListener = mRef.child("driver").child(udi).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // A missing node, or an empty stored key (which reads the whole driver list), gives
                // no total_time and nothing is shown. A total_time that is not a whole number makes
                // parseLong throw.
                User user = snapshot.getValue(User.class);
                if (user == null || user.getTotal_time() == null) {
                    return;
                }
                current_date.setText(getString(R.string.current_date) + user.getCurrent_date());
                // total time is stored in minutes
                if(Long.parseLong(user.getTotal_time())/24/60 == 0)
                {
                    // Below 1440 minutes the days part is dropped, e.g. 125 minutes gives 125/60 %
                    // 24 = 2 and 125 % 60 = 5, shown as "2 hr  5 Min".
                    total_online_time.setText(Long.parseLong(user.getTotal_time())/60 % 24 + " hr  " +Long.parseLong(user.getTotal_time())%60+ " Min");
                }
                else {
                        // For 1565 minutes: 1565/1440 = 1 day, 1565/60 = 26 and 26 % 24 = 2 hours,
                        // 1565 % 60 = 5, shown as "1 days 2 hr  5 Min".
                        total_online_time.setText(Long.parseLong(user.getTotal_time())/24/60 + " days " +  Long.parseLong(user.getTotal_time())/60 % 24 + " hr  " +Long.parseLong(user.getTotal_time())%60+ " Min");
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Detaching stops callbacks from writing into this activity's views after it is destroyed.
        if (mListener != null) {
            mRef.child("driver").child(udi).removeEventListener(mListener);
        }
        super.onDestroy();
    }
}
