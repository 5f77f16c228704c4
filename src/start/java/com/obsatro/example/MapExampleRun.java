package com.obsatro.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obsatro.core.maps.ShadowNativeGpsIndicatorWrapper;
import com.obsatro.core.maps.ShadowNativeMapViewImpl;
import com.obsatro.online.sdk.map.ui.zoom.ZoomButtonsGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the example as Android would, under Robolectric, with the renderer and display stand-ins
 * of stubs/shadows and the stand-in server, then plays the user: a tap on the marker, a tap on the
 * circle, a one-finger pan, a tap on the zoom-in button and one on the copyright caption.
 * Run: mvn test -Dtest=MapExampleRun
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class,
        shadows = {ShadowNativeMapViewImpl.class, ShadowNativeGpsIndicatorWrapper.class, ShadowDisplaySurfaceView.class})
public class MapExampleRun {

    private View mapView;

    @Test
    public void run() throws Exception {
        // the copyrights service is the stand-in server's
        StandInServer.start();
        // the display's frames come every 16 ms, not back to back
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        MapExampleActivity activity = Robolectric.buildActivity(MapExampleActivity.class).setup().get();
        wait(100);
        mapView = activity.getSupportFragmentManager().getFragments().get(0).getView();
        float x = mapView.getWidth() / 2f;
        float y = mapView.getHeight() / 2f;
        MapExampleActivity.print("user taps the marker");
        touch(MotionEvent.ACTION_DOWN, x, y - 10, 0);
        touch(MotionEvent.ACTION_UP, x, y - 10, 50);
        wait(400);
        MapExampleActivity.print("user taps the circle");
        touch(MotionEvent.ACTION_DOWN, x + 63, y - 100, 0);
        touch(MotionEvent.ACTION_UP, x + 63, y - 100, 50);
        wait(400);
        MapExampleActivity.print("user pans the map by 40 px right");
        touch(MotionEvent.ACTION_DOWN, x, y, 0);
        touch(MotionEvent.ACTION_MOVE, x + 20, y, 300);
        touch(MotionEvent.ACTION_MOVE, x + 40, y, 600);
        touch(MotionEvent.ACTION_UP, x + 40, y, 900);
        wait(400);
        MapExampleActivity.print("centre now %s, zoom %.1f", activity.map.getCenterOfMap(), activity.map.getZoomLevel());
        MapExampleActivity.print("user taps the zoom-in button");
        ((ZoomButtonsGroup) activity.map.getUiSettings().getZoomingControlsView().getView()).getZoomInButton().performClick();
        wait(100);
        TextView caption = mapView.findViewById(com.obsatro.online.sdk.map.R.id.copyright_text_view);
        waitFor(() -> caption.getText().length() > 0);
        MapExampleActivity.print("user taps the copyright caption \"%s\"", caption.getText());
        caption.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        WebView page = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        MapExampleActivity.print("copyrights dialog: %s", shadowOf(page).getLastLoadDataWithBaseURL().data.replaceAll("<[^>]+>", " ").replaceAll(" +", " "));
    }

    private void touch(int action, float x, float y, long offset) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now - offset, now, action, x, y, 0);
        mapView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Lets the main looper run while the network threads work, until the condition holds (10 s at most). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            wait(10);
            Thread.sleep(100);
        }
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
