// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the editor socket's connection.
package com.optimizely.Network.websocket;

import java.net.URI;

public interface WebSocket {
    interface ConnectionHandler {
        void onOpen();

        void onTextMessage(String payload);

        void onClose(int code, String reason);
    }

    void connect(URI uri, ConnectionHandler handler, WebSocketOptions options) throws WebSocketException;

    void sendTextMessage(String payload);

    void disconnect();
}
