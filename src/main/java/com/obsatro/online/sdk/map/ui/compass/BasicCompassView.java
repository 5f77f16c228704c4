/*
 * Shows a compass image that turns opposite to the map's rotation, fading in while the map is
 * rotated and out once it points north again. rotate() drives it: it creates both fade animators
 * on first use, stores the negated angle and lets animateVisibility pick a fade. hide() and show()
 * force the state, and the hidden flag blocks or allows those fades. Rotation and visibility are
 * saved to shared preferences on detach and read back on attach, and every instance reads and
 * writes the same keys.
 */
package com.obsatro.online.sdk.map.ui.compass;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.obsatro.online.sdk.map.ui.ClickableMapComponent;
import com.obsatro.online.sdk.map.ui.R;

import timber.log.Timber;

public class BasicCompassView extends AppCompatImageView implements View.OnClickListener,
        CompassView {

    private final String rotationKey = "COMPASS_ROTATION_KEY";
    private final String visibilityKey = "COMPASS_VISIBILITY_KEY";
    private final String prefsName = "COMPASS_PREFS";
    private Animator showAnimator;
    private Animator hideAnimator;
    private SharedPreferences preferences;
    /**
     * Holds the negated map angle; 0 means north is up.
     */
    private float rotation = 0.0f;
    private ClickableMapComponent.MapComponentClickCallback clickCallback;
    private boolean hidden;

    public BasicCompassView(Context context) {
        super(context);
        initialize();
    }

    public BasicCompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BasicCompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        preferences = getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        setImageResource(R.drawable.btn_compass);
        setClickable(true);
        setOnClickListener(this);
        // The field still holds its initial 0 here, so the view always starts gone; saved values
        // only arrive in onAttachedToWindow.
        if (rotation == 0.0f) {
            setVisibility(GONE);
        }
    }

    private void ensureAnimators() {
        // Both animators are created together and only here, so they are either both null or both
        // set; animateVisibility relies on this, as it starts them without a null check.
        if (showAnimator == null && hideAnimator == null) {
            hideAnimator = createHideCompassAnimator();
            showAnimator = createShowCompassAnimator();
        }
    }

    private void cancelAnimators() {
        if (showAnimator != null && hideAnimator != null) {
            showAnimator.cancel();
            hideAnimator.cancel();
        }
    }

    private boolean isRotated() {
        return rotation != 0.0f;
    }

    // Fades the compass in once the map is rotated and out again when it points north
    protected void animateVisibility() {
        // Only acts on a change of state, and never while hide() is in force. A gone but rotated
        // compass, or one still fading out, fades in; a visible compass pointing north fades out.
        if (!hidden && isRotated() && (getVisibility() == GONE
                || (hideAnimator != null && hideAnimator.isRunning()))) {
            // Cancelling a running hide fade fires its end listener, which sets GONE; the show
            // animator's start listener then sets VISIBLE again, so the cancel must come first.
            cancelAnimators();
            showAnimator.start();

        } else if (!hidden && !isRotated() && getVisibility() == VISIBLE) {
            cancelAnimators();
            hideAnimator.start();
        }
    }

    /**
     * Fades alpha from 1 to 0 over 500 ms, marks the view selected while fading, and takes it out
     * of layout once the fade ends or is cancelled.
     */
    Animator createHideCompassAnimator() {
        Animator hideAnimator = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f);
        hideAnimator.setDuration(500);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setSelected(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
        return hideAnimator;
    }

    Animator createShowCompassAnimator() {
        Animator showAnimator = ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f);
        showAnimator.setDuration(500);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                setSelected(false);
                setVisibility(VISIBLE);
            }
        });
        return showAnimator;
    }

    @Override
    public ImageView getView() {
        return this;
    }

    @Override
    public void hide() {
        cancelAnimators();
        setVisibility(GONE);
        setAlpha(0f);
        hidden = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Falls back to 0 and GONE when nothing has been saved yet, which leaves a fresh compass
        // hidden and pointing north.
        rotation = preferences.getFloat(rotationKey, 0.0f);
        setRotation(rotation);
        setVisibility(preferences.getInt(visibilityKey, GONE));
    }

    @Override
    public void onClick(View view) {
        if (clickCallback != null) {
            clickCallback.onMapComponentClicked();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        preferences.edit().putFloat(rotationKey, rotation).putInt(visibilityKey, getVisibility())
                .apply();
    }

    @Override
    public void rotate(float degree) {
        Timber.d("rotate() %f", degree);
        ensureAnimators();
        // Example: a map bearing of 90 gives a view rotation of -90, so the needle keeps pointing
        // north; a bearing of 0 gives -0.0, which compares equal to 0 and counts as not rotated.
        setRotation(-degree);
        rotation = -degree;
        animateVisibility();
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);

            requestLayout();
        }
    }

    @Override
    public void setOnMapComponentClickCallback(ClickableMapComponent.MapComponentClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public void show() {
        cancelAnimators();
        // Cancel runs first because a cancelled hide fade sets GONE from its end listener, which
        // would undo the visibility set here.
        setVisibility(VISIBLE);
        setAlpha(1f);
        hidden = false;
    }
}
