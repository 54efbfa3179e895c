/*
 * Listens for Instance ID token refreshes and starts GcmRegistrationIntentService with the
 * register action, so a new push token is fetched and stored.
 */
package com.fenlazo.finder.cni.push;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * GCM InstanceIDListenerService
 */
public class GcmInstanceIdListenerService extends InstanceIDListenerService {

    @Override
    public final void onTokenRefresh() {
        // Re-register to fetch the updated Instance ID token
        Intent intent = new Intent(this, GcmRegistrationIntentService.class);
        intent.setAction(GcmRegistrationIntentService.ACTION_GCM_REGISTER);
        startService(intent);
    }
}
