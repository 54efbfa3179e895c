package com.fenlazo.ring.gateway.api;

import java.util.List;

import io.reactivex.Completable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Gateway calls about a member's devices.
 */
public interface DevicesApi {
  @PUT("v1/groups/{groupId}/users/{userId}/devices/{deviceId}/apps")
  Completable putAppList(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Path("deviceId") String deviceId,
      @Body List<?> apps,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
