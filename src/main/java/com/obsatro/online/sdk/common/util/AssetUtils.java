/*
 * Static helpers that read packaged app assets as text, as bytes or as a Drawable, and that copy
 * an asset onto the file system. Each method registers its stream with a Guava Closer, which
 * closes it in finally. Closer.rethrow passes IOException and unchecked exceptions through
 * unchanged, wraps other checked throwables in RuntimeException, and suppresses close failures
 * behind the original error. copyAssetFile reuses getAssetFileContent to load the bytes it writes.
 */
package com.obsatro.online.sdk.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class AssetUtils {

    private AssetUtils() {
    }

    private static String readToString(InputStream is, Charset charset) throws IOException {
        return CharStreams.toString(new InputStreamReader(is, charset));
    }

    /**
     * The target is destinationDir joined with the asset path. For example, "fonts/a.ttf" copied
     * to "/data/x" is written to "/data/x/fonts/a.ttf", and opening it fails with an IOException
     * if "/data/x/fonts" does not exist.
     */
    public static void copyAssetFile(Context context, String assetsSubdir, String desinationDir) throws IOException {

        Closer resources = Closer.create();

        try {

            File fileCopied = new File(desinationDir, assetsSubdir);
            String nameFileCopied = fileCopied.getPath();

            if (fileCopied.exists()) {
                fileCopied.delete();
            }

            // The existing file is already deleted at this point, so a failed asset read leaves no
            // file at the target.
            byte[] map = getAssetFileContent(context, assetsSubdir);

            FileOutputStream fos = resources.register(new FileOutputStream(nameFileCopied));
            fos.write(map);

        } catch (IOException e) {
            throw resources.rethrow(e);
        } finally {
            resources.close();
        }

    }

    public static String getAssetFile(Context context, String assetsSubdir) throws IOException {

        Closer resources = Closer.create();

        try {

            InputStream is = resources.register(context.getAssets().open(assetsSubdir));
            // The asset is always decoded as UTF-8, whatever its actual encoding.
            return readToString(is, Charsets.UTF_8);

        } catch (Throwable e) {
            throw resources.rethrow(e);
        } finally {
            resources.close();
        }
    }

    public static byte[] getAssetFileContent(Context context, String assetsSubdir) throws IOException {

        Closer resources = Closer.create();

        try {

            InputStream is = resources.register(context.getAssets().open(assetsSubdir));

            // Reads in 8 KB chunks until read returns -1, so the whole asset is held in memory.
            byte[] buffer = new byte[8192];
            int len;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            return baos.toByteArray();

        } catch (Throwable e) {
            throw resources.rethrow(e);
        } finally {
            resources.close();
        }
    }

    /**
     * Reads drawable from assets
     *
     * @param context    application context
     * @param assetsPath path of asset file
     *
     * @return drawable object
     *
     * @throws IOException if an I/O error occurs
     */
    public static Drawable getDrawable(Context context, String assetsPath) throws IOException {
        Closer resources = Closer.create();

        try {

            InputStream is = resources.register(context.getAssets().open(assetsPath));

            // Android returns null here rather than throwing when the stream cannot be decoded
            // into a Drawable.
            return Drawable.createFromStream(is, null);

        } catch (Throwable e) {
            throw resources.rethrow(e);
        } finally {
            resources.close();
        }
    }
}
