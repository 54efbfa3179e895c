package com.talvario.sdk;

import android.content.Context;

/**
 * What the SDK's core runs against: the app context and the app server it talks to.
 */
public interface CoreEnv {
    Context getContext();

    /** Base URL of the app server, e.g. https://host:port (no trailing slash). */
    String getAppServerUrl();
}
