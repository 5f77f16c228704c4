/*
 * Screen opened from a notification tap that clears this app's shown notifications, logs
 * viewed-content events through the Facebook SDK, then shows a notification message and updates
 * its database row with "true". With action "firebase" the message and id come from the last
 * stored row matching the title extra; otherwise both come straight from the intent extras.
 * Tapping the background or pressing back opens Notificationdetail and finishes this screen.
 */
package wndw.maisha.com.coop;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

import wndw.maisha.com.coop.dataBase.DBHandler;
import wndw.maisha.com.coop.util.ShareData;

public class Notificationclick extends AppCompatActivity {
    Button delete,ok;
    Context context;
    TextView msgtxt;
    String msg,action,id,title;
    LinearLayout llback;
    SharedPreferences sharedPreferences;
    DBHandler dbHandler;
    AppEventsLogger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration configuration=getResources().getConfiguration();
        // The font scale is fixed before setContentView so the inflated layout is measured with
        // scale 1 rather than the user's system setting.
        adjustFontScale(configuration);
        setContentView(R.layout.notification_click);

        context=this;

        NotificationManager mNotificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // cancelAll removes every notification this app has posted, not only the one that was
            // tapped.
            mNotificationManager.cancelAll();
        }

        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
        // The later call wins, so advertiser ID collection ends up disabled.
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT);

        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        // Logs the same event name again, this time with a value of 54.23 and the parameter bundle
        // built above.
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params);


        Bundle params1 = new Bundle();
        params1.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        params1.putString(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, ShareData.getUid(getApplicationContext()));
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
        params1.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "HDFU-8452");

        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, 54.23, params1);

        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        msgtxt=findViewById(R.id.msg);
        llback=findViewById(R.id.llback);
        sharedPreferences=getSharedPreferences("kabitdriverpreferences",MODE_PRIVATE);
        // apply writes the "floating_show" flag to disk in the background, so the call does not
        // block onCreate.
        sharedPreferences.edit().putString("floating_show","no").apply();
        action=getIntent().getStringExtra("action");
        // The launching intent must carry an "action" extra; getStringExtra returns null when it
        // is absent, and equalsIgnoreCase would then throw.
        if (action.equalsIgnoreCase("firebase")){
            title=getIntent().getStringExtra("title");
            System.out.println("clicktitle"+title);
            try {
                dbHandler= new DBHandler(context);
                dbHandler.openToRead();
                Cursor cursor=dbHandler.getDetails(context,title);
                // When several rows match the title, moveToLast picks the last one. With no match,
                // id stays unset and the text view keeps its layout default.
                if (cursor!=null && cursor.moveToLast()){
                    String msg = cursor.getString(cursor.getColumnIndex("_notification_message"));
                     id = cursor.getString(cursor.getColumnIndex("_unique_id"));
                     msgtxt.setText(msg);
                }
                cursor.close();
                dbHandler.close();
            }catch (Exception e){
                e.printStackTrace();
            }


            // This block runs even if the lookup above failed, and passes whatever id currently
            // holds to updateSinglerow.
            try {
                dbHandler= new DBHandler(this);
                dbHandler.openToWrite();
                System.out.println("clickidfire"+id);
                dbHandler.updateSinglerow(id,"true");
                dbHandler.close();

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else {
            // On any action other than "firebase", the message and row id are taken directly from
            // the intent with no database read.
            msg=getIntent().getStringExtra("msg");
            id=getIntent().getStringExtra("id");
            msgtxt.setText(msg);
            try {
                dbHandler= new DBHandler(this);
                dbHandler.openToWrite();
                System.out.println("clickidnormal"+id);
                dbHandler.updateSinglerow(id,"true");
                dbHandler.close();

            }catch (Exception e){
                e.printStackTrace();
            }
        }


        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(context,Notificationdetail.class);
                // If Notificationdetail is already in the task, CLEAR_TOP brings it forward and
                // drops the activities above it, and finish removes this screen as well.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity, but the startActivity call below
        // still opens Notificationdetail.
        super.onBackPressed();
       Intent i= new Intent(context,Notificationdetail.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Sets scaledDensity equal to density, so sp units size exactly like dp units. For example,
     * with density 2.0, scaledDensity becomes 1 × 2.0 = 2.0 whatever the system font size is. The
     * result is written into the application context's resources.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }

}
