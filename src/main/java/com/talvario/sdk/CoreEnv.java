package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.internal.engine.FilterEngineInterface;

/**
 * What the SDK's core runs against: the app context, the app server it talks to, its settings and
 * the filter engine that takes the recorded tuples.
 */
public interface CoreEnv {
    Context getContext();

    /** Base URL of the app server, e.g. https://host:port (no trailing slash). */
    String getAppServerUrl();

    InternalConfiguration getInternalConfiguration();

    FilterEngineInterface getFilterEngine();

    /** The SDK's preferences. */
    SharedPreferences getSp();

    /** The SDK's preferences that are kept across resets. */
    SharedPreferences getPersistedSp();
}
