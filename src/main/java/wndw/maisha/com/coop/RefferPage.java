/*
 * Shows the user's referral code, read from the udikey entry of the kabitdriverpreferences file,
 * and lets the user share it through the system share sheet. onCreate binds the views, records
 * Facebook app events and attaches two click handlers: the back view closes the screen, and the
 * share button sends a fixed text message that contains the code. shareShortDynamicLink is a
 * second share path. buildDynamicLink turns the same code into a long Firebase Dynamic Links URL,
 * Firebase shortens it asynchronously, and the short link is shared only if that succeeds. Both
 * paths read the preferences field, so onCreate must have set it before either one runs.
 */
package wndw.maisha.com.coop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import wndw.maisha.com.coop.util.ShareData;

public class RefferPage extends AppCompatActivity{
    ImageView refer_back;
    TextView refer_code;
    RelativeLayout share_btn;
    /**
     * Opened in onCreate and read later by the share handler and by buildDynamicLink.
     */
    SharedPreferences preferences;
    AppEventsLogger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reffer_page);
        preferences=getSharedPreferences("kabitdriverpreferences",MODE_PRIVATE);
        // Stores no under floating_show each time this screen is created. apply() writes in the
        // background, so the call does not block the UI thread.
        preferences.edit().putString("floating_show","no").apply();
        refer_code=findViewById(R.id.refer_code);
        refer_back = findViewById(R.id.refer_back);
        share_btn = findViewById(R.id.share_btn);
        // If udikey was never stored, the default value leaves the code view blank rather than
        // throwing.
        refer_code.setText(preferences.getString("udikey",""));
        refer_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Turns on automatic initialisation and then initialises the SDK at once, so the logger
        // created below reports through an initialised SDK.
        FacebookSdk.setAutoInitEnabled(true);
        FacebookSdk.fullyInitialize();

        FacebookSdk.setAdvertiserIDCollectionEnabled(true);

        // The second call overrides the first, so advertiser ID collection ends up disabled.
        FacebookSdk.setAdvertiserIDCollectionEnabled(false);
        logger = AppEventsLogger.newLogger(getApplicationContext());
        // Logs the view event once with no value or parameters, then twice more below with
        // bundles, so each creation of this screen records three events under the same name.
        logger.logEvent("fb_mobile_content_view");
        Bundle params = new Bundle();
        params.putString("fb_currency", "USD");
        params.putString("fb_content_type", "product");
        // The id returned by ShareData.getUid for the application context is stored under a key
        // that repeats the event name.
        params.putString("fb_mobile_content_view",ShareData.getUid(getApplicationContext()));
        params.putString("fb_content",
                "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        // This logEvent overload attaches the double as the event's value to sum, together with
        // the parameter bundle.
        logger.logEvent("fb_mobile_content_view", 54.23, params);

// Log the Viewed Content App Event with a param for content ID
        Bundle paramse = new Bundle();
        paramse.putString("fb_currency", "USD");
        paramse.putString("fb_mobile_content_view", ShareData.getUid(getApplicationContext()));
        paramse.putString("fb_content_type", "product");
        paramse.putString("fb_content_id", "HDFU-8452");
        logger.logEvent("fb_mobile_content_view", 54.23, paramse);
        // Turns on SDK debug mode and adds APP_EVENTS to the logging behaviours, so the SDK writes
        // app-event details to the log.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                // Asks the system to open the chosen share target as a separate document task in
                // the recents list.
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Coop");
                // The code is read from preferences when the button is clicked, not from the text
                // view, so the message carries whatever udikey holds at that moment.
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey, I am using Coop as my travel partner and earning Rs. 10 for each referral. You can earn too, Try it now. Use Code " + preferences.getString("udikey", "") +"" +" .  \nhttps://link.example/invite");
                // Wrapping the intent in a chooser shows the picker every time instead of reusing
                // a default share app.
                startActivity(Intent.createChooser(sharingIntent, "Share link!"));
            }
        });
    }


    /**
     * Builds the long dynamic-link URL. The referral code is appended to the deep-link path, and
     * then the Android package name (apn), social title (st) and social description (sd) are added
     * as query parameters.
     */
    private String buildDynamicLink(){
        String link = "https://app.example/?link=http://referral.example/invite/" + preferences.getString("udikey","") + "&apn=wndw.maisha.com.coop" + "&st=Coop" +"&sd=Get+started+with+Coop+Cab.";

        return link;
    }
    private static final String TAG = "links";
    /**
     * Asks Firebase to shorten the link from buildDynamicLink, and the View argument is never
     * read. The complete listener is scoped to this activity, so the Tasks API removes it when the
     * activity stops, and a result that arrives after that is never shared.
     */
    public void shareShortDynamicLink(View v) {
        String link = buildDynamicLink();

        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(Uri.parse(link))
                .buildShortDynamicLink()
                .addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
                    @Override
                    public void onComplete(@NonNull Task<ShortDynamicLink> task) {
                        // On success the short and preview links are logged and the short link is
                        // shared. On failure both this else branch and the failure listener below
                        // log, so one failure produces two log lines.
                        if(task.isSuccessful()){
                            Uri shortLink = task.getResult().getShortLink();
                            Uri previewLink = task.getResult().getPreviewLink();
                            Log.d(TAG ,shortLink.toString());
                            Log.d(TAG ,previewLink.toString());

                            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Coop");
                            // Concatenating the Uri puts its toString form, the short link as
                            // text, into the message.
                            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hey, I am using Coop as my travel partner and earning Rs. 10 for each referral. You can earn too, Try it now. Use Link "+shortLink);
                            startActivity(Intent.createChooser(sharingIntent, "Share link!"));

                        }else {
                            Log.d(TAG ,"task not success"+task.toString());
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {

                Log.d(TAG, ""+ e.toString());

            }
        });

    }

}
