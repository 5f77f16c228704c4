/*
 * Frame layout that inflates the zoom_buttons_group layout and wires its zoomIn and zoomOut
 * buttons to small listener objects. On each click those objects call this group's clickListener
 * field. Because the field is read at click time, setZoomButtonsClickListener affects later clicks
 * without rebinding. The group starts GONE, and show and hide switch its visibility.
 */
package com.obsatro.online.sdk.map.ui.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obsatro.online.sdk.map.ui.R;

import timber.log.Timber;

public class ZoomButtonsGroup extends FrameLayout implements ZoomingControlsView {

    private ZoomButton zoomInButton;
    private ZoomButton zoomOutButton;
    /**
     * Package-private so ZoomInClickListener and ZoomOutClickListener can read it. The default
     * only logs. Passing null to the setter makes a later click throw NullPointerException.
     */
    ZoomButtonsClickListener clickListener = new ZoomButtonsClickListener() {
        @Override
        public void onZoomIn() {
            Timber.d("Zoom in requested.");
        }

        @Override
        public void onZoomOut() {
            Timber.d("Zoom out requested.");
        }
    };

    public ZoomButtonsGroup(Context context) {
        super(context);
        initialize();
    }

    public ZoomButtonsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ZoomButtonsGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Inflation must come first because the button ids exist only afterwards. Finding the buttons
     * must come before binding, which dereferences them.
     */
    private void initialize() {
        inflate(getContext(), R.layout.zoom_buttons_group, this);
        findButtons();
        bindClickListeners();
        hideInitially();
    }

    private void hideInitially() {
        hide();
    }

    private void findButtons() {
        zoomInButton = findViewById(R.id.zoomIn);
        zoomOutButton = findViewById(R.id.zoomOut);
    }

    private void bindClickListeners() {
        zoomInButton.setOnClickListener(ZoomInClickListener.create(this));
        zoomOutButton.setOnClickListener(ZoomOutClickListener.create(this));
    }

    @Override
    public ZoomButtonsGroup getView() {
        return this;
    }

    public ZoomButton getZoomInButton() {
        return zoomInButton;
    }

    public ZoomButton getZoomOutButton() {
        return zoomOutButton;
    }

    @Override
    public void hide() {
        // GONE also frees the layout space, unlike INVISIBLE.
        setVisibility(GONE);
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        // Applies only when the parent's layout params carry margins; otherwise the call does
        // nothing.
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            requestLayout();
        }
    }

    @Override
    public void setZoomButtonsClickListener(ZoomButtonsClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

}
