/*
 * Stand-in for the network side of the WebView engine, which Robolectric lacks (its WebView loads nothing):
 * postUrl sends the form to the URL, which the hosts file leads to the stand-in server, and shows the answer page
 * as the WebView's loaded data. Robolectric runs no page script: whoever plays the page calls the JavaScript
 * interface the page would call. Named in @Config(shadows = PortalWebView.class).
 */
package standin;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@Implements(WebView.class)
public class PortalWebView extends ShadowWebView {

    @RealObject
    private WebView view;

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(postData);
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            String page = new String(StandInServer.readAll(in), StandardCharsets.UTF_8);
            loadDataWithBaseURL(url, page, "text/html", "utf-8", url);
        } catch (IOException e) {
            if (getWebViewClient() != null) {
                getWebViewClient().onReceivedError(view, WebViewClient.ERROR_CONNECT, e.toString(), url);
            }
        }
    }
}
