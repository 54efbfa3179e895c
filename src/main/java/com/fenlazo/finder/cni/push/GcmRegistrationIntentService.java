/*
 * Handles push registration requests on the IntentService worker thread. For the register action
 * it first decides whether a recent token can be reused. If not, it builds a request bundle for
 * the configured sender and takes the token from zzc.a, then hands it to PushManager.storePushId.
 * The unregister action sends a delete bundle for the same sender and scope and then clears the
 * stored push id. Any exception, including one raised on the main thread, is only logged.
 */
package com.fenlazo.finder.cni.push;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.iid.InstanceID;
import com.google.android.gms.iid.zzc;
import com.fenlazo.util.debug.Log;
import com.fenlazo.util.java.Conf;

import java.io.IOException;

/**
 * Handles GCM registration/unregistration
 */
public class GcmRegistrationIntentService extends IntentService {

    public GcmRegistrationIntentService() {
        super("GcmRegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // The sender id comes from configuration and serves as both sender and subscription in
            // the request bundles.
            String senderId = Conf.getString("GCM_sender_ID");
            Log.i("Registering for GCM push services from sender: " + senderId);

            if (ACTION_GCM_REGISTER.equals(action)) {
                // Running on the main thread throws an IOException that the catch below only logs,
                // so no token is stored.
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    throw new IOException("MAIN_THREAD");
                } else {
                    boolean shouldRegister = true;
                    String appVersion = InstanceID.c.a("appVersion");
                    // Reuse is considered only when the stored appVersion equals InstanceID.h;
                    // otherwise shouldRegister stays true.
                    if (appVersion != null && appVersion.equals(InstanceID.h)) {
                        // lastToken is parsed as seconds. With now at 1,000,000 s and lastToken at
                        // 500,000, the gap of 500,000 is within 604,800, so shouldRegister becomes
                        // false. A non-numeric value throws and ends in the catch.
                        String lastToken = InstanceID.c.a("lastToken");
                        if (lastToken == null) {
                            shouldRegister = true;
                        } else if ((System.currentTimeMillis() / 1000 - Long.parseLong(lastToken)) <= 604800L) {
                            // cached token is at most one week old
                            shouldRegister = false;
                        }
                    }

                    String token;
                    if (shouldRegister) {
                        token = null;
                    } else {
                        token = InstanceID.c.a(instanceID.f, senderId, "GCM");
                    }

                    // A null token, whether from forcing registration or from the lookup above,
                    // leads to a new request.
                    if (token == null) {

                        Bundle bundle = new Bundle();
                        boolean shouldCache = bundle.getString("ttl") == null;
                        shouldCache = shouldCache && !"jwt".equals(bundle.getString("type"));

                        bundle.putString("scope", "GCM");
                        bundle.putString("sender", senderId);

                        String subtype;
                        // When instanceID.f is empty, the configured sender id is used as the
                        // subtype.
                        if ("".equals(instanceID.f)) {
                            subtype = senderId;
                        } else {
                            subtype = instanceID.f;
                        }

                        if (!bundle.containsKey("legacy.register")) {
                            bundle.putString("subscription", senderId);
                            bundle.putString("subtype", subtype);
                            bundle.putString("X-subscription", senderId);
                            bundle.putString("X-subtype", subtype);
                        }

                        token = zzc.a(InstanceID.d.a(bundle, instanceID.a()));
                        // The token is passed to InstanceID.c.a with InstanceID.h only when it is
                        // non-null and shouldCache holds.
                        if (token != null && shouldCache) {
                            InstanceID.c.a(instanceID.f, senderId, "GCM", token, InstanceID.h);
                        }
                    }

                    // storePushId receives the token even when it is null.
                    PushManager.storePushId(this, token);
                }
            } else if (ACTION_GCM_UNREGISTER.equals(action)) {
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    throw new IOException("MAIN_THREAD");
                }

                String subtype = "".equals(instanceID.f) ? senderId : instanceID.f;

                InstanceID.c.b(instanceID.f, senderId, "GCM");
                Bundle bundle = new Bundle();
                bundle.putString("sender", senderId);
                bundle.putString("scope", "GCM");
                bundle.putString("subscription", senderId);
                bundle.putString("delete", "1");
                bundle.putString("X-delete", "1");
                bundle.putString("subtype", subtype);
                bundle.putString("X-subtype", "".equals(instanceID.f) ? subtype : instanceID.f);

                zzc.a(InstanceID.d.a(bundle, instanceID.a()));

                // The local push id is cleared only after zzc.a returns; if that call throws, the
                // catch skips clearing.
                PushManager.clearPushId(this);
            }

        } catch (Exception ex) {
            Log.i("GCM request failed for action " + action + ": " + ex);
        }

        intent.getBooleanExtra("NOTIFY_UI", false);
    }

    // API Constants
    public static final String ACTION_GCM_REGISTER = "com.fenlazo.gms.action.register";
    public static final String ACTION_GCM_UNREGISTER = "com.fenlazo.gms.action.unregister";

}
