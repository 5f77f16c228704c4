package wndw.maisha.com.coop;

import android.util.Log;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Listener that only logs socket events and tracks isSocketConnected. The flag is a Boolean that
 * stays null until the first open, close or failure, so unboxing it before then throws.
 */
public class EchoWebSocketListener extends WebSocketListener {
    Boolean isSocketConnected;

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        //Server Connected
        isSocketConnected = true;
        Log.d("tesingnsasas", "onopen");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        //Got message from server


        Log.d("tesingnsasas", "onMessage");

    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        //Got bytes from server
        Log.d("tesingnsasas", "onMessagebytes");

    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        //called when server is closing
        Log.d("tesingnsasas", "onClosing");

    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        //Server Closed
        isSocketConnected = false;

        Log.d("tesingnsasas", "onClosed");


    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        //called when an error occurred, e.g. the socket is disconnected
        isSocketConnected = false;

        Log.d("tesingnsasas", "onFailure socket");

        // Calls onClosing on a new listener, which only logs; this instance's flag was already
        // cleared above.
        new EchoWebSocketListener().onClosing(webSocket, 1, "sss");


    }
}
