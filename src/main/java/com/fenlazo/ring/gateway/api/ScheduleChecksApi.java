/*
 * Lists, creates, replaces and deletes the schedule checks of one member, addressed by groupId and
 * userId, with scheduleCheckId added for a single check; the calls that return a check use
 * Observable, and the delete uses a Completable that only signals completion or error.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.ScheduleCheck;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Gateway schedule-check calls: the checks set for a member of a group.
 */
public interface ScheduleChecksApi {
  /**
   * The whole collection arrives as one List item.
   */
  @GET("v1/groups/{groupId}/users/{userId}/schedule-checks")
  Observable<List<ScheduleCheck>> getScheduleChecks(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * A POST to the collection path; the body is the new check and the emitted ScheduleCheck is the
   * gateway's reply.
   */
  @POST("v1/groups/{groupId}/users/{userId}/schedule-checks")
  Observable<ScheduleCheck> createScheduleCheck(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Body ScheduleCheck scheduleCheck,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Takes three path values; Retrofit refuses a null one with an IllegalArgumentException before
   * any request is made.
   */
  @PUT("v1/groups/{groupId}/users/{userId}/schedule-checks/{scheduleCheckId}")
  Observable<ScheduleCheck> updateScheduleCheck(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Path("scheduleCheckId") String scheduleCheckId, @Body ScheduleCheck scheduleCheck,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Needs the same three path values as the update; nothing comes back but completion.
   */
  @DELETE("v1/groups/{groupId}/users/{userId}/schedule-checks/{scheduleCheckId}")
  Completable deleteScheduleCheck(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Path("scheduleCheckId") String scheduleCheckId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
