package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.PickupRecord;

import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Gateway PickMeUp calls: a family's pick-me-up requests, and the parent's answer to one
 * (ACCEPTED, DECLINED, or COMPLETED once the trip is over).
 */
public interface PickMeUpApi {
  @GET("v1/groups/{groupId}/pickups")
  Single<List<PickupRecord>> getPickups(@Header("Authorization") String authorization,
      @Path("groupId") String groupId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @PUT("v1/pickups/{pickupId}")
  Completable updatePickupStatus(@Header("Authorization") String authorization,
      @Path("pickupId") String pickupId, @Query("status") String status,
      @Query("shareLocation") boolean shareLocation,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
