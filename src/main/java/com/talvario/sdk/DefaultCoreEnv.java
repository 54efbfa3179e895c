package com.talvario.sdk;

import android.content.Context;

/**
 * The core environment of a running app: the app server is the endpoint of the SDK configuration.
 */
public class DefaultCoreEnv implements CoreEnv {
    private final Context context;

    public DefaultCoreEnv(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getAppServerUrl() {
        String endpoint = AppConfiguration.getConfiguration(context).getEndpoint();
        return endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
    }
}
