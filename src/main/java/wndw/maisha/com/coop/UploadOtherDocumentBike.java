/*
 * Collects a driver's identity and vehicle documents, uploads them and keeps a per-document status
 * in SharedPreferences that drives the row markers on screen. A row tap checks a value key and a
 * status key, then either shows an "already uploaded" toast or builds a non-cancellable form
 * dialog. A form's picture button sets the routing flag getImgflagcamopen and opens
 * ShowAlertDialog. The camera or gallery result comes back through onActivityResult, which either
 * rebuilds that form with the bitmap (JPEG quality 80, Base64) or hands the bitmap to
 * documentPicture. Submit validates the fields and sends them through Retrofit, and each callback
 * writes the keys and flips the row markers. A static instance lets other code show rejection
 * notices and titles while the screen is open.
 */
package wndw.maisha.com.coop;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import wndw.maisha.com.coop.dataBase.ConnectivityReceiver;

public class UploadOtherDocumentBike extends AppCompatActivity {
    /**
     * Request code for every camera capture, whatever the document; captureImage always starts the
     * camera with it, so the first case of onActivityResult handles all camera results and only
     * getImgflagcamopen tells them apart.
     */
    private static final int CAMERA_REQUEST_PHOTO_permit = 1;
    private static final int CAMERA_REQUEST_PHOTO_aadhar = 6;
    private static final int CAMERA_REQUEST_PHOTO_Bank = 7;
    /**
     * Request code for the gallery chooser started by callGallery; its results reach the second
     * case of onActivityResult, which routes on the same flag as the camera case.
     */
    private static final int CAMERA_REQUEST_GALLRY_permit = 98;
    /**
     * Holds the live activity between onCreate and back/destroy, so getInstance returns null once
     * the screen is gone.
     */
    public static UploadOtherDocumentBike instance = null;
    private static final String TAG = "file";
    /**
     * callGallery asks for storage read access with this code. onRequestPermissionsResult acts
     * only on PERMISSION_REQUEST_CODE, so after this grant the gallery option has to be tapped
     * again.
     */
    private static final int PERMISSION_TO_SELECT_IMAGE_FROM_GALLERY = 100;
    /**
     * Code used by requestPermission for the camera and storage pair; only results carrying it are
     * processed in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 114;
    private static final int CAMERA_REQUEST_CODE = 133;

    Context context;
    /**
     * Base64 JPEG strings of each document's picture. A form builder fills its string when it is
     * called with a non-null bitmap, and that form's submit handler sends it.
     */
    String imagelicense, imgaadhar, imageplate, imagebank, imageaadhar, imageaadhardriver, rcimage, insuranceimage;

    private FrameLayout fmimagelayoutfront, fmimagelayoutback;
    /**
     * Routing key for the next camera or gallery result. The values read in onActivityResult are
     * "license", "aadhardriver", "aadharowner", "plate", "registration", "motor", "bank", and "badge",
     * "pan" and "" (the permit), which go to documentPicture. Every picker entry point sets it before
     * calling ShowAlertDialog.
     */
    String getImgflagcamopen = "";
    /**
     * "Front" or "Back", set by the badge form's two picture buttons; documentPicture uses it to
     * pick the preview view and to build the key suffix, e.g. "Back" gives
     * "driver_nmelicense_back".
     */
    private String getImgflagcamopenfrontback;
    SharedPreferences preferences;
    private LinearLayout bank_account_upload, not_bank_account_upload, bank_account, llregistration, regupload,
            numberplateupload, not_numberplateupload, not_regupload, not_insuranceupload, tr_badge_license_upload,
            not_tr_badge_license;
    /**
     * Kept in fields so onActivityResult can dismiss whichever form is open before the builder
     * creates a new one holding the picture.
     */
    Dialog rc_popup, insurance_popup, edit_Driving_Popup, edit_bank_Popup, edit_trDriving_Popup, permit_popup;
    private LinearLayout licenseupload, insuranceupload, not_dlicenceupload, permitupload, not_permitupload;
    private LinearLayout llaadhar, not_aadharcardupload, aadharownerupload, aadharupload;
    private LinearLayout panupload, llaadhardriver, llcarnumberplate, llback;
    /**
     * Set to "upload" by both changepicplate and bankplate when they receive a bitmap; the plate
     * and bank submits test their image strings for null instead of this flag.
     */
    String imgflagplate;
    TextView car_number_plate_text, car_onwer_adharcard_text, onwer_desc;
    private ImageView get_imagefront, get_imageback, get_imagesfront, get_imagesback;
    private LinearLayout llicense, llinsurance;
    TextView fitness_validity;
    /**
     * onActivityResult stores the decoded or scaled picture here before passing it to the form
     * builder; each row tap resets its bitmap to null so the form opens without a picture.
     */
    private Bitmap bitmaplicense, bitmapaadhardriver, bitmapaadhar, bitmapplate, bitmaprc, bitmapinsurance, bitmapan;
    private DatePickerDialog fromDatePickerDialog;
    private TextView dob;
    private EditText issueauthority, edtdlno;
    private EditText edtpano;
    private EditText edtaadharnum;
    /**
     * uid is read once in onCreate from "udikey" and sent with every upload; a missing key gives
     * "" and the calls still go out.
     */
    String saltStr, uid;
    private Bitmap bitmap;
    /**
     * Below API 30 the camera writes its photo to this Uri; onSaveInstanceState keeps it, so the
     * path survives if the activity is recreated while the camera app is in front.
     */
    private Uri fileUri = null; // file url to store image/video
    /**
     * File path resolved from fileUri after a pre-API-30 capture and passed to the
     * showCapturedImage methods.
     */
    private String getImageUrl = "";
    private ImageView imageView;
    private Bitmap bitmap_bank;
    /**
     * imgflaglicense is read by the badge licence submit in trBadgeDl and written by
     * changepiclicenser, Drivinglicense and documentPicture (a badge side). A picture taken for the
     * driving licence therefore also satisfies the badge dialog's image check.
     */
    String imgflaglicense = "", expirtydate;
    private EditText badge_no;

    /**
     * Rebuilt with pattern yyyy-MM-dd and Locale.US on each date tap, so dates are sent with ASCII
     * digits whatever the device language.
     */
    SimpleDateFormat dateFormatter;

    /**
     * On API 30 and above captureImage inserts a MediaStore row described by values and passes
     * outputfileuri as the camera output; onActivityResult later loads the bitmap back from
     * outputfileuri.
     */
    ContentValues values;
    Uri outputfileuri;
    private Bitmap bitmap_permit;
    /**
     * Base64 permit picture, written by documentPicture in its permit branch and sent by the
     * permit form's submit.
     */
    private String permitimage;
    /**
     * Set to "upload" by rcUpload and insuranceUpload once they receive a bitmap; the matching
     * submit refuses to send until its flag reads "upload".
     */
    String rcimageupload = "", insuranceimageupload = "";
    /**
     * imgflagaadhar is written by both changepicaadhardriver and changepicaadhar. Once either
     * dialog has received an image, the flag check in both submit handlers passes for the rest of
     * the activity's life; each submit also needs its own image (imageaadhardriver, imgaadhar).
     */
    String imgflagaadhar = "", imgflagpan = "";

    private ImageView imgaadharverify, imgaadharpend;
    /**
     * Cleared each time the permit form is built, so only a picture taken for that form lets its
     * submit through.
     */
    private String permitimageupload = "";
    ExifInterface exifObject;
    /**
     * edit_aadhar_Popup is shared by the driver Aadhar, owner Aadhar and number plate forms;
     * whichever was built last is what onActivityResult dismisses. edit_aadhar_panPopup lets
     * documentPicture find the PAN form's preview.
     */
    Dialog dialogGetCodeViaCall, edit_aadhar_Popup, edit_aadhar_panPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so the layout inflates with the font scale already forced to
        // 1.
        adjustFontScale(getResources().getConfiguration());
        setContentView(R.layout.activity_upload_other_document_bike);
        context = this;
        // Every document's state lives in this file: a value key (e.g. "driver_nmelicense",
        // "certi_key", "plate_key", "bankact") that is non-empty once submitted, and a status key
        // (e.g. "dlstatus", "rcstatus") whose value "Rejected" reopens the form.
        preferences = getSharedPreferences("kabitdriverpreferences", MODE_PRIVATE);
        // Static handle so other code can reach updatedocumentreject() through getInstance().
        // The back arrow, onBackPressed and onDestroy reset it to null.
        instance = this;
        uid = preferences.getString("udikey", "");
        llback = findViewById(R.id.llback);
        llaadhardriver = findViewById(R.id.aadharcarddriver);
        llicense = findViewById(R.id.license);
        llregistration = findViewById(R.id.llregistration);
        regupload = findViewById(R.id.regupload);
        llinsurance = findViewById(R.id.llinsurance);
        aadharupload = findViewById(R.id.aadharcardupload);
        onwer_desc = findViewById(R.id.onwer_desc);
        panupload = findViewById(R.id.pancardupload);
        licenseupload = findViewById(R.id.dlicenceupload);
        insuranceupload = findViewById(R.id.insuranceupload);
        llcarnumberplate = findViewById(R.id.llcarnumberplate);
        numberplateupload = findViewById(R.id.numberplateupload);
        llaadhar = findViewById(R.id.aadharcardowner);
        not_tr_badge_license = findViewById(R.id.not_tr_badge_license);
        tr_badge_license_upload = findViewById(R.id.tr_badge_license_upload);

        aadharownerupload = findViewById(R.id.aadharownerupload);
        imgaadharpend = findViewById(R.id.carownerpending);
        imgaadharverify = findViewById(R.id.carownerverify);
        bank_account = findViewById(R.id.bank_account);

        car_number_plate_text = findViewById(R.id.car_number_plate_text);
        car_onwer_adharcard_text = findViewById(R.id.car_onwer_adharcard_text);

        bank_account_upload = findViewById(R.id.bank_account_upload);
        preferences.edit().putString("floating_show", "no").apply();

        not_permitupload = findViewById(R.id.not_permitupload);

        not_regupload = findViewById(R.id.not_regupload);
        not_insuranceupload = findViewById(R.id.not_insuranceupload);
        not_numberplateupload = findViewById(R.id.not_numberplateupload);
        not_dlicenceupload = findViewById(R.id.not_dlicenceupload);
        not_aadharcardupload = findViewById(R.id.not_aadharcardupload);
        not_bank_account_upload = findViewById(R.id.not_bank_account_upload);

        // Builds the badge licence dialog without showing it. It assigns edtdlno, dob and
        // issueauthority, which changepiclicenser later reassigns; the badge row rebuilds the dialog
        // before showing it, so its submit reads its own views.
        trBadgeDl();

        // A stored rejection message is shown as soon as the screen opens. Its first
        // space-separated word names the document and must be followed by at least one more word,
        // because the second token is read; e.g. "Bank details unclear" gives docug_name "Bank".
        if (!preferences.getString("doc_rejy", "").equalsIgnoreCase("")) {
            dialogGetCodeViaCall = new Dialog(this);
            dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialogGetCodeViaCall.setContentView(R.layout.docrejectdialog);
            dialogGetCodeViaCall.show();
            dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Not cancellable, so the OK button is the only way out and the status update below
            // always runs when the dialog closes.
            dialogGetCodeViaCall.setCancelable(false);

            TextView cancelreason = dialogGetCodeViaCall.findViewById(R.id.cancelreason);
            TextView document = dialogGetCodeViaCall.findViewById(R.id.bookingid);
            Button ok = dialogGetCodeViaCall.findViewById(R.id.cencleeee);


            // The whole stored message becomes the reason text, while only its first word picks
            // the document title.
            cancelreason.setText(preferences.getString("doc_rejy", ""));
            String reason = preferences.getString("doc_rejy", "");
            String[] revenue = reason.split(" ");

            String docug_name = revenue[0];
            String messege = revenue[1];

            // Matching ignores case; a first word outside this list leaves the title as the layout
            // supplies it. "certificate" maps to the registration string and "motor" to
            // R.string.cert.
            if (docug_name.equalsIgnoreCase("aadhar")) {
                document.setText(R.string.adhar);
            } else if (docug_name.equalsIgnoreCase("driving")) {
                document.setText(R.string.driving_license);
            } else if (docug_name.equalsIgnoreCase("Number")) {
                document.setText(R.string.numplate);
            } else if (docug_name.equalsIgnoreCase("certificate")) {
                document.setText(R.string.reg);
            } else if (docug_name.equalsIgnoreCase("motor")) {
                document.setText(R.string.cert);
            } else if (docug_name.equalsIgnoreCase("Bank")) {
                document.setText(R.string.bank);

            } else if (docug_name.equalsIgnoreCase("Owner")) {
                document.setText(R.string.oac);
            }
            // OK dismisses the notice, cancels every notification this app has posted, clears both
            // rejection keys so the notice does not reappear on the next open, then marks the
            // named document rejected.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogGetCodeViaCall.dismiss();
                    NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
                    nMgr.cancelAll();

                    preferences.edit().putString("doc_rejy", "").apply();
                    preferences.edit().putString("doc_rejy1", "").apply();


                    if (docug_name.equalsIgnoreCase("Driving")) {
                        // Written in lower case, but every status check uses equalsIgnoreCase, so
                        // the row gate and the row markers still read it as rejected.
                        preferences.edit().putString("dlstatus", "rejected").apply();
                        licenseupload.setVisibility(View.GONE);
                        not_dlicenceupload.setVisibility(View.VISIBLE);
                    } else if (docug_name.equalsIgnoreCase("Aadhar")) {
                        // Unlike the other branches this one shows the not-uploaded marker without
                        // hiding aadharupload.
                        preferences.edit().putString("aadharstatus", "Rejected").apply();
                        not_aadharcardupload.setVisibility(View.VISIBLE);
                    } else if (docug_name.equalsIgnoreCase("Number")) {
                        preferences.edit().putString("number_platestatus", "Rejected").apply();
                        numberplateupload.setVisibility(View.GONE);
                        not_numberplateupload.setVisibility(View.VISIBLE);
                    } else if (docug_name.equalsIgnoreCase("Certificate")) {
                        preferences.edit().putString("rcstatus", "Rejected").apply();
                        regupload.setVisibility(View.GONE);
                        not_regupload.setVisibility(View.VISIBLE);
                    } else if (docug_name.equalsIgnoreCase("Motor")) {
                        preferences.edit().putString("insurancestatus", "Rejected").apply();
                        insuranceupload.setVisibility(View.GONE);
                        not_insuranceupload.setVisibility(View.VISIBLE);
                    } else if (docug_name.equalsIgnoreCase("Bank")) {
                        preferences.edit().putString("bankstatus", "Rejected").apply();
                        bank_account_upload.setVisibility(View.GONE);
                        not_bank_account_upload.setVisibility(View.VISIBLE);
                    } else if (docug_name.equalsIgnoreCase("Owner")) {
                        // The owner's Aadhar has no upload row pair; its state is shown by the
                        // pending and verified icons instead.
                        preferences.edit().putString("onwerstatus", "Rejected").apply();
                        imgaadharverify.setVisibility(View.GONE);
                        imgaadharpend.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


        // Prepared once at creation; captureImage replaces it with a fresh Uri before every
        // pre-API-30 capture.
        fileUri = CameraUtils.getOutputMediaFileUri(this);

        // Clearing instance here means getInstance returns null after the user leaves through the
        // back arrow.
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                instance = null;
            }
        });

        // Bank row gate: a never-submitted account or a "Rejected" status opens a blank bank form;
        // any other status only toasts. The following rows repeat this gate with their own keys.
        bank_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "bankact" holds "yes" after a successful bank upload rather than an image
                // string, but the gate only asks whether it is empty.
                if (!preferences.getString("bankact", "").equalsIgnoreCase("")) {

                    if (preferences.getString("bankstatus", "").equalsIgnoreCase("Rejected")) {

                        bitmap_bank = null;
                        bankplate(bitmap_bank);
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.up_already), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    bitmap_bank = null;
                    bankplate(bitmap_bank);
                }
            }
        });


        // Driver Aadhar gate, keyed on "driver_imgadhar" and "aadharstatus".
        llaadhardriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!preferences.getString("driver_imgadhar", "").equalsIgnoreCase("")) {

                    if (preferences.getString("aadharstatus", "").equalsIgnoreCase("Rejected")) {

                        bitmapaadhardriver = null;
                        changepicaadhardriver(bitmapaadhardriver);
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.up_already), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    bitmapaadhardriver = null;
                    changepicaadhardriver(bitmapaadhardriver);
                }
            }
        });

        // Driving licence gate, keyed on "driver_nmelicense" and "dlstatus"; the lower-case
        // "rejected" written by the rejection notice also opens the form.
        llicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!preferences.getString("driver_nmelicense", "").equalsIgnoreCase("")) {

                    if (preferences.getString("dlstatus", "").equalsIgnoreCase("Rejected")) {
                        bitmaplicense = null;
                        changepiclicenser(bitmaplicense);
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.up_already), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    bitmaplicense = null;
                    changepiclicenser(bitmaplicense);
                }
            }
        });

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());


        // Asked with code 99 only when both storage permissions are missing;
        // onRequestPermissionsResult ignores that code, so nothing follows from the answer here.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }

        // "yes" is written by Drivinglicensetr after a successful badge upload and is the only
        // state the badge row keeps.
        if (preferences.getString("driver_nmelicense_tr", "").equalsIgnoreCase("yes")) {
            tr_badge_license_upload.setVisibility(View.VISIBLE);
            not_tr_badge_license.setVisibility(View.GONE);
        }

        // Initial markers: an empty value key hides both markers; "Rejected" shows the
        // not-uploaded marker; any other status, including "Pending", "" or an approval, shows the
        // uploaded marker. The same three-way rule repeats for each document below.
        if (!preferences.getString("driver_nmelicense", "").equalsIgnoreCase("")) {

            if (preferences.getString("dlstatus", "").equalsIgnoreCase("Rejected")) {
                not_dlicenceupload.setVisibility(View.VISIBLE);

            } else if (preferences.getString("dlstatus", "").equalsIgnoreCase("Pending")) {
                licenseupload.setVisibility(View.VISIBLE);

            } else {

                licenseupload.setVisibility(View.VISIBLE);
            }

        } else {
            licenseupload.setVisibility(View.GONE);
            not_dlicenceupload.setVisibility(View.GONE);
        }

        if (!preferences.getString("driver_imgadhar", "").equalsIgnoreCase("")) {

            if (preferences.getString("aadharstatus", "").equalsIgnoreCase("Rejected")) {
                not_aadharcardupload.setVisibility(View.VISIBLE);

            } else if (preferences.getString("aadharstatus", "").equalsIgnoreCase("Pending")) {
                aadharupload.setVisibility(View.VISIBLE);

            } else {

                aadharupload.setVisibility(View.VISIBLE);
            }

        } else {
            aadharupload.setVisibility(View.GONE);
            not_aadharcardupload.setVisibility(View.GONE);
        }

        if (!preferences.getString("certi_key", "").equalsIgnoreCase("")) {

            if (preferences.getString("rcstatus", "").equalsIgnoreCase("Rejected")) {
                not_regupload.setVisibility(View.VISIBLE);

            } else if (preferences.getString("rcstatus", "").equalsIgnoreCase("Pending")) {
                regupload.setVisibility(View.VISIBLE);

            } else {

                regupload.setVisibility(View.VISIBLE);
            }

        } else {
            regupload.setVisibility(View.GONE);
            not_regupload.setVisibility(View.GONE);
        }

        if (!preferences.getString("insurance_key", "").equalsIgnoreCase("")) {

            if (preferences.getString("insurancestatus", "").equalsIgnoreCase("Rejected")) {
                not_insuranceupload.setVisibility(View.VISIBLE);

            } else if (preferences.getString("insurancestatus", "").equalsIgnoreCase("Pending")) {
                insuranceupload.setVisibility(View.VISIBLE);

            } else {

                insuranceupload.setVisibility(View.VISIBLE);
            }

        } else {
            insuranceupload.setVisibility(View.GONE);
            not_insuranceupload.setVisibility(View.GONE);
        }

        if (!preferences.getString("plate_key", "").equalsIgnoreCase("")) {

            if (preferences.getString("number_platestatus", "").equalsIgnoreCase("Rejected")) {
                not_numberplateupload.setVisibility(View.VISIBLE);

            } else if (preferences.getString("number_platestatus", "").equalsIgnoreCase("Pending")) {
                numberplateupload.setVisibility(View.VISIBLE);

            } else {

                numberplateupload.setVisibility(View.VISIBLE);
            }

        } else {
            numberplateupload.setVisibility(View.GONE);
            not_numberplateupload.setVisibility(View.GONE);
        }
        if (!preferences.getString("bankact", "").equalsIgnoreCase("")) {

            if (preferences.getString("bankstatus", "").equalsIgnoreCase("Rejected")) {
                not_bank_account_upload.setVisibility(View.VISIBLE);

            } else if (preferences.getString("bankstatus", "").equalsIgnoreCase("Pending")) {
                bank_account_upload.setVisibility(View.VISIBLE);

            } else {

                bank_account_upload.setVisibility(View.VISIBLE);
            }

        } else {
            bank_account_upload.setVisibility(View.GONE);
            not_bank_account_upload.setVisibility(View.GONE);
        }

        // Owner rows differ: "Rejected" shows the pending icon, "Pending" shows the verified icon,
        // and any other status leaves both icons as the layout sets them.
        if (!preferences.getString("aadharowner_key", "").equalsIgnoreCase("")) {

            if (preferences.getString("onwerstatus", "").equalsIgnoreCase("Rejected")) {
                imgaadharpend.setVisibility(View.VISIBLE);
            } else if (preferences.getString("onwerstatus", "").equalsIgnoreCase("Pending")) {
                imgaadharverify.setVisibility(View.VISIBLE);

            }

        } else {
            imgaadharverify.setVisibility(View.GONE);
            imgaadharpend.setVisibility(View.GONE);
        }




        // Registration certificate gate, keyed on "certi_key" and "rcstatus".
        llregistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!preferences.getString("certi_key", "").equalsIgnoreCase("")) {

                    if (preferences.getString("rcstatus", "").equalsIgnoreCase("Rejected")) {
                        bitmaprc = null;
                        rcUpload(bitmaprc);
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.up_already), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    bitmaprc = null;
                    rcUpload(bitmaprc);
                }
            }
        });

        // Insurance gate, keyed on "insurance_key" and "insurancestatus".
        llinsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!preferences.getString("insurance_key", "").equalsIgnoreCase("")) {

                    if (preferences.getString("insurancestatus", "").equalsIgnoreCase("Rejected")) {

                        bitmapinsurance = null;
                        insuranceUpload(bitmapinsurance);
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.up_already), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    bitmapinsurance = null;
                    insuranceUpload(bitmapinsurance);
                }


            }
        });


        // Number plate gate, keyed on "plate_key" and "number_platestatus".
        llcarnumberplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!preferences.getString("plate_key", "").equalsIgnoreCase("")) {

                    if (preferences.getString("number_platestatus", "").equalsIgnoreCase("Rejected")) {
                        bitmapplate = null;
                        changepicplate(bitmapplate);

                    } else {
                        Toast.makeText(context, getResources().getString(R.string.up_already), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    bitmapplate = null;
                    changepicplate(bitmapplate);
                }
            }
        });

        // Owner Aadhar has a third outcome. The empty-key test comes first, so a never-submitted
        // owner form opens whatever the KYC flag says; an approved KYC shows the verified state,
        // and any other non-rejected status toasts R.string.e_adhar.
        llaadhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (preferences.getString("aadharowner_key", "").equalsIgnoreCase("")) {
                    bitmapaadhar = null;
                    changepicaadhar(bitmapaadhar);
                } else if (preferences.getString("onwerstatus", "").equalsIgnoreCase("Rejected")) {
                    bitmapaadhar = null;
                    changepicaadhar(bitmapaadhar);
                } else if(preferences.getString("kycverifyaadharowner","").equalsIgnoreCase("approved")){
                    Toast.makeText(context, getResources().getString(R.string.up_already), Toast.LENGTH_SHORT).show();
                    imgaadharpend.setVisibility(View.GONE);
                    aadharownerupload.setVisibility(View.VISIBLE);
                    imgaadharverify.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, getResources().getString(R.string.e_adhar), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Badge licence, PAN card and permit rows: the same gate as the other documents.
        findViewById(R.id.tr_badge_license).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the "yes" flag gates the badge licence; there is no status key, so a
                // rejected badge cannot be detected here.
                if (preferences.getString("driver_nmelicense_tr", "").equalsIgnoreCase("yes")) {
                    Toast.makeText(context, getResources().getString(R.string.up_already), Toast.LENGTH_SHORT).show();
                } else {
                    // Rebuilding gives empty fields and points edtdlno, dob and issueauthority
                    // back at the badge dialog, since changepiclicenser may have repointed them at
                    // its own dialog.
                    trBadgeDl();
                    edit_trDriving_Popup.show();
                }
            }
        });
        // One listener serves both rows; the clicked view's id picks the PAN keys
        // ("driver_nmepan", "panstatus") or the permit keys ("permit_key", "permitstatus").
        View.OnClickListener panPermit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean pan = v.getId() == R.id.pancard;
                if (uploaded(pan ? "driver_nmepan" : "permit_key", pan ? "panstatus" : "permitstatus")) {
                    Toast.makeText(context, getResources().getString(R.string.up_already), Toast.LENGTH_SHORT).show();
                } else {
                    panPermitUpload(pan);
                }
            }
        };
        findViewById(R.id.pancard).setOnClickListener(panPermit);
        findViewById(R.id.permit).setOnClickListener(panPermit);
        // PAN shows its uploaded marker when uploaded() holds; the permit shows only its
        // not-uploaded marker, and only for a "Rejected" status.
        panupload.setVisibility(uploaded("driver_nmepan", "panstatus") ? View.VISIBLE : View.GONE);
        not_permitupload.setVisibility(preferences.getString("permitstatus", "").equalsIgnoreCase("Rejected") ? View.VISIBLE : View.GONE);

    }

    /**
     * Builds the badge licence dialog (in onCreate, and again on each tap of its row) and keeps it
     * in edit_trDriving_Popup. It is non-cancellable, so only cancel or a successful submit closes
     * it.
     */
    private void trBadgeDl() {
        edit_trDriving_Popup = new Dialog(context);
        edit_trDriving_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_trDriving_Popup.setContentView(R.layout.dldialogauto);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_trDriving_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edit_trDriving_Popup.setCancelable(false);

        // Kept in fields because documentPicture later writes the chosen side's picture into
        // get_imagesfront or get_imagesback.
        fmimagelayoutfront = edit_trDriving_Popup.findViewById(R.id.container_with_dotted_borderfront);
        fmimagelayoutback = edit_trDriving_Popup.findViewById(R.id.container_with_dotted_borderback);
        get_imagefront = edit_trDriving_Popup.findViewById(R.id.get_imagefront);
        get_imageback = edit_trDriving_Popup.findViewById(R.id.get_imageback);
        get_imagesfront = edit_trDriving_Popup.findViewById(R.id.get_imagesfront);
        get_imagesback = edit_trDriving_Popup.findViewById(R.id.get_imagesback);
        edtdlno = edit_trDriving_Popup.findViewById(R.id.dlno);
        dob = edit_trDriving_Popup.findViewById(R.id.date);
        issueauthority = edit_trDriving_Popup.findViewById(R.id.issuingauthority);
        badge_no = edit_trDriving_Popup.findViewById(R.id.badge_no);


        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // The picker opens on, and is capped at, the same day eighteen years back; e.g. if
                // today is day D of year Y, the latest selectable date is day D of year Y−18.
                dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                final Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, -18);
                fromDatePickerDialog = new DatePickerDialog(UploadOtherDocumentBike.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar myCalendar = Calendar.getInstance();
                        // The picker's month is zero-based like Calendar's, so set() takes it
                        // unchanged and the formatter prints the chosen day; the text also lands
                        // in the shared field expirtydate.
                        myCalendar.set(year, monthOfYear, dayOfMonth);
                        expirtydate = dateFormatter.format(myCalendar.getTime());
                        dob.setText(expirtydate);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                fromDatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                fromDatePickerDialog.show();
            }
        });
        edit_trDriving_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears the side keys that documentPicture filled, so a half-finished
                // front/back pair is not treated as stored.
                preferences.edit().putString("driver_nmelicense_front", "").apply();
                preferences.edit().putString("driver_nmelicense_back", "").apply();
                edit_trDriving_Popup.dismiss();

            }
        });
        edit_trDriving_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dlnumber = edtdlno.getText().toString();
                String issuecity = issueauthority.getText().toString();
                String dldate = dob.getText().toString();
                String badge_number = badge_no.getText().toString();
                // An empty badge number is sent as the literal "no".
                if (badge_number.equals("")){
                    badge_number = "no";
                }

                // Checks run in order: licence number, date, issuing authority, then picture; the
                // first failure sets an error or toast and stops, leaving the form open.
                if (!dlnumber.equals("")) {
                    if (!dldate.equals("")) {
                        if (!issuecity.equals("")) {
                            // The flag is shared with the driving licence form, so a picture taken
                            // for either form lets this check pass.
                            if (imgflaglicense.equals("upload")) {
                                if (ConnectivityReceiver.isConnected()) {
                                    edit_trDriving_Popup.dismiss();

                                    // Only text goes with this call; the pictures were already
                                    // sent one side at a time by documentPicture through
                                    // getlicenseJSONfrontback.
                                    Drivinglicensetr(uid, dlnumber, issuecity, dldate, imagelicense, badge_number);
                                } else {
                                    // Offline, the form is not dismissed, so the user can retry
                                    // after the notice; its Retry button only closes the notice.
                                    final Dialog connectioninfo = new Dialog(context);
                                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    connectioninfo.setContentView(R.layout.no_connection);
                                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                    Window window = connectioninfo.getWindow();
                                    lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    window.setAttributes(lp);
                                    connectioninfo.show();
                                    connectioninfo.setCancelable(false);
                                    View retry = connectioninfo.findViewById(R.id.retry);

                                    retry.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            connectioninfo.dismiss();

                                        }
                                    });

                                    // Offline also clears the side keys, so the side pictures have
                                    // to be taken again before the pair counts.
                                    preferences.edit().putString("driver_nmelicense_front", "").apply();
                                    preferences.edit().putString("driver_nmelicense_back", "").apply();
                                }


                            } else {
                                Toast.makeText(context, getResources().getString(R.string.up_image), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            issueauthority.setError(getResources().getString(R.string.ent_issue));
                        }
                    } else {
                        dob.setError(getResources().getString(R.string.en_dob));
                    }
                } else {
                    edtdlno.setError(getResources().getString(R.string.en_dl));
                }
            }
        });
        get_imagefront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Typed fields are saved under "aadharnumber", "aadharer" and "aamber" before the
                // picker opens. The driving licence form uses the same keys, and the driver Aadhar
                // form prefills its number from "aadharnumber".
                if (!edtdlno.getText().toString().equalsIgnoreCase("")) {
                    String aadharnumber = edtdlno.getText().toString();
                    preferences.edit().putString("aadharnumber", aadharnumber).apply();
                }

                if (!issueauthority.getText().toString().equalsIgnoreCase("")) {
                    String aadharer = issueauthority.getText().toString();
                    preferences.edit().putString("aadharer", aadharer).apply();

                }

                if (!dob.getText().toString().equalsIgnoreCase("")) {
                    String aamber = dob.getText().toString();
                    preferences.edit().putString("aamber", aamber).apply();

                }
                // "badge" routes the result to documentPicture, and "Front" picks the front
                // preview and the "_front" keys.
                getImgflagcamopen = "badge";
                getImgflagcamopenfrontback = "Front";
                ShowAlertDialog();
            }
        });

        get_imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!edtdlno.getText().toString().equalsIgnoreCase("")) {
                    String aadharnumber = edtdlno.getText().toString();
                    preferences.edit().putString("aadharnumber", aadharnumber).apply();
                }

                if (!issueauthority.getText().toString().equalsIgnoreCase("")) {
                    String aadharer = issueauthority.getText().toString();
                    preferences.edit().putString("aadharer", aadharer).apply();

                }

                if (!dob.getText().toString().equalsIgnoreCase("")) {
                    String aamber = dob.getText().toString();
                    preferences.edit().putString("aamber", aamber).apply();

                }
                getImgflagcamopen = "badge";
                getImgflagcamopenfrontback = "Back";
                ShowAlertDialog();
            }
        });


    }

    /**
     * Sends the badge licence fields through getlicenseJSONAuto behind a non-cancellable progress
     * dialog, with 90-second connect and read timeouts.
     */
    private void Drivinglicensetr(String uid, String dnumber, String issuecity, String expirtydate,
                                  String imagelicense, String badge_number) {

        Log.d("imagecheckurl", "810------" + dnumber + "\n" + "issuecity" + issuecity + "\n" + "expirtydate" + expirtydate + "\n" + "badge_number" + badge_number + "\n");

        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);

        // 90000 ms equals 90 seconds, three times the 30-second timeouts the other uploads use.
        final OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(90000, TimeUnit.MILLISECONDS)
                .readTimeout(90000, TimeUnit.MILLISECONDS)
                .build();
        final String baseurl = "https://api.example/cab_servicesnew/";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseurl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<PojoAadhar> call = api.getlicenseJSONAuto(uid, dnumber, issuecity, expirtydate, badge_number);
        call.enqueue(new Callback<PojoAadhar>() {
            @Override
            public void onResponse(Call<PojoAadhar> call, retrofit2.Response<PojoAadhar> response) {
                dialogGetCodeViaCall.dismiss();
                try {


                    // A null body throws here into the catch, which only prints the trace; the
                    // progress dialog was already dismissed above, so the user sees no message.
                    String responce0 = response.body().getResponse();
                    // The server's answer is compared ignoring case; any value other than "true"
                    // or "failure" changes nothing and shows nothing.
                    if (responce0.equalsIgnoreCase("True")) {
                        edit_trDriving_Popup.dismiss();
                        String message = response.body().getImage();

                        not_tr_badge_license.setVisibility(View.GONE);
                        tr_badge_license_upload.setVisibility(View.VISIBLE);

                        // Setting "yes" makes both onCreate and the badge row treat the badge as
                        // uploaded.
                        preferences.edit().putString("driver_nmelicense_tr", "yes").apply();
                    } else if (responce0.equalsIgnoreCase("failure")) {
                        preferences.edit().putString("driver_nmelicense_front", "").apply();
                        preferences.edit().putString("driver_nmelicense_back", "").apply();
                        preferences.edit().putString("driver_nmelicense_tr", "no").apply();
                        Toast.makeText(context, getResources().getString(R.string.unable_to_upload), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call<PojoAadhar> call, Throwable t) {
                dialogGetCodeViaCall.dismiss();
                // A transport failure discards the side keys and marks the badge as not uploaded,
                // so both sides must be resent.
                preferences.edit().putString("driver_nmelicense_front", "").apply();
                preferences.edit().putString("driver_nmelicense_back", "").apply();
                preferences.edit().putString("driver_nmelicense_tr", "no").apply();

                Toast.makeText(context, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Returns the open activity or null after back or destroy; callers must test for null before
     * calling the update methods.
     */
    public static UploadOtherDocumentBike getInstance() {
        return instance;
    }


    /**
     * Builds the driver Aadhar form. The row calls it with null for an empty form;
     * onActivityResult dismisses the current form and calls it again with the picture, so each
     * call creates a fresh dialog and the number is carried across through preferences.
     */
    private void changepicaadhardriver(Bitmap bitmap) {
        edit_aadhar_Popup = new Dialog(context);
        edit_aadhar_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_aadhar_Popup.setContentView(R.layout.aadhardialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_aadhar_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edit_aadhar_Popup.show();
        edit_aadhar_Popup.setCancelable(false);

        FrameLayout fmimagelayout = edit_aadhar_Popup.findViewById(R.id.container_with_dotted_border);
        ImageView get_image = edit_aadhar_Popup.findViewById(R.id.get_imageaa);
        ImageView get_images = edit_aadhar_Popup.findViewById(R.id.get_imagesaadhar);
        edtaadharnum = edit_aadhar_Popup.findViewById(R.id.dlno);


        // Asks for the camera with code 99 as the form opens; that answer is not processed, and
        // the picker's camera option runs its own permission check.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this, new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.CAMERA}, 99);
        }

        // A received picture is compressed to JPEG at quality 80 and Base64-encoded into
        // imageaadhardriver, and the placeholder is swapped for the preview.
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] byteArray = baos.toByteArray();
            imageaadhardriver = Base64.encodeToString(byteArray, Base64.DEFAULT);
            get_images.setVisibility(View.VISIBLE);
            get_image.setVisibility(View.GONE);
            fmimagelayout.setVisibility(View.GONE);
            imgflagaadhar = "upload";
            get_images.setImageBitmap(bitmap);
            // Restores the number typed before the picker opened, since the rebuilt dialog starts
            // empty.
            if (!preferences.getString("aadharnumber", "").equalsIgnoreCase("")) {
                edtaadharnum.setText(preferences.getString("aadharnumber", ""));
            }

        }


        edit_aadhar_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel empties "driver_imgadhar", which the row gate reads as never submitted,
                // even when an earlier upload had filled it.
                preferences.edit().putString("driver_imgadhar", "").apply();
                edit_aadhar_Popup.dismiss();

            }
        });
        edit_aadhar_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String adharno = edtaadharnum.getText().toString();
                // Only the length is tested (exactly 12 characters); e.g. an 11-digit entry fails
                // and a 12-character one passes.
                if (isValidAADHAr(adharno)) {
                    if (imgflagaadhar.equals("upload") && imageaadhardriver != null) {
                        if (ConnectivityReceiver.isConnected()) {
                            edit_aadhar_Popup.dismiss();

                            aadhardriverservice(uid, adharno, imageaadhardriver);
                        } else {
                            final Dialog connectioninfo = new Dialog(context);
                            connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            connectioninfo.setContentView(R.layout.no_connection);
                            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                            Window window = connectioninfo.getWindow();
                            lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                            window.setAttributes(lp);
                            connectioninfo.show();
                            connectioninfo.setCancelable(false);
                            View retry = connectioninfo.findViewById(R.id.retry);

                            retry.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    connectioninfo.dismiss();

                                }
                            });

                            // Offline the form stays open behind the notice, and the value key is
                            // cleared.
                            preferences.edit().putString("driver_imgadhar", "").apply();
                        }


                    } else {
                        Toast.makeText(context, getResources().getString(R.string.up_image), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    edtaadharnum.setError("Incorrect aadhar number!");
                }
            }
        });
        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Saved before the picker opens so the rebuilt form can restore it at the prefill
                // step above.
                if (!edtaadharnum.getText().toString().equalsIgnoreCase("")) {
                    String aadharadharnum = edtaadharnum.getText().toString();
                    preferences.edit().putString("aadharnumber", aadharadharnum).apply();
                }
                // "aadhardriver" sends the camera or gallery result back to this builder through
                // edit_aadhar_Popup.
                getImgflagcamopen = "aadhardriver";
                ShowAlertDialog();
            }
        });
    }


    /**
     * Builds the insurance form: a picture and a from and to date. Like the other builders it is
     * called with null from the row and with the picture from onActivityResult.
     */
    private void insuranceUpload(Bitmap bitmap) {

        insurance_popup = new Dialog(context);
        insurance_popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        insurance_popup.setContentView(R.layout.insurance_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = insurance_popup.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        insurance_popup.show();
        insurance_popup.setCancelable(false);
        FrameLayout fmimagelayout = insurance_popup.findViewById(R.id.container_with_dotted_borderinsurance);
        ImageView get_image = insurance_popup.findViewById(R.id.get_imageinsurance);
        ImageView get_images = insurance_popup.findViewById(R.id.get_imagesinsurance);
        TextView from_date = insurance_popup.findViewById(R.id.from_date1);
        TextView to_date = insurance_popup.findViewById(R.id.to_date);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this, new String[]{Manifest.permission.CAMERA, Manifest.permission.CAMERA}, 99);
        }
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] byteArray = baos.toByteArray();
            // The picture is kept as Base64 JPEG at quality 80 and the flag set to "upload", which
            // the submit requires.
            insuranceimage = Base64.encodeToString(byteArray, Base64.DEFAULT);
            insuranceimageupload = "upload";
            System.out.println("imagebitmap " + rcimageupload);

            get_images.setVisibility(View.VISIBLE);
            get_image.setVisibility(View.GONE);
            fmimagelayout.setVisibility(View.GONE);
            get_images.setImageBitmap(bitmap);
        }

        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImgflagcamopen = "motor";
                ShowAlertDialog();
            }
        });
        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                final Calendar calendar = Calendar.getInstance();


                // No minimum or maximum date is set here, unlike the licence pickers; the chosen
                // date also overwrites the shared field expirtydate.
                fromDatePickerDialog = new DatePickerDialog(UploadOtherDocumentBike.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar myCalendar = Calendar.getInstance();
                        myCalendar.set(year, monthOfYear, dayOfMonth);
                        expirtydate = dateFormatter.format(myCalendar.getTime());
                        from_date.setText(expirtydate);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                fromDatePickerDialog.show();
            }
        });
        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                final Calendar calendar = Calendar.getInstance();


                fromDatePickerDialog = new DatePickerDialog(UploadOtherDocumentBike.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar myCalendar = Calendar.getInstance();
                        myCalendar.set(year, monthOfYear, dayOfMonth);
                        expirtydate = dateFormatter.format(myCalendar.getTime());
                        to_date.setText(expirtydate);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                fromDatePickerDialog.show();
            }
        });
        insurance_popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel empties "insurance_key", so the row gate treats insurance as never
                // submitted.
                preferences.edit().putString("insurance_key", "").apply();
                insurance_popup.dismiss();

            }
        });
        insurance_popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String fromdate = from_date.getText().toString();
                String todate = to_date.getText().toString();

                // Checks run in order: from date, to date, picture; each failure toasts and keeps
                // the form open. The two dates are sent in the order picked.
                if (!fromdate.equals("")) {
                    if (!todate.equals("")) {
                        if (insuranceimageupload.equals("upload")) {
                            if (ConnectivityReceiver.isConnected()) {
                                insurance_popup.dismiss();
                                InsuranceService(uid, insuranceimage, fromdate, todate);
                            } else {
                                final Dialog connectioninfo = new Dialog(context);
                                connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                connectioninfo.setContentView(R.layout.no_connection);
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                Window window = connectioninfo.getWindow();
                                lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                window.setAttributes(lp);
                                connectioninfo.show();
                                connectioninfo.setCancelable(false);
                                View retry = connectioninfo.findViewById(R.id.retry);

                                retry.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        connectioninfo.dismiss();

                                    }
                                });

                                // Offline the form stays open and the value key is cleared.
                                preferences.edit().putString("insurance_key", "").apply();
                            }


                        } else {
                            Toast.makeText(context, getResources().getString(R.string.up_image), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.select_to_date), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.select_from_date), Toast.LENGTH_SHORT).show();
                }
            }
        });


    }


    /**
     * Builds the registration certificate form: a picture, owner name, registration date and
     * registration number.
     */
    private void rcUpload(Bitmap bitmap) {

        rc_popup = new Dialog(context);
        rc_popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rc_popup.setContentView(R.layout.rc_layout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = rc_popup.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        rc_popup.show();
        rc_popup.setCancelable(false);
        FrameLayout fmimagelayout = rc_popup.findViewById(R.id.container_with_dotted_borderrc);
        ImageView get_image = rc_popup.findViewById(R.id.get_imagerc);
        ImageView get_images = rc_popup.findViewById(R.id.get_imagesrc);
        TextView registration_date = rc_popup.findViewById(R.id.registration_date);
        EditText name = rc_popup.findViewById(R.id.driver_name);
        EditText registration_number = rc_popup.findViewById(R.id.registration_number);


        // Strip spaces from the registration number as it is typed
        registration_number.addTextChangedListener(new TextWatcher() {
            // Removes spaces as they are typed; setText fires this watcher again, but the second
            // pass finds no spaces and stops. E.g. "AB 12" becomes "AB12" with the cursor moved to
            // the end.
            public void afterTextChanged(Editable ss) {
                String source = ss.toString();
                String result = source.replaceAll(" ", "");
                if (!ss.toString().equals(result)) {
                    registration_number.setText(result);
                    registration_number.setSelection(result.length());
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this, new String[]{Manifest.permission.CAMERA, Manifest.permission.CAMERA}, 99);
        }
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] byteArray = baos.toByteArray();
            // The picture is kept as Base64 JPEG at quality 80 in rcimage, and rcimageupload is
            // set for the submit check.
            rcimage = Base64.encodeToString(byteArray, Base64.DEFAULT);
            rcimageupload = "upload";
            System.out.println("imagebitmap " + rcimageupload);

            get_images.setVisibility(View.VISIBLE);
            get_image.setVisibility(View.GONE);
            fmimagelayout.setVisibility(View.GONE);
            get_images.setImageBitmap(bitmap);
        }

        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImgflagcamopen = "registration";
                ShowAlertDialog();
            }
        });
        registration_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                final Calendar calendar = Calendar.getInstance();


                fromDatePickerDialog = new DatePickerDialog(UploadOtherDocumentBike.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar myCalendar = Calendar.getInstance();
                        myCalendar.set(year, monthOfYear, dayOfMonth);
                        expirtydate = dateFormatter.format(myCalendar.getTime());
                        registration_date.setText(expirtydate);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                fromDatePickerDialog.show();


            }
        });
        rc_popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel empties "certi_key", so the registration row opens the form again on the
                // next tap.
                preferences.edit().putString("certi_key", "").apply();
                rc_popup.dismiss();

            }
        });
        rc_popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String namedia = name.getText().toString();

                String regnumafq = registration_number.getText().toString();
                Log.d("rmegistration_number", "" + regnumafq.toUpperCase());
                String registeddate = registration_date.getText().toString();


                // Checks run in order: registration date, name, number, picture; the first failure
                // stops the submit.
                if (!registeddate.equals("")) {
                    if (!namedia.equals("")) {
                        if (!regnumafq.equals("")) {
                            if (rcimageupload.equals("upload")) {
                                if (ConnectivityReceiver.isConnected()) {
                                    rc_popup.dismiss();
                                    // The number goes out in upper case, e.g. "ab12" is sent as
                                    // "AB12".
                                    CertifyregisterService(uid, rcimage, namedia, registeddate, regnumafq.toUpperCase());

                                } else {
                                    final Dialog connectioninfo = new Dialog(context);
                                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    connectioninfo.setContentView(R.layout.no_connection);
                                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                    Window window = connectioninfo.getWindow();
                                    lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    window.setAttributes(lp);
                                    connectioninfo.show();
                                    connectioninfo.setCancelable(false);
                                    View retry = connectioninfo.findViewById(R.id.retry);

                                    retry.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            connectioninfo.dismiss();

                                        }
                                    });

                                    // Offline the form stays open and the value key is cleared.
                                    preferences.edit().putString("certi_key", "").apply();
                                }

                            } else {
                                Toast.makeText(context, getResources().getString(R.string.up_image), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            registration_number.setError(getResources().getString(R.string.en_reg_number));
                        }
                    } else {
                        name.setError(getResources().getString(R.string.en_name));
                    }
                } else {
                    Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.select_reg_date), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds the driving licence form: a picture, licence number, date and issuing authority. Its
     * field assignments take over edtdlno, dob and issueauthority, which the badge form also uses.
     */
    private void changepiclicenser(Bitmap bitmap) {
        edit_Driving_Popup = new Dialog(context);
        edit_Driving_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_Driving_Popup.setContentView(R.layout.dldialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_Driving_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edit_Driving_Popup.show();
        edit_Driving_Popup.setCancelable(false);
        FrameLayout fmimagelayout = edit_Driving_Popup.findViewById(R.id.container_with_dotted_border);
        ImageView get_image = edit_Driving_Popup.findViewById(R.id.get_image);
        ImageView get_images = edit_Driving_Popup.findViewById(R.id.get_images);
        edtdlno = edit_Driving_Popup.findViewById(R.id.dlno);
        dob = edit_Driving_Popup.findViewById(R.id.date);
        issueauthority = edit_Driving_Popup.findViewById(R.id.issuingauthority);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this, new String[]{Manifest.permission.CAMERA, Manifest.permission.CAMERA}, 99);
        }
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] byteArray = baos.toByteArray();
            // The picture is kept as Base64 JPEG at quality 80, and imgflaglicense is set to
            // "upload", which both this form and the badge form check.
            imagelicense = Base64.encodeToString(byteArray, Base64.DEFAULT);
            imgflaglicense = "upload";
            System.out.println("imagebitmap " + imagelicense);

            get_images.setVisibility(View.VISIBLE);
            get_image.setVisibility(View.GONE);
            fmimagelayout.setVisibility(View.GONE);
            get_images.setImageBitmap(bitmap);
        }


        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Service.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                final Calendar calendar = Calendar.getInstance();
                // As on the badge form, the picker opens on, and is capped at, the same day
                // eighteen years back.
                calendar.add(Calendar.YEAR, -18);
                fromDatePickerDialog = new DatePickerDialog(UploadOtherDocumentBike.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar myCalendar = Calendar.getInstance();
                        myCalendar.set(year, monthOfYear, dayOfMonth);
                        expirtydate = dateFormatter.format(myCalendar.getTime());
                        dob.setText(expirtydate);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                fromDatePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                fromDatePickerDialog.show();
            }
        });
        edit_Driving_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel empties "driver_nmelicense", so the row gate treats the licence as never
                // submitted.
                preferences.edit().putString("driver_nmelicense", "").apply();
                edit_Driving_Popup.dismiss();

            }
        });
        edit_Driving_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dlnumber = edtdlno.getText().toString();
                String issuecity = issueauthority.getText().toString();
                // Written into the shared field expirtydate before validation, so any later date
                // pick elsewhere overwrites it.
                expirtydate = dob.getText().toString();

                // Checks run in order: licence number, date, issuing authority, picture.
                if (!dlnumber.equals("")) {
                    if (!expirtydate.equals("")) {
                        if (!issuecity.equals("")) {
                            if (imgflaglicense.equals("upload")) {
                                if (ConnectivityReceiver.isConnected()) {
                                    edit_Driving_Popup.dismiss();

                                    Drivinglicense(uid, dlnumber, issuecity, expirtydate, imagelicense);
                                } else {
                                    final Dialog connectioninfo = new Dialog(context);
                                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    connectioninfo.setContentView(R.layout.no_connection);
                                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                    Window window = connectioninfo.getWindow();
                                    lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    window.setAttributes(lp);
                                    connectioninfo.show();
                                    connectioninfo.setCancelable(false);
                                    View retry = connectioninfo.findViewById(R.id.retry);

                                    retry.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            connectioninfo.dismiss();

                                        }
                                    });

                                    // Offline the form stays open and the value key is cleared.
                                    preferences.edit().putString("driver_nmelicense", "").apply();
                                }


                            } else {
                                Toast.makeText(context, getResources().getString(R.string.up_image), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            issueauthority.setError(getResources().getString(R.string.enter_issue));
                        }
                    } else {
                        dob.setError(getResources().getString(R.string.en_dob));
                    }
                } else {
                    edtdlno.setError(getResources().getString(R.string.en_dl_num));
                }
            }
        });
        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Typed fields go to the shared keys "aadharnumber", "aadharer" and "aamber",
                // which Drivinglicense clears after a successful upload.
                if (!edtdlno.getText().toString().equalsIgnoreCase("")) {
                    String aadharnumber = edtdlno.getText().toString();
                    preferences.edit().putString("aadharnumber", aadharnumber).apply();
                }

                if (!issueauthority.getText().toString().equalsIgnoreCase("")) {
                    String aadharer = issueauthority.getText().toString();
                    preferences.edit().putString("aadharer", aadharer).apply();

                }

                if (!dob.getText().toString().equalsIgnoreCase("")) {
                    String aamber = dob.getText().toString();
                    preferences.edit().putString("aamber", aamber).apply();

                }
                getImgflagcamopen = "license";
                ShowAlertDialog();
            }
        });
    }

    /**
     * Sends the driving licence fields and picture through getlicenseJSON with 30-second timeouts,
     * behind a non-cancellable progress dialog.
     */
    private void Drivinglicense(String uid, String dnumber, String issuecity, String expirtydate, String imagelicense) {

        Log.d("imagecheckurl", "1558");
        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);

        final OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        final String baseurl = "https://api.example/cab_servicesnew/";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseurl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<PojoAadhar> call = api.getlicenseJSON(uid, dnumber, issuecity, expirtydate, imagelicense);
        call.enqueue(new Callback<PojoAadhar>() {
            @Override
            public void onResponse(Call<PojoAadhar> call, retrofit2.Response<PojoAadhar> response) {
                dialogGetCodeViaCall.dismiss();
                try {


                    // A null body throws here into the catch, which only prints the trace; the
                    // progress dialog is already gone.
                    String responce0 = response.body().getResponse();
                    if (responce0.equalsIgnoreCase("True")) {
                        edit_Driving_Popup.dismiss();
                        String message = response.body().getImage();
                        // The image string the server returns becomes the value key, and the
                        // status is cleared to "". onCreate shows the uploaded marker for that
                        // empty status, and onResume leaves the markers as they are.
                        preferences.edit().putString("driver_nmelicense", message).apply();
                        preferences.edit().putString("dlstatus", "").apply();
                        preferences.edit().putString("aamber", "").apply();
                        preferences.edit().putString("aadharer", "").apply();
                        preferences.edit().putString("aadharnumber", "").apply();
                        Toast.makeText(context, getResources().getString(R.string.thank_upload), Toast.LENGTH_SHORT).show();
                        licenseupload.setVisibility(View.VISIBLE);
                        not_dlicenceupload.setVisibility(View.GONE);
                        // Keeps the licence picture flag set after success, which also satisfies
                        // the badge form's picture check.
                        imgflaglicense = "upload";
                    } else if (responce0.equalsIgnoreCase("failure")) {
                        // "failure" empties the value key so the row opens a blank form next time.
                        preferences.edit().putString("driver_nmelicense", "").apply();
                        Toast.makeText(context, getResources().getString(R.string.unable_to_upload), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call<PojoAadhar> call, Throwable t) {
                dialogGetCodeViaCall.dismiss();
                preferences.edit().putString("driver_nmelicense", "").apply();
                Toast.makeText(context, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Opens the police verification PDF. A view tap passes a non-null view, which downloads the
     * file first; the download callback then calls view(null), which only opens the file.
     */
    public void view(View v) {
        if (v != null) {
            // A tap first fetches the police verification PDF and writes it with
            // writeResponseBodyToDisk; view(null) then opens it.
            api().getpoliceverify(uid).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    // Opens the file only when the body arrived and the whole stream was written;
                    // otherwise a retry toast.
                    if (response.body() != null && writeResponseBodyToDisk(response.body())) {
                        view(null);
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Toast.makeText(context, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        // The same path writeResponseBodyToDisk writes: the "Coop" folder at the root of external
        // storage, file "policever.pdf".
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/Coop/" + "policever.pdf");
        Uri path = Uri.fromFile(pdfFile);


        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        // The viewer is started with FLAG_ACTIVITY_CLEAR_TOP; a device without a PDF viewer throws
        // ActivityNotFoundException, which the catch turns into a toast.
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try {
            startActivity(pdfIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, getResources().getString(R.string.no_app_availabe), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the PAN card form (aadhardialog: number and picture) or the permit form
     * (insurance_layout: from and to dates and picture). The picture comes back through
     * documentPicture; submit uploads with getpanJSON or getpermitJson.
     */
    private void panPermitUpload(final boolean pan) {
        final Dialog form = new Dialog(context);
        form.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both layouts must contain dialog_title, cancle and submint. The permit reuses the
        // insurance layout, so its from and to fields have the insurance ids.
        form.setContentView(pan ? R.layout.aadhardialog : R.layout.insurance_layout);
        form.show();
        form.setCancelable(false);
        ((TextView) form.findViewById(R.id.dialog_title)).setText(pan ? R.string.pan_card : R.string.permit);
        final TextView from = form.findViewById(R.id.from_date1), to = form.findViewById(R.id.to_date);
        if (pan) {
            // The form goes into a field because documentPicture finds its preview through that
            // field when the picture arrives.
            edit_aadhar_panPopup = form;
            edtpano = form.findViewById(R.id.dlno);
            // Each new PAN form clears the picture flag, so a picture taken for an earlier PAN
            // form does not count.
            imgflagpan = "";
        } else {
            permit_popup = form;
            permitimageupload = "";
            pickDate(from);
            pickDate(to);
        }
        form.findViewById(pan ? R.id.get_imageaa : R.id.get_imageinsurance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "pan" or "" makes onActivityResult call documentPicture. For "" a pre-API-30
                // camera capture also runs showCapturedImagepermit, whose result is not stored for
                // the upload.
                getImgflagcamopen = pan ? "pan" : "";
                ShowAlertDialog();
            }
        });
        form.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                form.dismiss();
            }
        });
        form.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks in order: the PAN number or both permit dates, then the picture flag; the
                // date toast names whichever date is empty, the from date first.
                if (pan && edtpano.getText().toString().equals("")) {
                    edtpano.setError(getResources().getString(R.string.en_valid_number));
                } else if (!pan && (from.getText().toString().equals("") || to.getText().toString().equals(""))) {
                    Toast.makeText(context, getResources().getString(from.getText().toString().equals("") ? R.string.select_from_date : R.string.select_to_date), Toast.LENGTH_SHORT).show();
                } else if (!(pan ? imgflagpan : permitimageupload).equals("upload")) {
                    Toast.makeText(context, getResources().getString(R.string.up_image), Toast.LENGTH_SHORT).show();
                } else if (pan) {
                    form.dismiss();
                    // The PAN picture is kept as a bitmap and encoded only now; success stores
                    // under "driver_nmepan" and shows the PAN uploaded marker.
                    sendDocument(api().getpanJSON(uid, edtpano.getText().toString(), jpeg(bitmapan)), "driver_nmepan", "panstatus", panupload, null);
                } else {
                    form.dismiss();
                    // The permit picture was encoded when it arrived; success stores under
                    // "permit_key" and hides the not-uploaded marker.
                    sendDocument(api().getpermitJson(uid, from.getText().toString(), to.getText().toString(), permitimage), "permit_key", "permitstatus", null, not_permitupload);
                }
            }
        });
    }

    /** A permit date field opens a date picker and shows the date as yyyy-MM-dd. */
    private void pickDate(final TextView field) {
        field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1; e.g. monthOfYear 0 with
                        // dayOfMonth 5 gives "...-01-05".
                        field.setText(String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    /**
     * A picture for the open badge licence form (its front or back side, uploaded at once with
     * getlicenseJSONfrontback), PAN card form or permit ("") form, shown in that form.
     */
    private void documentPicture(Bitmap bitmap) {
        // The badge, PAN and permit forms are not rebuilt when a picture arrives; this writes into
        // the open form's preview instead, using the form references kept in fields.
        ImageView shown;
        if (getImgflagcamopen.equals("badge")) {
            String side = getImgflagcamopenfrontback;
            shown = side.equals("Front") ? get_imagesfront : get_imagesback;
            // Set before the server answers, so the badge submit accepts the form even if this
            // side's upload then fails.
            imgflaglicense = "upload";
            // Each badge side is sent as soon as it is picked; its keys are
            // "driver_nmelicense_front"/"_back" and "dlstatus_front"/"_back", and no row marker
            // changes.
            sendDocument(api().getlicenseJSONfrontback(uid, jpeg(bitmap), side), "driver_nmelicense_" + side.toLowerCase(Locale.US),
                    "dlstatus_" + side.toLowerCase(Locale.US), null, null);
        } else if (getImgflagcamopen.equals("pan")) {
            bitmapan = bitmap;
            imgflagpan = "upload";
            shown = edit_aadhar_panPopup.findViewById(R.id.get_imagesaadhar);
        } else {
            // The permit picture is encoded now, so the permit submit can send permitimage
            // directly.
            permitimage = jpeg(bitmap);
            permitimageupload = "upload";
            shown = permit_popup.findViewById(R.id.get_imagesinsurance);
        }
        // Only the preview is shown; the placeholder views stay as they were.
        shown.setImageBitmap(bitmap);
        shown.setVisibility(View.VISIBLE);
    }

    /**
     * Uploads a PAN card, permit or badge licence side. On "true" the returned image is stored under
     * key and "Pending" under statusKey and the row shows it; otherwise key is cleared.
     */
    private void sendDocument(Call<PojoAadhar> call, final String key, final String statusKey, final View uploaded, final View notUploaded) {
        // Shared callback for the PAN, permit and badge side uploads; it runs on the client that
        // api() builds, without the progress dialog or custom timeouts the older uploads use.
        call.enqueue(new Callback<PojoAadhar>() {
            @Override
            public void onResponse(Call<PojoAadhar> call, retrofit2.Response<PojoAadhar> response) {
                // Compares ignoring case and needs a non-null body; a "failure" answer, an HTTP
                // error and any other value all clear the value key.
                if (response.body() != null && response.body().getResponse().equalsIgnoreCase("true")) {
                    // Both keys go in one editor, so they are stored together.
                    preferences.edit().putString(key, response.body().getImage()).putString(statusKey, "Pending").apply();
                    if (uploaded != null) uploaded.setVisibility(View.VISIBLE);
                    if (notUploaded != null) notUploaded.setVisibility(View.GONE);
                    Toast.makeText(context, getResources().getString(R.string.thank_upload), Toast.LENGTH_SHORT).show();
                } else {
                    preferences.edit().putString(key, "").apply();
                    Toast.makeText(context, getResources().getString(R.string.unable_to_upload), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PojoAadhar> call, Throwable t) {
                preferences.edit().putString(key, "").apply();
                Toast.makeText(context, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A document counts as uploaded when its value key is set and its status is not "Rejected". */
    private boolean uploaded(String key, String statusKey) {
        // E.g. value "x" with status "Pending" gives true; status "rejected" gives false; an empty
        // value gives false whatever the status.
        return !preferences.getString(key, "").equals("") && !preferences.getString(statusKey, "").equalsIgnoreCase("Rejected");
    }

    /**
     * JPEG quality 80; Base64.DEFAULT wraps the output with line breaks, like the other encodings
     * in this class.
     */
    private static String jpeg(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Builds a new Retrofit instance on every call, with the library's default HTTP client and the
     * same base URL as the other uploads.
     */
    private Api api() {
        return new Retrofit.Builder().baseUrl("https://api.example/cab_servicesnew/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(Api.class);
    }

    /**
     * Copies the download in 4096-byte chunks to the "Coop" folder, creating it when absent and
     * overwriting any earlier file; returns true only after the whole stream is written and
     * flushed.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            String root = Environment.getExternalStorageDirectory().toString();
            File myDir = new File(root, "Coop");
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
            File futureStudioIconFile = new File(myDir.getPath() + File.separator + "policever.pdf");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    // read returns -1 at end of stream; each other value is the number of bytes
                    // just placed in the buffer, and only that many are written.
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                }

                outputStream.flush();


                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Reapplies the row markers whenever the screen returns, e.g. from the camera or gallery.
     * Unlike onCreate, a status other than "Rejected" or "Pending" leaves the markers untouched;
     * an empty value key still hides both.
     */
    @Override
    protected void onResume() {
        super.onResume();


        if (!preferences.getString("driver_nmelicense", "").equalsIgnoreCase("")) {

            if (preferences.getString("dlstatus", "").equalsIgnoreCase("Rejected")) {
                not_dlicenceupload.setVisibility(View.VISIBLE);

            } else if (preferences.getString("dlstatus", "").equalsIgnoreCase("Pending")) {
                licenseupload.setVisibility(View.VISIBLE);

            }

        } else {
            licenseupload.setVisibility(View.GONE);
            not_dlicenceupload.setVisibility(View.GONE);
        }

        if (!preferences.getString("driver_imgadhar", "").equalsIgnoreCase("")) {

            if (preferences.getString("aadharstatus", "").equalsIgnoreCase("Rejected")) {
                not_aadharcardupload.setVisibility(View.VISIBLE);

            } else if (preferences.getString("aadharstatus", "").equalsIgnoreCase("Pending")) {
                aadharupload.setVisibility(View.VISIBLE);

            }

        } else {
            aadharupload.setVisibility(View.GONE);
            not_aadharcardupload.setVisibility(View.GONE);
        }

        if (!preferences.getString("certi_key", "").equalsIgnoreCase("")) {

            if (preferences.getString("rcstatus", "").equalsIgnoreCase("Rejected")) {

                not_regupload.setVisibility(View.VISIBLE);

            } else if (preferences.getString("rcstatus", "").equalsIgnoreCase("Pending")) {
                regupload.setVisibility(View.VISIBLE);

            }

        } else {
            regupload.setVisibility(View.GONE);
            not_regupload.setVisibility(View.GONE);
        }

        if (!preferences.getString("insurance_key", "").equalsIgnoreCase("")) {

            if (preferences.getString("insurancestatus", "").equalsIgnoreCase("Rejected")) {

                not_insuranceupload.setVisibility(View.VISIBLE);

            } else if (preferences.getString("insurancestatus", "").equalsIgnoreCase("Pending")) {
                insuranceupload.setVisibility(View.VISIBLE);

            }

        } else {
            insuranceupload.setVisibility(View.GONE);
            not_insuranceupload.setVisibility(View.GONE);
        }

        if (!preferences.getString("plate_key", "").equalsIgnoreCase("")) {

            if (preferences.getString("number_platestatus", "").equalsIgnoreCase("Rejected")) {

                not_numberplateupload.setVisibility(View.VISIBLE);

            } else if (preferences.getString("number_platestatus", "").equalsIgnoreCase("Pending")) {
                numberplateupload.setVisibility(View.VISIBLE);

            }

        } else {
            numberplateupload.setVisibility(View.GONE);
            not_numberplateupload.setVisibility(View.GONE);
        }

        if (!preferences.getString("bankact", "").equalsIgnoreCase("")) {

            if (preferences.getString("bankstatus", "").equalsIgnoreCase("Rejected")) {

                not_bank_account_upload.setVisibility(View.VISIBLE);

            } else if (preferences.getString("bankstatus", "").equalsIgnoreCase("Pending")) {
                bank_account_upload.setVisibility(View.VISIBLE);

            }

        } else {
            bank_account_upload.setVisibility(View.GONE);
            not_bank_account_upload.setVisibility(View.GONE);
        }


        if (!preferences.getString("aadharowner_key", "").equalsIgnoreCase("")) {

            if (preferences.getString("onwerstatus", "").equalsIgnoreCase("Rejected")) {
                imgaadharpend.setVisibility(View.VISIBLE);
            } else if (preferences.getString("onwerstatus", "").equalsIgnoreCase("Pending")) {
                imgaadharverify.setVisibility(View.VISIBLE);
            }

        } else {
            imgaadharverify.setVisibility(View.GONE);
            imgaadharpend.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the number plate form in the shared edit_aadhar_Popup field: a picture, plate number,
     * model and, except for autos, a vehicle name.
     */
    private void changepicplate(Bitmap bitmap) {
        edit_aadhar_Popup = new Dialog(context);
        edit_aadhar_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_aadhar_Popup.setContentView(R.layout.platedialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_aadhar_Popup.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
        }
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edit_aadhar_Popup.show();
        edit_aadhar_Popup.setCancelable(false);
        FrameLayout fmimagelayout = edit_aadhar_Popup.findViewById(R.id.container_with_dotted_border);
        ImageView get_image = edit_aadhar_Popup.findViewById(R.id.get_imageaa);
        ImageView get_images = edit_aadhar_Popup.findViewById(R.id.get_imagesaadhar);
        EditText edtdlno = edit_aadhar_Popup.findViewById(R.id.dlno);
        EditText car_model = edit_aadhar_Popup.findViewById(R.id.car_model);
        EditText car_name = edit_aadhar_Popup.findViewById(R.id.car_name);


        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this, new String[]{Manifest.permission.CAMERA, Manifest.permission.CAMERA}, 99);
        }

        // "vahicle_type" picks the fields: "Auto" hides the name field, "Bike" shows bike hints,
        // and any other value uses the car hints.
        if (preferences.getString("vahicle_type", "").equalsIgnoreCase("Auto")) {
            car_name.setVisibility(View.GONE);
            car_model.setHint(getResources().getString(R.string.auto_model));
        } else if (preferences.getString("vahicle_type", "").equalsIgnoreCase("Bike")) {
            car_name.setVisibility(View.VISIBLE);
            car_model.setHint(getResources().getString(R.string.bike_model));
            car_name.setHint(getResources().getString(R.string.bike_name));
        } else {
            car_model.setHint(getResources().getString(R.string.car_model));
            car_name.setVisibility(View.VISIBLE);
        }

        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] byteArray = baos.toByteArray();
            // The picture is kept as Base64 JPEG at quality 80 in imageplate; the submit checks
            // that string rather than a flag.
            imageplate = Base64.encodeToString(byteArray, Base64.DEFAULT);
            imgflagplate = "upload";
            get_images.setVisibility(View.VISIBLE);
            get_image.setVisibility(View.GONE);
            fmimagelayout.setVisibility(View.GONE);
            get_images.setImageBitmap(bitmap);
        }
        edit_aadhar_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_aadhar_Popup.dismiss();
                // Cancel empties "plate_key", so the row opens a blank form next time.
                preferences.edit().putString("plate_key", "").apply();
            }
        });
        edit_aadhar_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String platenumber = edtdlno.getText().toString();
                String carmod = car_model.getText().toString();
                String car_name1 = car_name.getText().toString();


                // Autos need a number and model only and are sent with the literal "auto" as the
                // last argument; other vehicles also need a name, which takes that slot.
                if (preferences.getString("vahicle_type", "").equalsIgnoreCase("Auto")) {

                    if (!platenumber.equalsIgnoreCase("")) {
                        if (!carmod.equals("")) {
                            if (imageplate != null) {
                                // This form is dismissed before the connectivity check, so offline
                                // the typed values are gone once the notice closes.
                                edit_aadhar_Popup.dismiss();


                                if (ConnectivityReceiver.isConnected()) {

                                    numberplateserviceauto(uid, platenumber, imageplate, carmod, "auto");
                                } else {
                                    final Dialog connectioninfo = new Dialog(context);
                                    connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                    connectioninfo.setContentView(R.layout.no_connection);
                                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                    Window window = connectioninfo.getWindow();
                                    lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
                                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                    window.setAttributes(lp);
                                    connectioninfo.show();
                                    connectioninfo.setCancelable(false);
                                    View retry = connectioninfo.findViewById(R.id.retry);

                                    retry.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            connectioninfo.dismiss();

                                        }
                                    });

                                }


                            } else {
                                Toast.makeText(context, getResources().getString(R.string.up_image), Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            car_model.setError(getResources().getString(R.string.en_auto_model));

                        }
                    } else {
                        edtdlno.setError(getResources().getString(R.string.en_numplat_number));

                    }
                } else {
                    if (!platenumber.equals("")) {
                        if (!carmod.equals("")) {
                            if (!car_name1.equals("")) {
                                if (imageplate != null) {
                                    edit_aadhar_Popup.dismiss();
                                    if (ConnectivityReceiver.isConnected()) {
                                        numberplateservice(uid, platenumber, imageplate, carmod, car_name1);
                                    } else {
                                        final Dialog connectioninfo = new Dialog(context);
                                        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        connectioninfo.setContentView(R.layout.no_connection);
                                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                        Window window = connectioninfo.getWindow();
                                        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
                                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                        window.setAttributes(lp);
                                        connectioninfo.show();
                                        connectioninfo.setCancelable(false);
                                        View retry = connectioninfo.findViewById(R.id.retry);

                                        retry.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                connectioninfo.dismiss();

                                            }
                                        });

                                    }
                                } else {
                                    Toast.makeText(context, getResources().getString(R.string.up_img), Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                car_name.setError(getResources().getString(R.string.en_car_name));

                            }
                        } else {
                            car_model.setError(getResources().getString(R.string.en_card_mod));

                        }
                    } else {
                        edtdlno.setError(getResources().getString(R.string.en_numplat_number));

                    }
                }


            }
        });
        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImgflagcamopen = "plate";
                ShowAlertDialog();
            }
        });
    }

    /**
     * Builds the owner Aadhar form in the shared edit_aadhar_Popup field; the local edtdlno hides
     * the field of that name, so the licence forms are not affected.
     */
    private void changepicaadhar(Bitmap bitmap) {
        edit_aadhar_Popup = new Dialog(context);
        edit_aadhar_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_aadhar_Popup.setContentView(R.layout.aadhardialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_aadhar_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edit_aadhar_Popup.show();
        edit_aadhar_Popup.setCancelable(false);
        FrameLayout fmimagelayout = edit_aadhar_Popup.findViewById(R.id.container_with_dotted_border);
        ImageView get_image = edit_aadhar_Popup.findViewById(R.id.get_imageaa);
        ImageView get_images = edit_aadhar_Popup.findViewById(R.id.get_imagesaadhar);
        EditText edtdlno = edit_aadhar_Popup.findViewById(R.id.dlno);


        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this, new String[]{Manifest.permission.CAMERA, Manifest.permission.CAMERA}, 99);
        }

        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] byteArray = baos.toByteArray();
            // The picture is kept in imgaadhar and imgflagaadhar is set; that flag is shared with
            // the driver Aadhar form.
            imgaadhar = Base64.encodeToString(byteArray, Base64.DEFAULT);
            imgflagaadhar = "upload";
            get_images.setVisibility(View.VISIBLE);
            get_image.setVisibility(View.GONE);
            fmimagelayout.setVisibility(View.GONE);
            get_images.setImageBitmap(bitmap);
        }
        edit_aadhar_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_aadhar_Popup.dismiss();
                // Cancel empties "aadharowner_key", which the owner row reads as never submitted.
                preferences.edit().putString("aadharowner_key", "").apply();

            }
        });
        edit_aadhar_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String adharnumber = edtdlno.getText().toString();

                // Only a 12-character number passes; a short entry gets the "correct number"
                // error, so the empty-number branch below is reached only after the length check
                // passes.
                if (isValidAADHAr(adharnumber)) {

                    if (!adharnumber.equals("")) {
                        if (imgflagaadhar.equals("upload") && imgaadhar != null) {
                            // Dismissed before the connectivity check; offline the value key is
                            // also cleared, and the form has to be reopened.
                            edit_aadhar_Popup.dismiss();

                            if (ConnectivityReceiver.isConnected()) {
                                aadharservice(uid, adharnumber, imgaadhar);

                            } else {
                                final Dialog connectioninfo = new Dialog(context);
                                connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                connectioninfo.setContentView(R.layout.no_connection);
                                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                Window window = connectioninfo.getWindow();
                                if (window != null){
                                    lp.copyFrom(window.getAttributes());
                                }
//This makes the dialog take up the full width
                                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                window.setAttributes(lp);
                                connectioninfo.show();
                                connectioninfo.setCancelable(false);
                                View retry = connectioninfo.findViewById(R.id.retry);

                                retry.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        connectioninfo.dismiss();

                                    }
                                });

                                preferences.edit().putString("aadharowner_key", "").apply();
                            }


                        } else {
                            Toast.makeText(context, getResources().getString(R.string.up_img), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        edtdlno.setError(getResources().getString(R.string.en_adhar_num));
                    }
                } else {
                    edtdlno.setError(getResources().getString(R.string.en_correct_adhar_num));
                }


            }
        });
        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "aadharowner" sends the picture back to changepicaadhar through
                // onActivityResult.
                getImgflagcamopen = "aadharowner";
                ShowAlertDialog();

            }
        });
    }

    private boolean isValidAADHAr(String aadharno) {
        if (aadharno.length() == 12) {
            return true;
        }
        return false;
    }

    /**
     * Sends the owner Aadhar number and picture through getaadharowner; the client retries failed
     * connections and waits up to 30 seconds to connect and to read.
     */
    private void aadharservice(String uid, String adharnumber, String imgaadhar) {
        Log.d("imagecheckurl", "2081");

        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        if (window != null) {
            lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        Log.d("Window", uid + "\n" + imgaadhar + "\n" + adharnumber);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);

        final OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        final String baseurl = "https://api.example/cab_servicesnew/";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseurl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<PojoAadhar> call = api.getaadharowner(uid, adharnumber, imgaadhar);
        call.enqueue(new Callback<PojoAadhar>() {
            @Override
            public void onResponse(Call<PojoAadhar> call, retrofit2.Response<PojoAadhar> response) {

                try {
                    if (dialogGetCodeViaCall != null) {
                        dialogGetCodeViaCall.dismiss();
                    }
                    // An HTTP error or an empty body only logs; the value key and the markers stay
                    // as they were.
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String status = response.body().getResponse();
                            if (status.equalsIgnoreCase("true")) {
                                Log.d("onweraadhar", "" + status);
                                aadharownerupload.setVisibility(View.VISIBLE);

                                imgaadharpend.setVisibility(View.GONE);
                                imgaadharverify.setVisibility(View.VISIBLE);

                                Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.thank_upload), Toast.LENGTH_SHORT).show();
                                // Success writes the uploaded Base64 image itself into
                                // "aadharowner_key" and sets the owner's status to "Pending".
                                preferences.edit().putString("aadharowner_key", imgaadhar).apply();
                                preferences.edit().putString("onwerstatus", "Pending").apply();


                            } else if (status.equalsIgnoreCase("failure")) {
                                // "failure" empties the value key; any other answer changes
                                // nothing.
                                preferences.edit().putString("aadharowner_key", "").apply();
                                Toast.makeText(context, getResources().getString(R.string.unable_to_upload), Toast.LENGTH_SHORT).show();
                                Log.d("onweraadhar", "" + status);
                            }
                        } else {
                            Log.d("onweraadhar", "response body null");
                        }
                    } else {
                        Log.d("onweraadhar", "not successfull");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.d("onweraadhar", "" + ex.toString());
                    if (dialogGetCodeViaCall != null) {
                        dialogGetCodeViaCall.dismiss();
                    }
                }

            }

            @Override
            public void onFailure(Call<PojoAadhar> call, Throwable t) {
                if (dialogGetCodeViaCall != null) {
                    dialogGetCodeViaCall.dismiss();
                }
                Log.d("onweraadhar", "" + t.toString());
                // A transport failure hides the owner's uploaded row but leaves the value key as
                // it was.
                aadharownerupload.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends an auto's plate details through getnumberplateJson; numberplateservice calls the same
     * endpoint, passing the vehicle name where this one passes "auto".
     */
    private void numberplateserviceauto(final String uid, String platenumber, String imageplate, String carmod, String auto) {
        Log.d("imagecheckurl", "2167");

        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);

        // 30000 ms is the same 30-second limit the other uploads set in seconds.
        final OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        final String baseurl = "https://api.example/cab_servicesnew/";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseurl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<PojoAadhar> call = api.getnumberplateJson(uid, platenumber, imageplate, carmod, auto);
        call.enqueue(new Callback<PojoAadhar>() {
            @Override
            public void onResponse(Call<PojoAadhar> call, retrofit2.Response<PojoAadhar> response) {
                dialogGetCodeViaCall.dismiss();
                try {


                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String status = response.body().getResponse();
                            if (status.equalsIgnoreCase("true")) {
                                numberplateupload.setVisibility(View.VISIBLE);
                                not_numberplateupload.setVisibility(View.GONE);
                                Toast.makeText(context, getResources().getString(R.string.thank_upload), Toast.LENGTH_SHORT).show();
                                String message = response.body().getImage();
                                // Success stores the image string the server returns and sets
                                // "Pending", which marks the plate uploaded in onCreate and
                                // onResume.
                                preferences.edit().putString("plate_key", message).apply();
                                preferences.edit().putString("number_platestatus", "Pending").apply();
                            } else if (status.equalsIgnoreCase("failure")) {
                                preferences.edit().putString("plate_key", "").apply();
                                Toast.makeText(context, getResources().getString(R.string.unable_to_upload), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(Call<PojoAadhar> call, Throwable t) {
                dialogGetCodeViaCall.dismiss();
                // A transport failure hides the uploaded marker without a toast and keeps
                // "plate_key".
                numberplateupload.setVisibility(View.GONE);
            }
        });

    }


    /**
     * Same request and handling as numberplateserviceauto, with the vehicle name sent in the last
     * slot.
     */
    private void numberplateservice(final String uid0, String platenumber, String imageplate, String carmod, String auto) {
        Log.d("imagecheckurl", "2229");

        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);

        final OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(30000, TimeUnit.MILLISECONDS)
                .readTimeout(30000, TimeUnit.MILLISECONDS)
                .build();
        final String baseurl = "https://api.example/cab_servicesnew/";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseurl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<PojoAadhar> call = api.getnumberplateJson(uid0, platenumber, imageplate, carmod, auto);
        call.enqueue(new Callback<PojoAadhar>() {
            @Override
            public void onResponse(Call<PojoAadhar> call, retrofit2.Response<PojoAadhar> response) {
                dialogGetCodeViaCall.dismiss();
                try {


                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String status = response.body().getResponse();
                            if (status.equalsIgnoreCase("true")) {
                                numberplateupload.setVisibility(View.VISIBLE);
                                not_numberplateupload.setVisibility(View.GONE);
                                Toast.makeText(context, getResources().getString(R.string.thank_upload), Toast.LENGTH_SHORT).show();
                                String message = response.body().getImage();
                                preferences.edit().putString("plate_key", message).apply();
                                preferences.edit().putString("number_platestatus", "Pending").apply();
                            } else if (status.equalsIgnoreCase("failure")) {
                                preferences.edit().putString("plate_key", "").apply();
                                Toast.makeText(context, getResources().getString(R.string.unable_to_upload), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

            @Override
            public void onFailure(Call<PojoAadhar> call, Throwable t) {
                dialogGetCodeViaCall.dismiss();
                numberplateupload.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Sends the insurance dates and picture through getinsuranceJson; success stores the returned
     * image string and "Pending".
     */
    private void InsuranceService(String uid, String insuranceimage, String fromdate, String todate) {
        Log.d("imagecheckurl", "2291");

        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);

        final OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        final String baseurl = "https://api.example/cab_servicesnew/";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseurl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<PojoAadhar> call = api.getinsuranceJson(uid, fromdate, todate, insuranceimage);
        call.enqueue(new Callback<PojoAadhar>() {
            @Override
            public void onResponse(Call<PojoAadhar> call, retrofit2.Response<PojoAadhar> response) {
                dialogGetCodeViaCall.dismiss();
                try {


                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String status = response.body().getResponse();
                            if (status.equalsIgnoreCase("true")) {
                                insuranceupload.setVisibility(View.VISIBLE);
                                not_insuranceupload.setVisibility(View.GONE);
                                Toast.makeText(context, getResources().getString(R.string.thank_upload), Toast.LENGTH_SHORT).show();
                                String message = response.body().getImage();
                                preferences.edit().putString("insurance_key", message).apply();
                                preferences.edit().putString("insurancestatus", "Pending").apply();
                            } else if (status.equalsIgnoreCase("failure")) {
                                preferences.edit().putString("insurance_key", "").apply();
                                Toast.makeText(context, getResources().getString(R.string.unable_to_upload), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<PojoAadhar> call, Throwable t) {
                dialogGetCodeViaCall.dismiss();
                // A transport failure hides the uploaded marker without a toast and keeps
                // "insurance_key".
                insuranceupload.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the registration name, date, upper-cased number and picture through getcertifyregJson;
     * success stores the returned image string and "Pending".
     */
    private void CertifyregisterService(String uid, String rcimage, String namedia, String registeddate, String regnumafq) {

        Log.d("imagecheckurl", "2353");

        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);

        final OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        final String baseurl = "https://api.example/cab_servicesnew/";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseurl)
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api api = retrofit.create(Api.class);
        Call<PojoAadhar> call = api.getcertifyregJson(uid, namedia, registeddate, regnumafq, rcimage);
        call.enqueue(new Callback<PojoAadhar>() {
            @Override
            public void onResponse(Call<PojoAadhar> call, retrofit2.Response<PojoAadhar> response) {
                dialogGetCodeViaCall.dismiss();
                try {


                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String status = response.body().getResponse();
                            if (status.equalsIgnoreCase("true")) {
                                regupload.setVisibility(View.VISIBLE);
                                not_regupload.setVisibility(View.GONE);
                                Toast.makeText(context, getResources().getString(R.string.thank_upload), Toast.LENGTH_SHORT).show();
                                String message = response.body().getImage();
                                preferences.edit().putString("certi_key", message).apply();
                                preferences.edit().putString("rcstatus", "Pending").apply();
                            } else if (status.equalsIgnoreCase("failure")) {
                                preferences.edit().putString("certi_key", "").apply();
                                Toast.makeText(context, getResources().getString(R.string.unable_to_upload), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<PojoAadhar> call, Throwable t) {
                dialogGetCodeViaCall.dismiss();
                // A transport failure hides the uploaded marker without a toast and keeps
                // "certi_key".
                regupload.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Collects the permissions from getAllPermissions that are not yet granted. With none missing
     * it starts the camera at once; otherwise it requests them with code 114, and the capture
     * continues in onRequestPermissionsResult. The boolean it returns is always true.
     */
    private boolean checkPermission() {
        List<String> listPermissionsNeeded = new ArrayList<>();

        for (String per : getAllPermissions()) {
            if (checkPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(per);

            }
        }

        if (listPermissionsNeeded.size() == 0) {
            //User has already granted permission
            allPermissionGranted();
        } else {
            requestPermission(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]));
        }


        return true;
    }

    private void allPermissionGranted() {
        if (isDeviceSupportCamera()) {
            captureImage();
        }

    }

    private void requestPermission(String[] permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);

    }

    /**
     * Static helper so the loop above can check one permission against any context.
     */
    public static int checkPermission(final Context context, final String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /**
     * Entry point for a view's click handler; it takes the same route as the picker's camera
     * option.
     */
    public void captureImage(View v) {
        checkPermission();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, final int[] grantResults) {

        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {

            // Counts grants in order; the capture starts when the count reaches the number of
            // requested permissions. E.g. two requested and both granted: the count goes 1, 2 and
            // the second step starts the camera.
            int permissionIndex = 0;
            for (int permission : grantResults) {
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    // The first denial shows a non-cancellable explanation and stops the loop; OK
                    // runs checkPermission again on API 23 and above, Cancel only toasts.
                    showMessageOKCancel(getString(R.string.permission_message),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        checkPermission();
                                    }
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.capture_deny_message), Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                } else {
                    permissionIndex++;
                    if (permissionIndex == permissions.length) {
                        allPermissionGranted();
                    }
                }
            }
        }

    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener,
                                     DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(UploadOtherDocumentBike.this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener)
                .setCancelable(false)
                .create()
                .show();
    }








    /**
     * Camera and external-storage writing, the pair the camera path asks for before capturing.
     */
    private String[] getAllPermissions() {
        return new String[]{
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
    }

    /**
     * Checking device has camera hardware or not
     */
    private boolean isDeviceSupportCamera() {
        // FEATURE_CAMERA reports a camera facing away from the screen; without one a toast
        // explains and no capture starts.
        if (getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            Toast.makeText(this,
                    getResources().getString(R.string.camera_not_supported), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Starts the camera with request code 1. Below API 30 the photo goes to a fresh file Uri from
     * CameraUtils; from API 30 on, to a new MediaStore image row whose description holds the
     * capture time in milliseconds.
     */
    private void captureImage() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < 30) {
            fileUri = CameraUtils.getOutputMediaFileUri(UploadOtherDocumentBike.this);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        } else {

            values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "MyPicture");
            values.put(MediaStore.Images.Media.DESCRIPTION, "Photo taken on " + System.currentTimeMillis());

            outputfileuri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputfileuri);
        }

        startActivityForResult(intent, CAMERA_REQUEST_PHOTO_permit);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Both cases route on getImgflagcamopen, which the picture button set before opening the
        // picker. The checks are separate ifs, and "" matches both the regex and the last equality
        // test.
        switch (requestCode) {

            case CAMERA_REQUEST_PHOTO_permit:
                try {

                    if (resultCode == Activity.RESULT_OK) {
                        // Below API 30 the photo sits at fileUri; the else-if branch handles API
                        // 30 and above, where its requestCode test always holds inside this case.
                        if (Build.VERSION.SDK_INT < 30) {

                            // Above API 22 the file Uri is resolved through ImagePath_MarshMallow;
                            // on older versions its own path is used.
                            if (Build.VERSION.SDK_INT > 22) {
                                getImageUrl = ImagePath_MarshMallow.getPath(this, fileUri);
                            } else {
                                getImageUrl = fileUri.getPath();
                            }
                            if (getImgflagcamopen.equalsIgnoreCase("plate")) {
                                showCapturedImagenumberplate(getImageUrl);
                            }
                            if (getImgflagcamopen.equalsIgnoreCase("registration")) {
                                showCapturedImagecertifyregister(getImageUrl);
                            }
                            if (getImgflagcamopen.equalsIgnoreCase("motor")) {
                                showCapturedImageinsuranceupload(getImageUrl);
                            }
                            if (getImgflagcamopen.equalsIgnoreCase("aadharowner")) {
                                showCapturedImageaadhar(getImageUrl);
                            }
                            if (getImgflagcamopen.equalsIgnoreCase("bank")) {
                                showCapturedImagebank(getImageUrl);
                            }
                            if (getImgflagcamopen.equalsIgnoreCase("aadhardriver")) {
                                showCapturedImageaadhardriver(getImageUrl);
                            }
                            if (getImgflagcamopen.equalsIgnoreCase("license")) {
                                showCapturedImageLicensedriver(getImageUrl);
                            }
                            // matches tests the whole string, so only "badge", "pan" or "" pass;
                            // e.g. "bank" does not.
                            if (getImgflagcamopen.matches("badge|pan|")) {
                                documentPicture(CameraUtils.convertImagePathToBitmap(getImageUrl, false));
                            }
                            if (getImgflagcamopen.equalsIgnoreCase("")) {
                                showCapturedImagepermit(getImageUrl);
                            }
                        } else if (requestCode == CAMERA_REQUEST_PHOTO_permit) {
                            if (resultCode == Activity.RESULT_OK) {
                                // On API 30 and above the photo is read back from the MediaStore
                                // row created in captureImage.
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), outputfileuri);

                                if (getImgflagcamopen.equalsIgnoreCase("plate")) {
                                    try {
                                        // Every branch scales to 720×1080 whatever the source
                                        // shape, without filtering; e.g. a 4000×3000 landscape
                                        // photo is squeezed to portrait proportions.
                                        bitmapplate = Bitmap.createScaledBitmap(bitmap, 720, 1080, false);
                                        // The open form is dismissed before the builder makes a
                                        // new dialog with the picture, so two copies are never
                                        // shown together.
                                        edit_aadhar_Popup.dismiss();
                                        changepicplate(bitmapplate);
                                    } catch (OutOfMemoryError e) {
                                        e.printStackTrace();
                                        Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                if (getImgflagcamopen.equalsIgnoreCase("registration")) {
                                    try {
                                        bitmaprc = Bitmap.createScaledBitmap(bitmap, 720, 1080, false);
                                        rc_popup.dismiss();
                                        rcUpload(bitmaprc);
                                    } catch (OutOfMemoryError e) {
                                        e.printStackTrace();
                                        Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                if (getImgflagcamopen.equalsIgnoreCase("motor")) {
                                    try {
                                        bitmapinsurance = Bitmap.createScaledBitmap(bitmap, 720, 1080, false);
                                        insurance_popup.dismiss();
                                        insuranceUpload(bitmapinsurance);
                                    } catch (OutOfMemoryError e) {
                                        e.printStackTrace();
                                        Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                if (getImgflagcamopen.equalsIgnoreCase("aadharowner")) {

                                    bitmapaadhar = Bitmap.createScaledBitmap(bitmap, 720, 1080, false);
                                    edit_aadhar_Popup.dismiss();
                                    changepicaadhar(bitmapaadhar);
                                }
                                if (getImgflagcamopen.equalsIgnoreCase("bank")) {
                                    try {
                                        bitmap_bank = Bitmap.createScaledBitmap(bitmap, 720, 1080, false);
                                        edit_bank_Popup.dismiss();
                                        bankplate(bitmap_bank);
                                    } catch (OutOfMemoryError e) {
                                        e.printStackTrace();
                                        Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                                    }
                                }


                                if (getImgflagcamopen.equalsIgnoreCase("aadhardriver")) {

                                    bitmapaadhardriver = Bitmap.createScaledBitmap(bitmap, 720, 1080, false);
                                    edit_aadhar_Popup.dismiss();
                                    changepicaadhardriver(bitmapaadhardriver);
                                }

                                if (getImgflagcamopen.equalsIgnoreCase("license")) {

                                    bitmaplicense = Bitmap.createScaledBitmap(bitmap, 720, 1080, false);
                                    edit_Driving_Popup.dismiss();
                                    changepiclicenser(bitmaplicense);
                                }
                                if (getImgflagcamopen.matches("badge|pan|")) {
                                    documentPicture(Bitmap.createScaledBitmap(bitmap, 720, 1080, false));
                                }
                                if (getImgflagcamopen.equalsIgnoreCase("")) {
                                    this.bitmap = Bitmap.createScaledBitmap(bitmap, 720, 1080, false);
                                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                    this.bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                                    byte[] byteArray = baos.toByteArray();
                                    Base64.encodeToString(byteArray, Base64.DEFAULT);
                                }
                            }
                        }
                    } else {
                        // A cancelled or failed capture only toasts; the open form keeps its
                        // earlier state.
                        Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.cancel_message), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case CAMERA_REQUEST_GALLRY_permit:
                try {
                    Log.d("imagecheckurl", "-----4117-----------" + requestCode + "----------" + resultCode + "----------" + data + "----------" + Build.VERSION.SDK_INT);
                    if (resultCode == Activity.RESULT_OK) {
                        // Gallery pictures come as a content Uri and are loaded at full size,
                        // without the 720×1080 scaling the API 30 camera path applies.
                        Uri contentURI = data.getData();
                        if (getImgflagcamopen.equalsIgnoreCase("plate")) {
                            try {
                                bitmapplate = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                                edit_aadhar_Popup.dismiss();
                                changepicplate(bitmapplate);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                                Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();

                            }

                        }
                        if (getImgflagcamopen.equalsIgnoreCase("registration")) {
                            try {
                                bitmaprc = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                                rc_popup.dismiss();
                                rcUpload(bitmaprc);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                                Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();

                            }

                        }
                        if (getImgflagcamopen.equalsIgnoreCase("motor")) {
                            try {
                                bitmapinsurance = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                                insurance_popup.dismiss();
                                insuranceUpload(bitmapinsurance);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                                Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();

                            }

                        }
                        if (getImgflagcamopen.equalsIgnoreCase("aadharowner")) {

                            bitmapaadhar = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                            edit_aadhar_Popup.dismiss();
                            changepicaadhar(bitmapaadhar);

                        }
                        if (getImgflagcamopen.equalsIgnoreCase("bank")) {

                            try {
                                bitmap_bank = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                                edit_bank_Popup.dismiss();
                                bankplate(bitmap_bank);
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                                Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();

                            }
                        }


                        if (getImgflagcamopen.equalsIgnoreCase("aadhardriver")) {

                            bitmapaadhardriver = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                            edit_aadhar_Popup.dismiss();
                            changepicaadhardriver(bitmapaadhardriver);
                        }

                        if (getImgflagcamopen.equalsIgnoreCase("license")) {

                            bitmaplicense = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                            edit_Driving_Popup.dismiss();
                            changepiclicenser(bitmaplicense);
                        }

                        if (getImgflagcamopen.matches("badge|pan|")) {
                            documentPicture(MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI));
                        }
                        if (getImgflagcamopen.equalsIgnoreCase("")) {

                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentURI);
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                            byte[] byteArray = baos.toByteArray();
                            Base64.encodeToString(byteArray, Base64.DEFAULT);

                        }

                    } else {
                        // Cancelling the chooser only toasts; the form stays open.
                        Toast.makeText(UploadOtherDocumentBike.this, getResources().getString(R.string.cancel_message), Toast.LENGTH_SHORT).show();
                        Log.d("imagecheckurl", "-----2763-----------" + getImageUrl);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.d("imagecheckurl", "-----4185" + ex.toString());
                }

                break;
        }

    }


    /**
     * Decodes the pre-API-30 photo at full size and rebuilds the owner form with it. decodeFile
     * returns null for a file it cannot decode, and the builder then opens without a picture; an
     * empty path toasts instead.
     */
    private void showCapturedImageaadhar(String imageUrl) {
        if ((imageUrl != null) && (!imageUrl.equals(""))) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmapaadhar = (BitmapFactory.decodeFile(imageUrl, options));
            edit_aadhar_Popup.dismiss();
            changepicaadhar(bitmapaadhar);


        } else {
            // failed to fetch image path
            Toast.makeText(this, getResources().getString(R.string.capture_image_failed), Toast.LENGTH_SHORT).show();
        }

    }


    private void showCapturedImagepermit(String imageUrl) {
        if ((imageUrl != null) && (!imageUrl.equals(""))) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap = CameraUtils.convertImagePathToBitmap(imageUrl, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] byteArray = baos.toByteArray();
            Base64.encodeToString(byteArray, Base64.DEFAULT);
        } else {
            // failed to fetch image path
            Toast.makeText(this, getResources().getString(R.string.capture_image_failed), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same as showCapturedImageaadhar, for the driver Aadhar form.
     */
    private void showCapturedImageaadhardriver(String imageUrl) {
        if ((imageUrl != null) && (!imageUrl.equals(""))) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmapaadhardriver = (BitmapFactory.decodeFile(imageUrl, options));
            edit_aadhar_Popup.dismiss();
            changepicaadhardriver(bitmapaadhardriver);


        } else {
            // failed to fetch image path
            Toast.makeText(this, getResources().getString(R.string.capture_image_failed), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same pattern for the driving licence form, rebuilt through changepiclicenser.
     */
    private void showCapturedImageLicensedriver(String imageUrl) {
        if ((imageUrl != null) && (!imageUrl.equals(""))) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmaplicense = (BitmapFactory.decodeFile(imageUrl, options));
            edit_Driving_Popup.dismiss();
            changepiclicenser(bitmaplicense);


        } else {
            // failed to fetch image path
            Toast.makeText(this, getResources().getString(R.string.capture_image_failed), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Sends the driver Aadhar number and picture through getaadharJSON. This is the only upload
     * whose Gson converter is lenient, so a slightly malformed JSON answer is still parsed.
     */
    private void aadhardriverservice(String uid, String adhar_numberstr, String imageaadhar) {
        Log.d("imagecheckurl", "2841");

        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);

        final OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        final String baseurl = "https://api.example/cab_servicesnew/";
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseurl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<PojoAadhar> call = api.getaadharJSON(uid, adhar_numberstr, imageaadhar);
        call.enqueue(new Callback<PojoAadhar>() {
            @Override
            public void onResponse(Call<PojoAadhar> call, retrofit2.Response<PojoAadhar> response) {
                try {
                    dialogGetCodeViaCall.dismiss();
                    // A null body throws here into the catch, which only prints the trace; the
                    // progress dialog was dismissed first.
                    String responce0 = response.body().getResponse();
                    if (responce0.equalsIgnoreCase("True")) {
                        edit_aadhar_Popup.dismiss();
                        String message = response.body().getImage();
                        // Success stores the returned image string, clears the saved number so
                        // later forms start empty, and sets "Pending".
                        preferences.edit().putString("driver_imgadhar", message).apply();
                        aadharupload.setVisibility(View.VISIBLE);
                        not_aadharcardupload.setVisibility(View.GONE);
                        preferences.edit().putString("aadharnumber", "").apply();
                        preferences.edit().putString("aadharstatus", "Pending").apply();
                        Toast.makeText(context, getResources().getString(R.string.thank_upload), Toast.LENGTH_SHORT).show();

                    } else if (responce0.equalsIgnoreCase("failure")) {
                        preferences.edit().putString("driver_imgadhar", "").apply();
                        Toast.makeText(context, getResources().getString(R.string.unable_to_upload), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(Call<PojoAadhar> call, Throwable t) {
                System.out.println("Response t....." + t.getMessage());
                dialogGetCodeViaCall.dismiss();

                try {
                    // A transport failure empties the value key, so the row opens a blank form
                    // next time.
                    preferences.edit().putString("driver_imgadhar", "").apply();
                    Toast.makeText(context, getResources().getString(R.string.internet_check), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Decodes the pre-API-30 photo at full size and rebuilds the bank form; an OutOfMemoryError
     * while decoding becomes a retry toast.
     */
    private void showCapturedImagebank(String imageUrl) {
        if ((imageUrl != null) && (!imageUrl.equals(""))) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {

                bitmap_bank = BitmapFactory.decodeFile(imageUrl, options);
                edit_bank_Popup.dismiss();
                bankplate(bitmap_bank);


            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        } else {
            // failed to fetch image path
            Toast.makeText(this, getResources().getString(R.string.capture_image_failed), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the bank form: a picture, account holder name, bank name, account number, IFSC code
     * and an optional wallet number.
     */
    private void bankplate(Bitmap bitmap) {
        edit_bank_Popup = new Dialog(context);
        edit_bank_Popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        edit_bank_Popup.setContentView(R.layout.bank_account_details);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = edit_bank_Popup.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        edit_bank_Popup.show();
        edit_bank_Popup.setCancelable(false);

        FrameLayout fmimagelayout = edit_bank_Popup.findViewById(R.id.container_with_dotted_border);
        ImageView get_image = edit_bank_Popup.findViewById(R.id.get_image_bank);
        ImageView get_images = edit_bank_Popup.findViewById(R.id.get_imagesaadhar);
        EditText name = edit_bank_Popup.findViewById(R.id.name);
        EditText bank_name = edit_bank_Popup.findViewById(R.id.bank_name);
        EditText account_no = edit_bank_Popup.findViewById(R.id.account_number);
        EditText ifsc = edit_bank_Popup.findViewById(R.id.bank_ifsc);
        LinearLayout bankupload = edit_bank_Popup.findViewById(R.id.bankupload);
        EditText paytm_no = edit_bank_Popup.findViewById(R.id.paytm_number);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this, new String[]{Manifest.permission.CAMERA, Manifest.permission.CAMERA}, 99);
        }

        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            byte[] byteArray = baos.toByteArray();
            // The picture is kept as Base64 JPEG at quality 80 in imagebank; the submit checks
            // that string for null.
            imagebank = Base64.encodeToString(byteArray, Base64.DEFAULT);
            imgflagplate = "upload";
            get_images.setVisibility(View.VISIBLE);
            get_image.setVisibility(View.GONE);
            fmimagelayout.setVisibility(View.GONE);
            get_images.setImageBitmap(bitmap);
        }


        // Tapping this view opens a separate full_image dialog, which can be closed with back or
        // an outside tap.
        bankupload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final Dialog connectioninfo = new Dialog(context);
                connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                connectioninfo.setContentView(R.layout.full_image);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = connectioninfo.getWindow();
                lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                connectioninfo.show();
            }
        });
        edit_bank_Popup.findViewById(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit_bank_Popup.dismiss();
                // Cancel hides the uploaded marker and empties "bankact", so the row opens a blank
                // form next time.
                bank_account_upload.setVisibility(View.GONE);
                preferences.edit().putString("bankact", "").apply();


            }
        });
        edit_bank_Popup.findViewById(R.id.submint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String namesss = name.getText().toString();
                String bankname = bank_name.getText().toString();
                String accountno = account_no.getText().toString();
                String ifsc1 = ifsc.getText().toString();
                String paytm_no1 = paytm_no.getText().toString();


                // Checks in order: name, bank name, account number, IFSC, picture; the wallet
                // number may stay empty and is sent as "".
                if (!namesss.equals("")) {

                    if (!bankname.equals("")) {

                        if (!accountno.equals("")) {

                            if (!ifsc1.equals("")) {
                                if (imagebank != null) {
                                    // Offline the form stays open behind the notice, and no key
                                    // changes.
                                    if (ConnectivityReceiver.isConnected()) {
                                        edit_bank_Popup.dismiss();
                                        bankaccountservice(uid, namesss, bankname, accountno, ifsc1, paytm_no1, imagebank);
                                    } else {
                                        final Dialog connectioninfo = new Dialog(context);
                                        connectioninfo.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                        connectioninfo.setContentView(R.layout.no_connection);
                                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                                        Window window = connectioninfo.getWindow();
                                        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
                                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                        window.setAttributes(lp);
                                        connectioninfo.show();
                                        connectioninfo.setCancelable(false);
                                        View retry = connectioninfo.findViewById(R.id.retry);

                                        retry.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                connectioninfo.dismiss();

                                            }
                                        });

                                    }


                                } else {
                                    Toast.makeText(context, getResources().getString(R.string.up_img), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                ifsc.setError(getResources().getString(R.string.en_bnk_ifsc));

                            }

                        } else {
                            account_no.setError(getResources().getString(R.string.bnk_ac_num));

                        }
                    } else {
                        bank_name.setError(getResources().getString(R.string.bnk_name));
                    }
                } else {
                    name.setError(getResources().getString(R.string.en_name));
                }
            }


        });
        get_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is closed before the picker opens, so a cancelled pick leaves no bank
                // form on screen; a picture rebuilds it through bankplate.
                edit_bank_Popup.dismiss();
                getImgflagcamopen = "bank";
                ShowAlertDialog();
            }
        });
    }

    /**
     * Sends the bank details and picture through getbankJson. Success stores "yes", not the
     * returned image, under "bankact", plus "Pending"; "failure" empties the key.
     */
    private void bankaccountservice(String uid, String name, String bankname, String accountno, String ifsc, String paytm_no, String imagebank) {
        Log.d("imagecheckurl", "3083");


        final Dialog dialogGetCodeViaCall = new Dialog(this);
        dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogGetCodeViaCall.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogGetCodeViaCall.getWindow();
        lp.copyFrom(window.getAttributes());
//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialogGetCodeViaCall.show();
        dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialogGetCodeViaCall.setCancelable(false);

        final OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        final String baseurl = "https://api.example/cab_servicesnew/";

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseurl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient)
                .build();
        Api api = retrofit.create(Api.class);
        Call<PojoAadhar> call = api.getbankJson(uid, name, bankname, accountno, ifsc, paytm_no, imagebank);
        call.enqueue(new Callback<PojoAadhar>() {
            @Override
            public void onResponse(Call<PojoAadhar> call, retrofit2.Response<PojoAadhar> response) {
                dialogGetCodeViaCall.dismiss();
                try {


                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            String status = response.body().getResponse();
                            if (status.equalsIgnoreCase("True")) {
                                bank_account_upload.setVisibility(View.VISIBLE);
                                Toast.makeText(context, getResources().getString(R.string.thank_upload), Toast.LENGTH_SHORT).show();
                                String message = response.body().getImage();
                                bank_account_upload.setVisibility(View.VISIBLE);
                                preferences.edit().putString("bankstatus", "Pending").apply();
                                preferences.edit().putString("bankact", "yes").apply();
                            } else if (status.equalsIgnoreCase("Failure")) {
                                preferences.edit().putString("bankact", "").apply();
                                Toast.makeText(context, getResources().getString(R.string.unable_to_upload), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PojoAadhar> call, Throwable t) {
                dialogGetCodeViaCall.dismiss();
                // A transport failure hides the uploaded marker without a toast and leaves
                // "bankact" as it was.
                bank_account_upload.setVisibility(View.GONE);
            }
        });


    }


    /**
     * Decodes the pre-API-30 photo at full size and rebuilds the plate form; an OutOfMemoryError
     * becomes a retry toast, and an empty path a failure toast.
     */
    private void showCapturedImagenumberplate(String imageUrl) {
        if ((imageUrl != null) && (!imageUrl.equals(""))) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                bitmapplate = (BitmapFactory.decodeFile(imageUrl, options));
                edit_aadhar_Popup.dismiss();
                changepicplate(bitmapplate);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        } else {
            // failed to fetch image path
            Toast.makeText(this, getResources().getString(R.string.capture_image_failed), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same pattern for the insurance form.
     */
    private void showCapturedImageinsuranceupload(String imageUrl) {
        if ((imageUrl != null) && (!imageUrl.equals(""))) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {


                bitmapinsurance = (BitmapFactory.decodeFile(imageUrl, options));
                insurance_popup.dismiss();
                insuranceUpload(bitmapinsurance);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        } else {
            // failed to fetch image path
            Toast.makeText(this, getResources().getString(R.string.capture_image_failed), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Same pattern for the registration form.
     */
    private void showCapturedImagecertifyregister(String imageUrl) {
        if ((imageUrl != null) && (!imageUrl.equals(""))) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            try {
                bitmaprc = (BitmapFactory.decodeFile(imageUrl, options));
                rc_popup.dismiss();
                rcUpload(bitmaprc);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
            }
        } else {
            // failed to fetch image path
            Toast.makeText(this, getResources().getString(R.string.capture_image_failed), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera output Uri across recreation; onRestoreInstanceState puts it
        // back before onActivityResult reads it.
        outState.putParcelable("file_uri", fileUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        fileUri = savedInstanceState.getParcelable("file_uri");
    }


    /** KYC notice push ("Englishm" / "Hindim"): every document is in (kyc_key "true"), the office visit is next. */
    public void updateContinueActivity(Context context) {
        // runOnUiThread lets this be called from any thread while the toast is still shown on the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UploadOtherDocumentBike.this, R.string.kyc_english, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Inbox push: the unread count stored under badgeskey. */
    public void updateMyActivity(Context context) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // E.g. badgeskey "3" gives the app name followed by " (3)"; a missing key shows
                // "(0)".
                setTitle(getString(R.string.app_name) + " (" + preferences.getString("badgeskey", "0") + ")");
            }
        });
    }

    /**
     * Shows the same rejection notice as onCreate, on the UI thread, when "doc_rejy" is set. It
     * also knows "contract", which only gets a title; its OK handler has no "contract" branch, so
     * for that word it clears the keys and changes no status.
     */
    public void updatedocumentreject(Context context) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!preferences.getString("doc_rejy", "").equalsIgnoreCase("")) {

                    // Replaces the dialogGetCodeViaCall field, so the OK handler below closes the
                    // newest notice.
                    dialogGetCodeViaCall = new Dialog(UploadOtherDocumentBike.this);
                    dialogGetCodeViaCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialogGetCodeViaCall.setContentView(R.layout.docrejectdialog);
                    dialogGetCodeViaCall.show();
                    dialogGetCodeViaCall.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialogGetCodeViaCall.setCancelable(false);

                    TextView cancelreason = dialogGetCodeViaCall.findViewById(R.id.cancelreason);
                    TextView document = dialogGetCodeViaCall.findViewById(R.id.bookingid);
                    Button ok = dialogGetCodeViaCall.findViewById(R.id.cencleeee);


                    cancelreason.setText(preferences.getString("doc_rejy", ""));
                    String reason = preferences.getString("doc_rejy", "");
                    // As in onCreate, the message must hold at least two space-separated words,
                    // because the second token is read.
                    String[] revenue = reason.split(" ");

                    String docug_name = revenue[0];
                    String messege = revenue[1];

                    if (docug_name.equalsIgnoreCase("aadhar")) {
                        document.setText(R.string.aadhar_card);
                    } else if (docug_name.equalsIgnoreCase("driving")) {
                        document.setText(R.string.driv);

                    } else if (docug_name.equalsIgnoreCase("Number")) {

                        document.setText(R.string.num);
                    } else if (docug_name.equalsIgnoreCase("contract")) {
                        document.setText(R.string.contract);

                    } else if (docug_name.equalsIgnoreCase("certificate")) {
                        document.setText(R.string.reg);

                    } else if (docug_name.equalsIgnoreCase("motor")) {
                        document.setText(R.string.cert);
                    } else if (docug_name.equalsIgnoreCase("Bank")) {
                        document.setText(R.string.bank);

                    } else if (docug_name.equalsIgnoreCase("Owner")) {
                        document.setText(R.string.oac);
                    }

                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogGetCodeViaCall.dismiss();
                            NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(getApplicationContext().NOTIFICATION_SERVICE);
                            nMgr.cancelAll();

                            preferences.edit().putString("doc_rejy", "").apply();
                            preferences.edit().putString("doc_rejy1", "").apply();


                            if (docug_name.equalsIgnoreCase("Driving")) {
                                preferences.edit().putString("dlstatus", "rejected").apply();
                                licenseupload.setVisibility(View.GONE);
                                not_dlicenceupload.setVisibility(View.VISIBLE);
                            } else if (docug_name.equalsIgnoreCase("Aadhar")) {
                                preferences.edit().putString("aadharstatus", "Rejected").apply();
                                not_aadharcardupload.setVisibility(View.VISIBLE);
                            } else if (docug_name.equalsIgnoreCase("Number")) {
                                preferences.edit().putString("number_platestatus", "Rejected").apply();
                                numberplateupload.setVisibility(View.GONE);
                                not_numberplateupload.setVisibility(View.VISIBLE);
                            } else if (docug_name.equalsIgnoreCase("Certificate")) {
                                preferences.edit().putString("rcstatus", "Rejected").apply();
                                regupload.setVisibility(View.GONE);
                                not_regupload.setVisibility(View.VISIBLE);
                            } else if (docug_name.equalsIgnoreCase("Motor")) {
                                preferences.edit().putString("insurancestatus", "Rejected").apply();
                                insuranceupload.setVisibility(View.GONE);
                                not_insuranceupload.setVisibility(View.VISIBLE);
                            } else if (docug_name.equalsIgnoreCase("Bank")) {
                                preferences.edit().putString("bankstatus", "Rejected").apply();
                                bank_account_upload.setVisibility(View.GONE);
                                not_bank_account_upload.setVisibility(View.VISIBLE);
                            } else if (docug_name.equalsIgnoreCase("Owner")) {
                                preferences.edit().putString("onwerstatus", "Rejected").apply();
                                imgaadharverify.setVisibility(View.GONE);
                                imgaadharpend.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                }
            }
        });

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing instance after finish means notices arriving later find no screen to update.
        finish();
        instance = null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the handle only if it still points here, so an older instance being destroyed
        // cannot clear a newer one.
        if (instance == this) instance = null;
    }

    /**
     * Forces the font scale to 1 and sets scaledDensity equal to density, so sp sizes ignore the
     * system font setting; e.g. density 2.75 makes 14sp draw at 38.5 px.
     */
    public void adjustFontScale(Configuration configuration) {
        configuration.fontScale = (float) 1;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        // Applied to the application's resources, so other screens using that context get the same
        // fixed scale.
        getApplicationContext().getResources().updateConfiguration(configuration, metrics);
    }

    /**
     * Bottom sheet offering gallery or camera. Callers set getImgflagcamopen first, because
     * onActivityResult routes the picture with whatever value it holds when the result arrives.
     */
    private void ShowAlertDialog() {

        final BottomSheetDialog dialog = new BottomSheetDialog(UploadOtherDocumentBike.this);
        dialog.setTitle("Upload From");
        dialog.setContentView(R.layout.image_pickerview);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());

        dialog.getWindow().getAttributes().windowAnimations = R.anim.dialogue_animation;


//This makes the dialog take up the full width
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.show();


        LinearLayout galleryselect_id = dialog.findViewById(R.id.galleryselect_id);
        LinearLayout cameraselect_id = dialog.findViewById(R.id.cameraselect_id);

        galleryselect_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callGallery();
                dialog.dismiss();
            }
        });
        cameraselect_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera option goes through checkPermission, which captures at once when both
                // permissions are granted or requests them first.
                dialog.dismiss();
                checkPermission();

            }
        });
    }

    private void callGallery() {
        // Storage read access is requested only on API 23 and above; once it is granted the
        // chooser opens for any image type with request code 98.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_TO_SELECT_IMAGE_FROM_GALLERY);

        } else {

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), CAMERA_REQUEST_GALLRY_permit);
        }
    }

}
