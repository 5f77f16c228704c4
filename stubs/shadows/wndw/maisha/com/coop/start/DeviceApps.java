/*
 * Stand-in for the device's gallery and camera apps, for the driver app's start: an intent that leaves the app to pick
 * an image (ACTION_GET_CONTENT / ACTION_PICK, also inside a chooser) or to take one (ACTION_IMAGE_CAPTURE) is answered
 * as those apps would, with a small JPEG made here (a grey document on a dark background): the gallery hands back a
 * content Uri, the camera writes into the EXTRA_OUTPUT Uri (content or file) or, without one, returns the "data"
 * thumbnail. The answer reaches the asking screen's onActivityResult.
 */
package wndw.maisha.com.coop.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

final class DeviceApps {

    private static int pictures;

    /** Answers an intent for the gallery or the camera as those apps would; false for any other intent. */
    static boolean answer(Activity screen, Intent sent) throws IOException {
        Intent asked = Intent.ACTION_CHOOSER.equals(sent.getAction()) ? sent.getParcelableExtra(Intent.EXTRA_INTENT) : sent;
        String action = asked == null ? null : asked.getAction();
        Intent result = new Intent();
        if (Intent.ACTION_GET_CONTENT.equals(action) || Intent.ACTION_PICK.equals(action)) {
            Uri picked = Uri.parse("content://media/external/images/media/" + (1000 + ++pictures));
            keep(screen, picked, picture(640, 400));
            result.setData(picked);
            System.out.println(">> the gallery app picks " + picked);
        } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(action)) {
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output == null) {
                result.putExtra("data", document(160, 100));
            } else if ("file".equals(output.getScheme())) {
                try (FileOutputStream file = new FileOutputStream(output.getPath())) {
                    file.write(picture(1280, 800));
                }
            } else {
                keep(screen, output, picture(1280, 800));
            }
            System.out.println(">> the camera app takes a picture" + (output == null ? "" : " into " + output));
        } else {
            return false;
        }
        shadowOf(screen).receiveResult(sent, Activity.RESULT_OK, result);
        return true;
    }

    /** The picture's bytes, readable through the app's ContentResolver at that Uri. */
    private static void keep(Activity screen, Uri uri, byte[] jpeg) {
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg));
    }

    private static byte[] picture(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        document(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static Bitmap document(int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xff37474f);
        Paint paper = new Paint();
        paper.setColor(0xffeceff1);
        new Canvas(frame).drawRect(width * 0.1f, height * 0.1f, width * 0.9f, height * 0.9f, paper);
        return frame;
    }
}
