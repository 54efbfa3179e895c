/*
 * Declares two Retrofit GETs keyed by user id alone, with no group in the path: the records of a
 * time range, and one record by its id.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.HistoryRecord;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Gateway History calls: a member's location history between two times (epoch milliseconds), and
 * one record of it.
 */
public interface HistoryApi {
  /**
   * startTime and endTime go out as query parameters, e.g. startTime=1000&endTime=2000, as plain
   * longs.
   */
  @GET("v1/users/{userId}/history")
  Observable<List<HistoryRecord>> getHistory(@Header("Authorization") String authorization,
      @Path("userId") String userId, @Query("startTime") long startTime, @Query("endTime") long endTime,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Fetches one record by recordId, on a child path of the list call's URL.
   */
  @GET("v1/users/{userId}/history/{recordId}")
  Observable<HistoryRecord> getHistoryRecord(@Header("Authorization") String authorization,
      @Path("userId") String userId, @Path("recordId") String recordId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
