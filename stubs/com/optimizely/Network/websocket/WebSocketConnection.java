// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket over OkHttp's WebSocket client.
package com.optimizely.Network.websocket;

import com.optimizely.Optimizely;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocketListener;

public class WebSocketConnection implements WebSocket {
    private final Optimizely optimizely;
    private okhttp3.WebSocket socket;

    public WebSocketConnection(Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    @Override
    public void connect(URI uri, ConnectionHandler handler, WebSocketOptions options) throws WebSocketException {
        if (uri.getHost() == null) {
            throw new WebSocketException("No host in " + uri);
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(options.connectTimeout, TimeUnit.MILLISECONDS).build();
        socket = client.newWebSocket(new Request.Builder().url(uri.toString()).build(), new WebSocketListener() {
            @Override
            public void onOpen(okhttp3.WebSocket webSocket, Response response) {
                handler.onOpen();
            }

            @Override
            public void onMessage(okhttp3.WebSocket webSocket, String text) {
                handler.onTextMessage(text);
            }

            @Override
            public void onClosed(okhttp3.WebSocket webSocket, int code, String reason) {
                handler.onClose(code, reason);
            }

            @Override
            public void onFailure(okhttp3.WebSocket webSocket, Throwable t, Response response) {
                optimizely.logInfo("WebSocketConnection", "Socket failed: %s", t.getMessage());
                handler.onClose(1006, String.valueOf(t.getMessage()));
            }
        });
    }

    @Override
    public void sendTextMessage(String payload) {
        if (socket == null) {
            throw new IllegalStateException("Socket is not connected");
        }
        socket.send(payload);
    }

    @Override
    public void disconnect() {
        if (socket != null) {
            socket.close(1000, "disconnect");
            socket = null;
        }
    }
}
