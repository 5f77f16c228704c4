/*
 * An image button on the map that, when tapped, runs the first applicable action from an ordered
 * list: ask to turn location on, ask for location permission, show a waiting toast, or pass the
 * click to a callback. updateViewWithMapLocation compares the map position with the user location.
 * It fades the button out when the two come close and fades it back in when they move apart,
 * keeping the latest result in chevronCentered. Alpha, the hidden flag and chevronCentered are
 * saved to private SharedPreferences on detach and read back on attach, so they outlast the view
 * instance.
 */
package com.obsatro.online.sdk.map.ui.currentlocation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.obsatro.online.sdk.map.ui.ClickableMapComponent;
import com.obsatro.online.sdk.map.ui.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BasicCurrentLocationView
        extends AppCompatImageView
        implements View.OnClickListener, CurrentLocationView {

    /**
     * Order matters: onClick runs only the first valid action. GPS off is checked before
     * permission, and actions appended later by the setters come after both. Each setter call
     * replaces the action that setter appended before, in its place.
     */
    List<CurrentLocationViewAction> actions = new ArrayList<>();
    /**
     * Created lazily by ensureAnimators; startAnimationIfApplicable dereferences both, so it must
     * only run after ensureAnimators.
     */
    private Animator showAnimator;
    private Animator hideAnimator;
    /**
     * When true, updateViewWithMapLocation neither animates nor changes chevronCentered.
     */
    private boolean hidden;
    /**
     * Near/far result of the last update made while not hidden; it decides which fade runs next.
     */
    private boolean chevronCentered;
    private SharedPreferences preferences;

    public BasicCurrentLocationView(Context context) {
        super(context);
        initialize();
    }

    public BasicCurrentLocationView(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BasicCurrentLocationView(Context context,
                                    AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        // Set first because the attach and detach callbacks read it. The alpha of 1 set by show()
        // below is overwritten by the saved alpha on attach.
        preferences = getContext().getSharedPreferences("CURRENT_LOCATION_PREFS", Context.MODE_PRIVATE);
        setImageResource(R.drawable.btn_current_location);
        setClickable(true);
        setOnClickListener(this);
        addActions();
        show();
    }

    private void addActions() {
        actions.add(new GpsOffAction(getContext()));
        actions.add(new GpsPermissionAction(getContext()));
    }

    /**
     * Replaces the first entry that is an instance of type, keeping its position, or else appends.
     * Example: with [GpsOff, GpsPermission], two calls to setOnMapComponentClickCallback leave
     * three entries, with the second callback's action at index 2.
     */
    private void setAction(Class<? extends CurrentLocationViewAction> type, CurrentLocationViewAction action) {
        for (int i = 0; i < actions.size(); i++) {
            if (type.isInstance(actions.get(i))) {
                actions.set(i, action);
                return;
            }
        }
        actions.add(action);
    }

    private void ensureAnimators() {
        if (hideAnimator == null) {
            hideAnimator = createHideCurrentLocationAnimator();
        }
        if (showAnimator == null) {
            showAnimator = createShowCurrentLocationAnimator();
        }
    }

    /**
     * Compares the old state with the requested one. If centered and the request is not centered,
     * the button fades in. If not centered and the request is centered, it fades out. If the two
     * match, or the chosen animator is already running, nothing starts.
     */
    private void startAnimationIfApplicable(boolean shouldBeCentered) {
        Timber.d("startAnimationIfApplicable()");
        Animator animatorToStart = null;
        if (chevronCentered && !shouldBeCentered && !showAnimator.isRunning()) {
            animatorToStart = showAnimator;
        } else if (!chevronCentered && shouldBeCentered) {
            if (!hideAnimator.isRunning()) {
                animatorToStart = hideAnimator;
            }
        }
        if (animatorToStart != null) {
            animatorToStart.start();
        }
    }

    // Both coordinates lie within 0.005 degrees of the user location.
    boolean isNearLocation(Location userLocation, double mapPosition1, double mapPosition2) {
        // Example: latitude 52.2300 against map 52.2340 differs by 0.004, which is under the
        // limit, so the result is near if the longitude also passes.
        return Math.abs(mapPosition1 - userLocation.getLatitude()) < 0.005f
                && Math.abs(mapPosition2 - userLocation.getLongitude()) < 0.005f;
    }

    Animator createHideCurrentLocationAnimator() {
        // Fades alpha from 1 to 0 over 500 ms. It stores the animator in the field as well as
        // returning it.
        hideAnimator = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f);
        hideAnimator.setDuration(500);
        return hideAnimator;
    }

    Animator createShowCurrentLocationAnimator() {
        showAnimator = ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f);
        showAnimator.setDuration(500);
        return showAnimator;
    }

    @Override
    public ImageView getView() {
        return this;
    }

    @Override
    public void hide() {
        // Sets alpha at once without animating. The hidden flag keeps location updates from fading
        // the button back in.
        setAlpha(0);
        hidden = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With nothing stored, the defaults are alpha 1, not hidden and not centered. The keys
        // must match those written in onDetachedFromWindow.
        setAlpha(preferences.getFloat("CURRENT_LOCATION_ALPHA_KEY", 1f));
        hidden = preferences.getBoolean("CURRENT_LOCATION_VISIBILITY_KEY", false);
        chevronCentered = preferences.getBoolean("CURRENT_LOCATION_CHEVRON_CENTERED", false);

    }

    @Override
    public void onClick(View view) {
        // At most one action runs per click. If none is valid, the click does nothing.
        for (CurrentLocationViewAction action : actions) {
            if (action.isValid()) {
                action.perform();
                break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // apply() writes asynchronously, so detach does not block on disk.
        preferences.edit().putFloat("CURRENT_LOCATION_ALPHA_KEY", this.getAlpha())
                .putBoolean("CURRENT_LOCATION_VISIBILITY_KEY", hidden)
                .putBoolean("CURRENT_LOCATION_CHEVRON_CENTERED", chevronCentered)
                .apply();

    }

    /**
     * Sets the state without animating, so the next update compares against this value.
     */
    void setChevronCentered(boolean chevronCentered) {
        this.chevronCentered = chevronCentered;
    }


    @Override
    public void setLocationStatusListener(CurrentLocationView.LocationStatusListener listener) {
        // A null listener still takes the slot, but its action is never valid, so clicks fall
        // through to later actions.
        setAction(LocationStatusAction.class, new LocationStatusAction(getContext(), listener));
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        // Margins apply only when the parent's layout params support them. Otherwise the call does
        // nothing, for example when there are no layout params yet.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            requestLayout();
        }
    }

    @Override
    public void setOnMapComponentClickCallback(ClickableMapComponent.MapComponentClickCallback callback) {
        setAction(MapClickAction.class, new MapClickAction(callback));
    }

    @Override
    public void show() {
        setAlpha(1);
        hidden = false;
    }

    @Override
    public void updateViewWithMapLocation(Location userLocation, double mapPosition1, double mapPosition2) {
        // Returns before the animators are created, so nothing is animated until a real location
        // arrives.
        if (userLocation == null) {
            Timber.d("user location is not determined, so it cannot be updated");
            return;
        }

        ensureAnimators();

        // chevronCentered is updated only after the animation check, because that check needs the
        // previous state.
        if (!hidden) {
            boolean nearLocation = isNearLocation(userLocation, mapPosition1, mapPosition2);
            startAnimationIfApplicable(nearLocation);
            chevronCentered = nearLocation;
        }
    }

}
