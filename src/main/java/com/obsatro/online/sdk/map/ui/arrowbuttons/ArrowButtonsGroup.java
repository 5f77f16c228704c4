/*
 * Groups four arrow buttons inflated from one layout into a panning control and turns their clicks
 * into up, down, left and right callbacks. Each button gets its own click listener that holds this
 * group and reads arrowButtonsClickListener at click time. A listener passed to
 * setArrowButtonsClickListener therefore takes effect for buttons that are already wired. The
 * group starts hidden and is shown, hidden and repositioned through the PanningControlsView
 * methods.
 */
package com.obsatro.online.sdk.map.ui.arrowbuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obsatro.online.sdk.map.ui.R;

import timber.log.Timber;

public class ArrowButtonsGroup extends FrameLayout implements PanningControlsView {

    private ArrowButton upButton;
    private ArrowButton downButton;
    private ArrowButton leftButton;
    private ArrowButton rightButton;
    /**
     * Default handler that only logs each request, so clicks made before a real listener is set
     * move nothing; it is package-visible because the per-direction click listeners read it
     * directly.
     */
    PanningControlsView.ArrowButtonsClickListener arrowButtonsClickListener = new ArrowButtonsClickListener() {
        @Override
        public void onArrowDown() {
            Timber.d("Map move down requested.");
        }

        @Override
        public void onArrowLeft() {
            Timber.d("Map move left requested.");
        }

        @Override
        public void onArrowRight() {
            Timber.d("Map move right requested.");
        }

        @Override
        public void onArrowUp() {
            Timber.d("Map move up requested.");
        }
    };

    public ArrowButtonsGroup(Context context) {
        super(context);
        initialize();
    }

    public ArrowButtonsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ArrowButtonsGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Order matters: the layout must be inflated before the buttons can be found, and found before
     * listeners are attached, otherwise setOnClickListener would be called on null.
     */
    private void initialize() {
        inflate(getContext(), R.layout.arrow_buttons_group, this);
        findViews();
        setListeners();
        hideInitially();
    }

    private void hideInitially() {
        hide();
    }

    private void findViews() {
        upButton = findViewById(R.id.arrowUpButton);
        downButton = findViewById(R.id.arrowDownButton);
        leftButton = findViewById(R.id.arrowLeftButton);
        rightButton = findViewById(R.id.arrowRightButton);
    }

    private void setListeners() {
        upButton.setOnClickListener(UpArrowClickListener.create(this));
        downButton.setOnClickListener(DownArrowClickListener.create(this));
        leftButton.setOnClickListener(LeftArrowClickListener.create(this));
        rightButton.setOnClickListener(RightArrowClickListener.create(this));
    }

    public ArrowButton getArrowDownButton() {
        return downButton;
    }

    public ArrowButton getArrowLeftButton() {
        return leftButton;
    }

    public ArrowButton getArrowRightButton() {
        return rightButton;
    }

    public ArrowButton getArrowUpButton() {
        return upButton;
    }

    @Override
    public ArrowButtonsGroup getView() {
        return this;
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void setArrowButtonsClickListener(ArrowButtonsClickListener arrowButtonsClickListener) {
        // Passing null makes the next arrow click throw NullPointerException, since the button
        // listeners call this field without a check.
        this.arrowButtonsClickListener = arrowButtonsClickListener;
    }

    @Override
    public void setMargins(int left, int top, int right, int bottom) {
        // Margins apply only under a parent whose layout params support them; when the view has no
        // layout params yet, or other params, the call does nothing.
        if (getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);

            requestLayout();
        }
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

}
