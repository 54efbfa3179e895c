/*
 * Fetches one member's screen-time report as a Single.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.gateway.model.ScreenTimeReport;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Gateway ScreenTimeReport calls: a member's screen-time report.
 */
public interface ScreenTimeReportApi {
  /**
   * The path holds the userId only, with no group, so the caller needs no groupId for this call.
   */
  @GET("v1/users/{userId}/screentime/report")
  Single<ScreenTimeReport> getReport(@Header("Authorization") String authorization, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
