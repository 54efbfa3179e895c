// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): a socket that cannot connect.
package com.optimizely.Network.websocket;

public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
