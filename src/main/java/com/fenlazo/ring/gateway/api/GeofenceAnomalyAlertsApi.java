package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.geofenceAnomalies.GeofenceAnomalyRule;
import com.fenlazo.ring.gateway.model.GeofenceAnomalyRuleStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Gateway geofence-anomaly calls: the rules the service proposes to the signed-in parent (those
 * of a status), and the parent's answer to one.
 */
public interface GeofenceAnomalyAlertsApi {
  @GET("v1/me/geofence-anomaly-rules")
  Single<List<GeofenceAnomalyRule>> getRules(@Header("Authorization") String authorization,
      @Query("status") String status,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @PUT("v1/me/geofence-anomaly-rules/{ruleId}/status")
  Completable updateRuleStatus(@Header("Authorization") String authorization,
      @Path("ruleId") String ruleId, @Body GeofenceAnomalyRuleStatus status,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
