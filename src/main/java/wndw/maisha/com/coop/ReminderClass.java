/*
 * Displays a message passed in through the intent's message extra and records the same Facebook
 * app events as the other screens, with nothing for the user to interact with.
 */
package wndw.maisha.com.coop;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

import wndw.maisha.com.coop.util.ShareData;

public class ReminderClass extends AppCompatActivity{

     TextView msgtxt;
     String msg;

    AppEventsLogger logger;



    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.notificationreminder);

            msgtxt=findViewById(R.id.msg);
            // Reads the extra once at creation. If it is absent the value is null, and TextView
            // shows null text as empty.
            msg=getIntent().getStringExtra("message");
            msgtxt.setText(msg);

        // Initialises the SDK before a logger is created from it.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();

        FacebookSdk.setAdvertiserIDCollectionEnabled(true);

        // Of the two calls the second wins, leaving advertiser ID collection off.
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());
        // Three events named fb_mobile_content_view are logged each time this screen is created:
        // one bare event here and two below with bundles. Each bundle carries the id from
        // ShareData.getUid, and each bundled event carries the value 54.23.
        logger.logEvent("fb_mobile_content_view");
        Bundle params = new Bundle();
        params.putString("fb_currency", "USD");
        params.putString("fb_content_type", "product");
        params.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
        params.putString("fb_content",
                "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent("fb_mobile_content_view", 54.23, params);


// Log the Viewed Content App Event with a param for content ID
        Bundle paramse = new Bundle();
        paramse.putString("fb_currency", "USD");
        paramse.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
        paramse.putString("fb_content_type", "product");
        paramse.putString("fb_content_id", "HDFU-8452");
        logger.logEvent("fb_mobile_content_view", 54.23, paramse);

        // Enables debug mode and APP_EVENTS logging, so app-event details appear in the log.
        FacebookSdk.setIsDebugEnabled(true);

        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }

    }
