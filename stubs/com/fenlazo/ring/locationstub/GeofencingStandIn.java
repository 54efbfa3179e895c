// Plain stand-in for the device's Google Play geofencing service (Play services can't run on this
// host): a GeofencingClient that keeps the geofences the app adds, by request id, with the pending
// intent that their transitions would start. Tests hand it out in place of the Play client.
package com.fenlazo.ring.locationstub;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GeofencingStandIn implements GeofencingClient {

    public static final GeofencingStandIn INSTANCE = new GeofencingStandIn();

    /** The registered geofences by request id, and the pending intent each one's transitions start. */
    public final Map<String, PendingIntent> geofences = new ConcurrentHashMap<>();

    @Override
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        for (Geofence geofence : request.getGeofences()) {
            geofences.put(geofence.getRequestId(), pendingIntent);
        }
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        geofences.values().removeIf(pendingIntent::equals);
        return Tasks.forResult(null);
    }

    @Override
    public Task<Void> removeGeofences(List<String> requestIds) {
        geofences.keySet().removeAll(requestIds);
        return Tasks.forResult(null);
    }

    @Override
    public ApiKey<Api.ApiOptions.NoOptions> getApiKey() {
        return null;
    }
}
