/*
 * Declares two Retrofit calls on one member's activitywindows path: a GET that reads every window
 * of the user as one response object, and a PUT that sends one window under its own id. Both fill
 * groupId and userId into the URL path and send the same three headers.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.gateway.model.VzwActivityWindow;
import com.fenlazo.ring.gateway.model.VzwActivityWindowResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * A user's activity windows (school hours and night hours).
 */
public interface ActivityWindowsApi {
  /**
   * Emits the one decoded response; with Retrofit's RxJava adapter a non-2xx status arrives as an
   * error, not as a value.
   */
  @GET("v1/groups/{groupId}/users/{userId}/activitywindows")
  Observable<VzwActivityWindowResponse> getActivityWindowsForUser(
      @Header("Authorization") String authorization, @Path("groupId") String groupId,
      @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * The body is serialized by the configured converter; the Completable completes with no value on
   * a 2xx status.
   */
  @PUT("v1/groups/{groupId}/users/{userId}/activitywindows/{activityWindowId}")
  Completable updateActivityWindowForUser(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Path("activityWindowId") String activityWindowId, @Body VzwActivityWindow body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
