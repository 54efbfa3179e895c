package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.engine.FilterEngineStandIn;
import com.talvario.sdk.internal.engine.FilterEngineInterface;

/**
 * The core environment of a running app: the app server is the endpoint of the SDK configuration;
 * the filter engine is the stand-in for the SDK's native engine.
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

    @Override
    public InternalConfiguration getInternalConfiguration() {
        return InternalConfiguration.get(context);
    }

    @Override
    public FilterEngineInterface getFilterEngine() {
        return FilterEngineStandIn.get();
    }

    @Override
    public SharedPreferences getSp() {
        return context.getSharedPreferences("cmt_sdk", Context.MODE_PRIVATE);
    }

    @Override
    public SharedPreferences getPersistedSp() {
        return context.getSharedPreferences("cmt_sdk_persisted", Context.MODE_PRIVATE);
    }
}
