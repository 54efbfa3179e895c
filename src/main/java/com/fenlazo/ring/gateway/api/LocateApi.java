package com.fenlazo.ring.gateway.api;

import java.util.Map;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Gateway Locate calls: asking a member's device for a fresh location, which the device answers
 * with a location event.
 */
public interface LocateApi {
  /** The body names the request ("requestId") and what asked for it ("trigger"). */
  @POST("v1/groups/{groupId}/users/{userId}/locate")
  Completable requestLocation(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Body Map<String, String> body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
