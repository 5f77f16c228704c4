/*
 * Robolectric tests drive the UploadOtherDocumentBike screen through its document dialogs against
 * a local HTTP server, then check both the shared preferences the screen writes and the JSON state
 * the server keeps. Before each test the server is reset and the preferences are seeded with
 * driver id 1001, and the gallery is answered with a freshly written JPEG through the shadow
 * activity's started-for-result queue. Uploads finish asynchronously, so each test waits with
 * RegisterclassTest.until for a visible row or a saved preference before it asserts.
 */
package wndw.maisha.com.coop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static wndw.maisha.com.coop.RegisterclassTest.until;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.StandInServer;

/** A registration document is picked from the gallery, uploaded and shown as uploaded, pending review. */
@RunWith(RobolectricTestRunner.class)
public class UploadOtherDocumentBikeTest {

    private StandInServer server;
    private SharedPreferences preferences;

    @BeforeClass
    public static void mainThreadCallbacks() {
        // The property is process-wide, so it stays set for any test class that runs later in the
        // same JVM; it makes libraries that decide their platform from java.vm.name see an Android
        // VM.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        // The reset runs before every test so that no test sees server state left behind by an
        // earlier one.
        server.reset();
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("kabitdriverpreferences", 0);
        // commit() writes synchronously, so the activity built later in the test already reads
        // driver id 1001; the same id shows up in the server path drivers/1001 and in the uploaded
        // file name 1001_id_proof_.
        preferences.edit().putString("udikey", "1001").putString("vahicle_type", "Cab").commit();
        // Robolectric reports permissions as denied until they are granted, so the permission is
        // granted before any activity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A picture in the gallery: a JPEG file. */
    private static Uri picture() throws Exception {
        // The file name is fixed, so every pick overwrites the same cache file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "aadhaar.jpg");
        // This is a small 60 by 40 solid-colour bitmap, written at JPEG quality 90, which gives
        // the upload a real image file to send.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }

    /** The picker's gallery choice, answered with the picture. */
    private static void pickFromGallery(UploadOtherDocumentBike upload) throws Exception {
        // The latest dialog here is the picker that the previous click opened, not the document
        // form.
        ShadowDialog.getLatestDialog().findViewById(R.id.galleryselect_id).performClick();
        // The chooser that was started for result is taken off the shadow's queue and handed
        // straight back, so the activity's onActivityResult gets RESULT_OK with the picture's file
        // Uri as its data.
        Intent chooser = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture()));
    }

    @Test
    public void aadhaarPickedFromTheGalleryIsUploadedAndPending() throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its rows and
        // listeners are ready before the first click.
        UploadOtherDocumentBike upload = Robolectric.buildActivity(UploadOtherDocumentBike.class).setup().get();
        upload.findViewById(R.id.aadharcarddriver).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.dlno)).setText("123412341234");
        // This click opens the picker dialog on top of the form, and pickFromGallery answers it.
        form.findViewById(R.id.get_imageaa).performClick();
        pickFromGallery(upload);

        // The latest dialog is fetched again after the pick, and the assertion below checks that
        // the typed number survived the round trip through the gallery.
        form = ShadowDialog.getLatestDialog();
        assertEquals("123412341234", ((EditText) form.findViewById(R.id.dlno)).getText().toString());
        form.findViewById(R.id.submint).performClick();
        // The upload row only becomes visible once the server has answered, so the test waits for
        // it instead of asserting right away.
        until(() -> upload.findViewById(R.id.aadharcardupload).getVisibility() == View.VISIBLE);
        assertEquals("Pending", preferences.getString("aadharstatus", ""));
        // The saved image address has to begin with the server's upload path for this driver and
        // the id_proof document.
        assertTrue(preferences.getString("driver_imgadhar", "").startsWith("https://api.example/cab_servicesnew/uploads/1001_id_proof_"));
        // The number typed into the form is stored on the server under documents, id_proof,
        // aadhar_no.
        assertEquals("123412341234", server.state.getAsJsonObject("drivers").getAsJsonObject("1001")
                .getAsJsonObject("documents").getAsJsonObject("id_proof").get("aadhar_no").getAsString());
    }

    /** Badge licence (a side is uploaded when picked), PAN card, permit, and the police verification PDF. */
    @Test
    public void badgePanPermitUploadedAndPoliceVerificationOpened() throws Exception {
        UploadOtherDocumentBike upload = Robolectric.buildActivity(UploadOtherDocumentBike.class).setup().get();
        // Before anything is uploaded, the "not uploaded" markers of the badge licence and the
        // permit start hidden.
        assertEquals(View.GONE, upload.findViewById(R.id.not_tr_badge_license).getVisibility());
        assertEquals(View.GONE, upload.findViewById(R.id.not_permitupload).getVisibility());
        upload.findViewById(R.id.tr_badge_license).performClick();
        Dialog badge = ShadowDialog.getLatestDialog();
        badge.findViewById(R.id.get_imagefront).performClick();
        pickFromGallery(upload);
        // The front side is uploaded as soon as it is picked, before any field is filled or the
        // form is submitted, so the test waits for its saved name before it goes on.
        until(() -> preferences.getString("driver_nmelicense_front", "").endsWith(".jpg"));
        ((EditText) badge.findViewById(R.id.dlno)).setText("GJ05 20110012345");
        ((TextView) badge.findViewById(R.id.date)).setText("1990-01-31");
        ((EditText) badge.findViewById(R.id.issuingauthority)).setText("Surat");
        ((EditText) badge.findViewById(R.id.badge_no)).setText("B-77");
        badge.findViewById(R.id.submint).performClick();
        until(() -> upload.findViewById(R.id.tr_badge_license_upload).getVisibility() == View.VISIBLE);

        // PAN uses the same dlno and get_imageaa ids as the aadhaar form, so the same sequence of
        // steps drives it.
        upload.findViewById(R.id.pancard).performClick();
        Dialog pan = ShadowDialog.getLatestDialog();
        ((EditText) pan.findViewById(R.id.dlno)).setText("ABCDE1234F");
        pan.findViewById(R.id.get_imageaa).performClick();
        pickFromGallery(upload);
        pan.findViewById(R.id.submint).performClick();
        until(() -> upload.findViewById(R.id.pancardupload).getVisibility() == View.VISIBLE);

        upload.findViewById(R.id.permit).performClick();
        Dialog permit = ShadowDialog.getLatestDialog();
        ((TextView) permit.findViewById(R.id.from_date1)).setText("2026-01-01");
        ((TextView) permit.findViewById(R.id.to_date)).setText("2026-12-31");
        permit.findViewById(R.id.get_imageinsurance).performClick();
        pickFromGallery(upload);
        permit.findViewById(R.id.submint).performClick();
        // The permit has no upload row to wait on, so the test waits for the saved permit image
        // name instead.
        until(() -> preferences.getString("permit_key", "").endsWith(".jpg"));

        JsonObject documents = server.state.getAsJsonObject("drivers").getAsJsonObject("1001").getAsJsonObject("documents");
        // The front side picked earlier is recorded under license_permit_front with status
        // Pending.
        assertEquals("Pending", documents.getAsJsonObject("license_permit_front").get("status").getAsString());
        assertEquals("B-77", documents.getAsJsonObject("badge").get("badge").getAsString());
        assertEquals("ABCDE1234F", documents.getAsJsonObject("pancard").get("pancard").getAsString());
        assertEquals("2026-12-31", documents.getAsJsonObject("permit").get("permit_to").getAsString());
        assertTrue(preferences.getString("permit_key", "").endsWith(".jpg"));

        // The three pickers' choosers are still queued as started activities; if they were not
        // cleared, getNextStartedActivity would return a chooser instead of the PDF viewer.
        shadowOf(upload).clearNextStartedActivities(); // the pickers' choosers
        // The XML onClick handler view is called directly, and the permit row is passed to it only
        // as a View argument.
        upload.view(upload.findViewById(R.id.permit)); // the police verification row's onClick
        until(() -> shadowOf(upload).peekNextStartedActivity() != null);
        Intent opened = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        File pdf = new File(opened.getData().getPath());
        assertTrue(pdf.getPath().endsWith("/Coop/policever.pdf"));
        // Checking for the %PDF header shows that a real PDF file was written at the opened path
        // before the viewer was started.
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "US-ASCII").startsWith("%PDF"));
    }

    @Test
    public void uploadedDocumentOpensAgainOnlyWhenRejected() throws Exception {
        // These preferences are written before the activity is built, so onCreate sees the aadhaar
        // as already uploaded and pending.
        preferences.edit().putString("driver_imgadhar", "https://api.example/a.jpg").putString("aadharstatus", "Pending").commit();
        UploadOtherDocumentBike upload = Robolectric.buildActivity(UploadOtherDocumentBike.class).setup().get();
        // The dialog that was latest before the click is kept, so the test can show that the click
        // opens no new one.
        Dialog before = ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.aadharcarddriver).performClick();
        assertEquals(upload.getString(R.string.up_already), ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());

        // Only a Rejected status lets the click open the form again, and the picker button in the
        // new dialog proves that it did.
        preferences.edit().putString("aadharstatus", "Rejected").commit();
        upload.findViewById(R.id.aadharcarddriver).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.get_imageaa) != null);
    }

    @Test
    public void rejectionNoticeMarksTheDocumentRejected() throws Exception {
        // A saved plate, a Pending status and a doc_rejy message together make the screen show a
        // rejection notice as soon as it is created.
        preferences.edit().putString("plate_key", "https://api.example/p.jpg").putString("number_platestatus", "Pending")
                .putString("doc_rejy", "Number plate is not readable").commit();
        UploadOtherDocumentBike upload = Robolectric.buildActivity(UploadOtherDocumentBike.class).setup().get();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals(upload.getString(R.string.numplate), ((android.widget.TextView) notice.findViewById(R.id.bookingid)).getText().toString());
        // Dismissing the notice sets the status to Rejected, clears the message and flips the
        // number plate row back to "not uploaded".
        notice.findViewById(R.id.cencleeee).performClick();
        assertEquals("Rejected", preferences.getString("number_platestatus", ""));
        assertEquals("", preferences.getString("doc_rejy", ""));
        assertEquals(View.VISIBLE, upload.findViewById(R.id.not_numberplateupload).getVisibility());
        assertEquals(View.GONE, upload.findViewById(R.id.numberplateupload).getVisibility());
    }
}
