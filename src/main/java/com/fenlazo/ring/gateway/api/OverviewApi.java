package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.gateway.model.OverviewResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Gateway overview call: the signed-in user and the system settings in one answer.
 */
public interface OverviewApi {
  @GET("v1/overview")
  Observable<OverviewResponse> getOverview(@Header("Authorization") String authorization,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
