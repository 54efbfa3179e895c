package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.gateway.model.MeResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Gateway call for the signed-in user.
 */
public interface MeApi {
  @GET("v1/me")
  Observable<MeResponse> getMe(@Header("Authorization") String authorization,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
