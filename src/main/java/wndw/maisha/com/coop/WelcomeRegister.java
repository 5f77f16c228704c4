package wndw.maisha.com.coop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import wndw.maisha.com.coop.util.ShareData;

/**
 * Screen of a registered driver whose documents are still to be uploaded (saved state "UploadDocs",
 * or a push to a driver with no uid): shows a rejected document's reason and leads back through
 * registration, whose login path continues to the document upload.
 */
public class WelcomeRegister extends AppCompatActivity {

    public static WelcomeRegister instance;
    SharedPreferences preferences;

    public static WelcomeRegister getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_register);
        instance = this;
        preferences = getSharedPreferences(ShareData.MYPREFERENCE, Context.MODE_PRIVATE);
        findViewById(R.id.register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WelcomeRegister.this, Registerclass.class)
                        .putExtra("mon", preferences.getString("driver_mobile", "")));
            }
        });
        updatedocumentreject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }

    public void updatedocumentreject(Context context) {
        showDocumentReject(this);
    }

    /** Shows the reason a document was rejected (pref doc_rejy) until the driver confirms it. */
    static void showDocumentReject(Activity activity) {
        final SharedPreferences preferences = activity.getSharedPreferences(ShareData.MYPREFERENCE, Context.MODE_PRIVATE);
        String reason = preferences.getString(ShareData.document_reject, "");
        if (reason.isEmpty()) return;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.docrejectdialog);
        ((TextView) dialog.findViewById(R.id.cancelreason)).setText(reason);
        dialog.findViewById(R.id.cencleeee).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferences.edit().putString(ShareData.document_reject, "").putString(ShareData.document_reject1, "").apply();
                if (reason.split(" ")[0].equalsIgnoreCase("Bank")) {
                    preferences.edit().putString(ShareData.bankstatus, "Rejected").apply();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
