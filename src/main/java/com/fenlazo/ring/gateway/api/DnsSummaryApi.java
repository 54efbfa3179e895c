/*
 * Declares four Retrofit GETs under one member's dnssummary path, each decoded into its own model:
 * domains, categories, the collection flag and the tamper state. Only the domain call takes a day
 * offset as a query parameter, and only the tamper state comes back as an Observable rather than a
 * Single.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.locator.bizlogic.webapp.DnsSummaryTamperState;
import com.fenlazo.ring.commons.entities.webapp.CategorySummary;
import com.fenlazo.ring.commons.entities.webapp.DomainSummary;

import io.reactivex.Observable;
import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The summary of a member's web and app (DNS) activity: the domains of a day, the categories, whether
 * the device collects the activity and whether its filter was tampered with.
 */
public interface DnsSummaryApi {
  /**
   * dayOffset goes out as the query parameter dayOffset=N and picks the day the domain list
   * covers; getCategorySummary takes no such offset.
   */
  @GET("v1/groups/{groupId}/users/{userId}/dnssummary/domains")
  Single<DomainSummary> getDomainSummary(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Query("dayOffset") int dayOffset,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @GET("v1/groups/{groupId}/users/{userId}/dnssummary/categories")
  Single<CategorySummary> getCategorySummary(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * The response body is decoded by the converter straight into a Boolean.
   */
  @GET("v1/groups/{groupId}/users/{userId}/dnssummary/collection")
  Single<Boolean> isDnsCollectionEnabled(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Returned as an Observable, unlike the other three calls, though Retrofit still emits one value
   * for each request.
   */
  @GET("v1/groups/{groupId}/users/{userId}/dnssummary/tamperstate")
  Observable<DnsSummaryTamperState> getTamperState(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
