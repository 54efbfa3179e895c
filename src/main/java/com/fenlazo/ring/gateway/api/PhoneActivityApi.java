/*
 * Reads one member's phone activity for a single day in two shapes, aggregates and events, fetched
 * with the same group, user and dayOffset arguments; each returned Observable sends its request
 * only when subscribed.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.cni.models.PhoneActivityAggregatesEntity;
import com.fenlazo.ring.commons.cni.models.PhoneActivityEventsEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * A member's calls and texts as the gateway sums them, for the day dayOffset days back.
 */
public interface PhoneActivityApi {
  /**
   * dayOffset is a primitive int, so Retrofit always appends it; with 2 the request path ends in
   * phoneactivity/aggregates?dayOffset=2.
   */
  @GET("v1/groups/{groupId}/users/{userId}/phoneactivity/aggregates")
  Observable<PhoneActivityAggregatesEntity> getPhoneActivityAggregates(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Query("dayOffset") int dayOffset,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Same path parameters and query as the aggregates call, so equal arguments address the same
   * day.
   */
  @GET("v1/groups/{groupId}/users/{userId}/phoneactivity/events")
  Observable<PhoneActivityEventsEntity> getPhoneActivityEvents(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Query("dayOffset") int dayOffset,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
