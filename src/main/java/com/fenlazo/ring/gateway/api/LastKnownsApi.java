package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.LastKnownInfo;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Gateway LastKnowns calls: what the gateway last heard from a member's device (404 when nothing).
 */
public interface LastKnownsApi {
  @GET("v1/users/{userId}/lastknowns")
  Observable<Response<LastKnownInfo>> getLastKnowns(@Header("Authorization") String authorization,
      @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
