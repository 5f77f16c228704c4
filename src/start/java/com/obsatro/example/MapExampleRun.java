package com.obsatro.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obsatro.core.maps.ShadowNativeGpsIndicatorWrapper;
import com.obsatro.core.maps.ShadowNativeMapViewImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Starts the example as Android would, under Robolectric, with the renderer and display stand-ins
 * of stubs/shadows, then plays the user: a tap on the marker, a tap on the circle, a one-finger pan.
 * Run: mvn test -Dtest=MapExampleRun
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class,
        shadows = {ShadowNativeMapViewImpl.class, ShadowNativeGpsIndicatorWrapper.class, ShadowDisplaySurfaceView.class})
public class MapExampleRun {

    private View mapView;

    @Test
    public void run() {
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
    }

    private void touch(int action, float x, float y, long offset) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now - offset, now, action, x, y, 0);
        mapView.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
