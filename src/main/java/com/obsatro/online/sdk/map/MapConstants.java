package com.obsatro.online.sdk.map;

/**
 * Contains some constants related with Android Map API.
 */
public class MapConstants {

	public static final float POSITION_ICON_SCALE = 1.0f;

	public static final float ROUTE_ICON_SCALE = 3.5f;

	public static final String CACHE_FILE = "tomtom-cache.db";
	/**
	 * Default zoom level.
	 */
	public static final double DEFAULT_ZOOM_LEVEL = 14.0d;

	/**
	 * Minimum zoom level to display markers on the map
	 */
	public static final double MARKERS_MIN_ZOOM_LEVEL = 4.0d;

	/**
	 * Values in degrees for quick orientation of the map icons.
	 */
	public static final int ORIENTATION_NORTH = 0;
	public static final int ORIENTATION_NORTH_WEST = 45;
	public static final int ORIENTATION_SOUTH = 180;

	public static final String ASSET_PATH = "asset://";
}
