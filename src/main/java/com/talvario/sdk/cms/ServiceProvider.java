/*
 * Declares the location and activity services the SDK relies on: location updates, last location,
 * activity recognition and its transitions, and geofences. Each request has a matching remove
 * call, and every method except the version and status getters declares throws Exception, so
 * callers must catch failures from the provider behind it.
 */
package com.talvario.sdk.cms;

import android.location.Location;

import androidx.annotation.Nullable;

import com.talvario.sdk.cms.types.LatLngFence;

public interface ServiceProvider {
    int getVersionCode();

    String getStatus();

    /**
     * Intervals are longs and the displacement a float; the units are set by the implementation.
     */
    void requestLocationUpdates(long interval, long fastestInterval, float minimumDisplacement, long expirationDuration) throws Exception;

    @Nullable
    Location getLastLocation() throws Exception;

    void removeLocationUpdates() throws Exception;

    void requestUserActivityTransitions(boolean stillnessTransitions) throws Exception;

    void removeUserActivityTransitions() throws Exception;

    void requestUserActivity(long detectionIntervalMillis) throws Exception;

    void removeUserActivity() throws Exception;

    void requestUserActivityTransitionsStillness() throws Exception;

    void requestInstantUserActivityTransitions() throws Exception;

    void removeInstantUserActivityTransitions() throws Exception;

    void createGeofence(LatLngFence fence, int expirationDuration) throws Exception;

    void removeGeofences() throws Exception;

    /**
     * Returns a boolean, unlike createGeofence, so the caller learns whether the fence was made.
     */
    boolean createInstantGeofence() throws Exception;

    void removeInstantGeofence() throws Exception;
}
