// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): socket connection options.
package com.optimizely.Network.websocket;

public class WebSocketOptions {
    /** Milliseconds to wait for the connection. */
    public int connectTimeout = 10000;
}
