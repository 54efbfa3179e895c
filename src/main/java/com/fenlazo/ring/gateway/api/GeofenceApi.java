package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.event.GeofenceEvent;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Gateway Geofence calls: a member's device reporting that it crossed one of the family's places.
 */
public interface GeofenceApi {
  @POST("v1/groups/{groupId}/users/{userId}/geofences/events")
  Completable postGeofenceEvent(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Body GeofenceEvent event,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
