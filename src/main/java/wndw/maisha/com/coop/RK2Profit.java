/*
 * Profit screen that sets up the Facebook SDK and logs viewed-content app events when it opens.
 * onCreate binds three views, initializes the SDK, and logs one plain event and two events that
 * carry a value and parameters. It then turns on debug logging for app events. The back image
 * closes the screen, and the check-target text reveals a hidden panel.
 */
package wndw.maisha.com.coop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import wndw.maisha.com.coop.util.ShareData;

public class RK2Profit extends AppCompatActivity {

    ImageView back_rk2;
    TextView check_target;
    LinearLayout check_target_data;
    AppEventsLogger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rk2_profit);

        back_rk2 = findViewById(R.id.back_rk2);
        check_target = findViewById(R.id.check_target);
        check_target_data = findViewById(R.id.check_target_data);

        // fullyInitialize runs before newLogger below, so the logger is built on an initialized
        // SDK. Of the two advertiser-ID calls, the later one takes effect, leaving collection
        // disabled.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);

        FacebookSdk.setAdvertiserIDCollectionEnabled(false);

        logger = AppEventsLogger.newLogger(getApplicationContext());

        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);

        // Both parameter bundles store the user id from ShareData under the viewed-content
        // event-name constant as a key, next to fixed currency and content-type values, and both
        // events pass 54.23 as the value to sum.
        Bundle parameters1 = new Bundle();
        parameters1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameters1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        parameters1.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        parameters1.putString(AppEventsConstants.EVENT_PARAM_CONTENT,
                "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, parameters1);

        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        parameters.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, parameters);

        // Debug mode and the app-events logging behavior are switched on only after the three
        // events above have been logged.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        back_rk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        check_target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap only makes the panel visible; nothing in this class hides it again.
                check_target_data.setVisibility(View.VISIBLE);
            }
        });
    }
}
