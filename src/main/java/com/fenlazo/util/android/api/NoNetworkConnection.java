package com.fenlazo.util.android.api;

import java.io.IOException;

/** A call could not be made because the device has no network connection. */
public class NoNetworkConnection extends IOException {
    public NoNetworkConnection() {
    }

    public NoNetworkConnection(String message) {
        super(message);
    }
}
