package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.ScheduleCheck;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Gateway schedule-check calls: the checks set for a member of a group.
 */
public interface ScheduleChecksApi {
  @GET("v1/groups/{groupId}/users/{userId}/schedule-checks")
  Observable<List<ScheduleCheck>> getScheduleChecks(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
