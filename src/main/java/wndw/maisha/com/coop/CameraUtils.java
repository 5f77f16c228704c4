package wndw.maisha.com.coop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/** Where the camera writes a document or profile picture, and reading such a picture back. */
public class CameraUtils {

    /** A new file Uri in the app's pictures folder for the camera's EXTRA_OUTPUT. */
    public static Uri getOutputMediaFileUri(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) {
            folder = context.getFilesDir();
        }
        folder.mkdirs();
        return Uri.fromFile(new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    /** The picture at path; halved in each side (less memory) when reduce is true. Null if it can't be read. */
    public static Bitmap convertImagePathToBitmap(String path, boolean reduce) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = reduce ? 2 : 1;
        return BitmapFactory.decodeFile(path, options);
    }
}
