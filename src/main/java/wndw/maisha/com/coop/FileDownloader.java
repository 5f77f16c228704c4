/*
 * Copies the body of a URL into a local file in chunks of up to one mebibyte, returning true once
 * the stream ends and false when an I/O error stops it.
 */
package wndw.maisha.com.coop;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownloader {
    private static final int  MEGABYTE = 1024 * 1024;

    /**
     * Despite its name, directory is opened as the output file itself and overwritten. Errors are
     * printed and false is returned, so the caller can tell whether the download finished.
     */
    public static boolean downloadFile(String fileUrl, File directory){
        try {

            URL url = new URL(fileUrl);
            // This is blocking network I/O, so on Android it must run off the main thread, where
            // it would throw NetworkOnMainThreadException.
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            try {
            urlConnection.connect();


            // HttpURLConnection throws here for error statuses, with FileNotFoundException for
            // 404, so those return false before the output file is opened.
            InputStream inputStream = urlConnection.getInputStream();
            try {
            FileOutputStream fileOutputStream = new FileOutputStream(directory);
            try {
            urlConnection.getContentLength();

            byte[] buffer = new byte[MEGABYTE];
            int bufferLength = 0;
            // read returns -1 at end of stream and, with a non-empty buffer, never 0, so the loop
            // ends only at the end of the data or on an exception.
            while((bufferLength = inputStream.read(buffer))>0 ){
                fileOutputStream.write(buffer, 0, bufferLength);
            }
            } finally {
                fileOutputStream.close();
            }
            } finally {
                inputStream.close();
            }
            } finally {
                urlConnection.disconnect();
            }
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
}
