package com.fenlazo.ring.gateway.api;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * The noteworthy events about a member that the parent has not seen yet.
 */
public interface UserNotificationsApi {
  /** Their number. */
  @GET("v1/groups/{groupId}/users/{userId}/notifications/count")
  Single<Integer> getNotificationsCount(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
