/*
 * Hosts a MapView inside a fragment and lets callers ask for the map before the view exists. A
 * style URL can come from an XML attribute (onInflate) or from arguments (newInstance), and the
 * argument wins because it is read later. With a style URL the view is built in code; otherwise it
 * is inflated from the layout. getAsyncMap queues callbacks while mapView is null, and
 * onCreateView hands them to the view and empties the queue. Later calls go straight to the view.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.common.base.Strings;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;

import timber.log.Timber;

public class MapFragment extends Fragment {

    public static final String STYLE_URL_KEY = "STYLE_URL_KEY";

    MapView mapView;

    CallbackContainer<OnMapReadyCallback> readyCallbacks = new ListCallbackContainer<>();

    private String styleUrl;

    /**
     * A missing bundle or a null argument keeps any style URL already read from XML attributes.
     */
    private void loadStyleUrlFromArguments() {
        if (getArguments() == null) {
            return;
        }
        String value = getArguments().getString(STYLE_URL_KEY);

        if (value != null) {
            styleUrl = value;
        }
    }

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    public static MapFragment newInstance(String styleUrl) {
        MapFragment mapFragment = new MapFragment();
        Bundle bundle = new Bundle();
        bundle.putString(STYLE_URL_KEY, styleUrl);
        mapFragment.setArguments(bundle);

        return mapFragment;
    }

    /**
     * A null or empty attribute leaves styleUrl unchanged. The typed array is recycled in finally,
     * even if reading fails.
     */
    protected void readStyleAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().
                obtainStyledAttributes(attrs, R.styleable.MapFragment, 0, 0);
        try {
            String url = typedArray.getString(R.styleable.MapFragment_customStyleUrl);
            if (!Strings.isNullOrEmpty(url)) {
                styleUrl = url;
            }
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Before onCreateView runs, the callback is only stored; it reaches the map once onCreateView
     * forwards the queue.
     */
    public void getAsyncMap(OnMapReadyCallback callback) {
        if (mapView == null) {
            Timber.d("getAsyncMap() map view is not initialized yet - we collecting your callback " + callback);

            readyCallbacks.addCallback(callback);
        } else {
            Timber.d("getAsyncMap() map view is initialized " + callback);

            mapView.addOnMapReadyCallback(callback);
        }
    }

    public MapFragment() {
    }

    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        this.setHasOptionsMenu(true);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadStyleUrlFromArguments();

        // onInflate, when used, runs before this method, so styleUrl here reflects XML first,
        // overridden by arguments.
        mapView = styleUrl != null ?
                new MapView(getContext(), styleUrl) :
                (MapView) inflater.inflate(R.layout.map_view_layout, container, false);
        // a view saves its state only with an id; the one built in code gets the layout's
        mapView.setId(R.id.map_view);
        // Forwarding and then clearing the queue means each queued callback is added to the view
        // exactly once.
        readyCallbacks.doOnEachCallback(callback -> mapView.addOnMapReadyCallback(callback));
        readyCallbacks.removeAllCallbacks();
        return mapView;
    }

    @Override
    public void onInflate(final Context context, final AttributeSet attrs, final Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        readStyleAttributes(context, attrs);
    }

    /**
     * Assumes onCreateView has already set mapView; this lifecycle forwarding would fail with a
     * null view otherwise.
     */
    public void onPause() {
        mapView.onPause();
        readyCallbacks.removeAllCallbacks();
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    public void onStop() {
        super.onStop();
        mapView.onStop();
    }
}
