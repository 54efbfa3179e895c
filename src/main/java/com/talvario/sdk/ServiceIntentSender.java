package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;

/**
 * Delivers an action to the SDK's recording service, starting it when it is not running.
 */
public class ServiceIntentSender {
    private static ServiceIntentSender instance;
    private final Context context;

    private ServiceIntentSender(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ServiceIntentSender get(Context context) {
        if (instance == null) {
            instance = new ServiceIntentSender(context);
        }
        return instance;
    }

    public void send(Intent intent) {
        intent.setClass(context, CmtService.class);
        context.startService(intent);
    }
}
