/*
 * Builds image descriptors for the map (width, height, scale, raw bytes and an animated flag) from
 * app assets, drawables or resources. For an asset, Factory first probes it with
 * GifAnimationMetaData. Animated GIFs keep the whole file's bytes and take their size from that
 * metadata. Anything else is loaded as a drawable, and its bitmap pixels are copied out through
 * DrawableHelper. DrawableHelper signals an unsupported drawable with null data and -1 sizes, and
 * the constructor turns that into a 0x0 icon.
 */
package com.obsatro.online.sdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.common.base.Preconditions;
import com.obsatro.online.sdk.common.util.AssetUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

import lombok.Data;
import pl.droidsonroids.gif.GifAnimationMetaData;

import timber.log.Timber;

/**
 * An icon is an image that can be rendered onto the map.
 * It can be created with multiple factories, using assets, resources or drawables.
 */
@Data
public class Icon {

	/**
	 * Width in pixels as supplied by the factory; forced to 0 when data is null.
	 */
	private final int width;
	private final int height;
	private final double scale;
	private final boolean isAnimated;
	/**
	 * Name and data are transient, so Lombok's generated equals and hashCode leave them out and
	 * compare only size, scale and the animated flag.
	 */
	private final transient String name;
	private final transient byte[] data;

	public Icon(final String name, final int width, final int height, final double scale,
							final byte[] data, final boolean animated) {
		this.name = name;
		this.data = data;

		// Sizes are trusted only when pixel data exists, e.g. a non-bitmap drawable gives width -1
		// and null data, which ends up as width 0.
		if (this.data != null) {
			this.width = width;
			this.height = height;
		} else {
			this.width = 0;
			this.height = 0;
		}
		this.scale = scale;
		this.isAnimated = animated;
	}

	/**
	 * Static methods helping with retrieving data from Drawable
	 */
	static class DrawableHelper {

		/**
		 * The buffer holds the bitmap's raw pixels in its own config, not an encoded image: a
		 * 100x50 ARGB_8888 bitmap has 400 row bytes, giving 20000 bytes. Any exception, such as a
		 * ClassCastException for a non-bitmap drawable or a NullPointerException for null, is
		 * logged and turned into a null return.
		 */
		public static byte[] getDrawableData(final Drawable drawable) {
			try {
				final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

				final ByteBuffer buffer = ByteBuffer.allocate(bitmap.getRowBytes() * bitmap.getHeight());
				bitmap.copyPixelsToBuffer(buffer);

				return buffer.array();
			} catch (final Exception e) { // exception thrown in case of unsupported drawable type
				Timber.w("Failed to getDrawableData");
			}
			return null;
		}

		/**
		 * Returns -1 for null or non-bitmap drawables, matching the null data getDrawableData
		 * gives in those cases.
		 */
		public static int getDrawableWidth(final Drawable drawable) {
			if (drawable != null && drawable instanceof BitmapDrawable) {
				return ((BitmapDrawable) drawable).getBitmap().getWidth();
			}
			return -1;
		}

		public static int getDrawableHeight(final Drawable drawable) {
			if (drawable != null && drawable instanceof BitmapDrawable) {
				return ((BitmapDrawable) drawable).getBitmap().getHeight();
			}
			return -1;
		}
	}

	/**
	 * Factory that produces Icons from Assets, Drawables or Resources.
	 */
	public static class Factory {

		/**
		 * Never returns null: every failure, including the null check in fromDrawable, is logged
		 * and rethrown as a RuntimeException without the original cause.
		 */
		private static Icon loadImageFromAssets(final Context context, final String fileName, final double scale) {
			try {
				final Drawable drawable = AssetUtils.getDrawable(context, fileName);
				return fromDrawable(fileName, drawable, scale);
			} catch (final Exception e) {
				Timber.e(e, "tryToLoadImageFromAssets(): failed to load!");
			}
			throw new RuntimeException("Failed to load image from assets!");
		}

		/**
		 * Returns false when the metadata cannot be read with an IOException, and also for a
		 * single-frame GIF, which then takes the still-image path.
		 */
		private static boolean isAssetGif(final Context context, final String name) {
			try {
				final GifAnimationMetaData gifAnimationMetaData = new GifAnimationMetaData(context.getAssets(), name);
				return gifAnimationMetaData.isAnimated();
			} catch (final IOException e) {
				Timber.d("isAssetFileGif(): not a gif!");
			}
			return false;
		}

		/**
		 * The asset is opened twice, once for its size and once for its full encoded GIF bytes,
		 * unlike still images, which store decoded pixels.
		 */
		private static Icon loadGifFromAssets(final Context context, final String fileName, final double scale) {
			try {
				final GifAnimationMetaData gifAnimationMetaData = new GifAnimationMetaData(context.getAssets(), fileName);
				final byte[] data = AssetUtils.getAssetFileContent(context, fileName);
				return new Icon(fileName, gifAnimationMetaData.getWidth(), gifAnimationMetaData.getHeight(), scale, data, true);
			} catch (final Exception e) {
				Timber.e(e, "tryToLoadGifFromAssets(): failed to load!");
			}
			throw new RuntimeException("Failed to load GIF from assets!");
		}

		public static Icon fromAssets(final Context context, final String fileName) {
			return fromAssets(context, fileName, 1.0D);
		}

		/**
		 * A GIF counts as animated only when its metadata reports more than one frame. Otherwise
		 * the asset goes through the drawable path.
		 */
		public static Icon fromAssets(final Context context, final String fileName, final double scale) {
			if (isAssetGif(context, fileName)) {
				return loadGifFromAssets(context, fileName, scale);
			} else { // IMAGE
				return loadImageFromAssets(context, fileName, scale);
			}
		}

		public static Icon fromDrawable(final String fileName, final Drawable drawable) {
			return fromDrawable(fileName, drawable, 1.0D);
		}

		/**
		 * A null drawable throws a NullPointerException here, so fromDrawable never builds an
		 * empty icon from null.
		 */
		public static Icon fromDrawable(final String fileName, final Drawable drawable, final double scale) {
			Preconditions.checkNotNull(drawable);
			return new Icon(fileName, DrawableHelper.getDrawableWidth(drawable),
							DrawableHelper.getDrawableHeight(drawable), scale, DrawableHelper.getDrawableData(drawable), false);
		}

		public static Icon fromResources(final Context context, final int id) {
			return fromResources(context, id, 1.0D);
		}

		/**
		 * The name is built from the resource id, e.g. id 2131230800 gives "id2131230800". There
		 * is no null check, so a missing drawable gives a 0x0 icon with null data.
		 */
		public static Icon fromResources(final Context context, final int id, final double scale) {
			final String name = "id" + id;
			final Drawable drawable = ContextCompat.getDrawable(context, id);

			return new Icon(name, DrawableHelper.getDrawableWidth(drawable),
							DrawableHelper.getDrawableHeight(drawable), scale, DrawableHelper.getDrawableData(drawable), false);
		}
	}
}
