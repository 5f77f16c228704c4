/*
 * Stand-in for the device's camera, which Robolectric lacks: a shadow of the legacy android.hardware.Camera whose
 * takePicture delivers a JPEG of what the lens sees (here a plain frame: a face-coloured oval on a background, the
 * size of the preview) to the shutter and JPEG callbacks, as the camera service does. Everything else is
 * Robolectric's own camera shadow.
 */
package wndw.maisha.com.coop.start;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

@Implements(Camera.class)
public class ShadowDeviceCamera extends ShadowCamera {

    @RealObject
    private Camera realCamera;

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) shutter.onShutter();
        if (raw != null) raw.onPictureTaken(null, realCamera);
        Camera.Size size = getParameters().getPreviewSize();
        Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xff90a4ae);
        Paint skin = new Paint(Paint.ANTI_ALIAS_FLAG);
        skin.setColor(0xffe0ac69);
        new Canvas(frame).drawOval(size.width * 0.3f, size.height * 0.2f, size.width * 0.7f, size.height * 0.8f, skin);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        if (jpeg != null) jpeg.onPictureTaken(out.toByteArray(), realCamera);
    }
}
