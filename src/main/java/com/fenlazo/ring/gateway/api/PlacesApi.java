/*
 * Lists, creates, replaces and deletes the places of one group, all under
 * v1/groups/{groupId}/places; each method sends the Authorization, X-Correlation-Id and User-Agent
 * headers, and the returned stream makes its request only once subscribed.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.Place;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Gateway calls of a group's places.
 */
public interface PlacesApi {
  /**
   * A primitive boolean, so the query is always sent, as includeDisabledDevices=true or
   * includeDisabledDevices=false.
   */
  @GET("v1/groups/{groupId}/places")
  Observable<List<Place>> getPlaces(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Query("includeDisabledDevices") boolean includeDisabledDevices,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * The Place body goes out through the Retrofit converter; the emitted Place is the gateway's
   * reply body.
   */
  @POST("v1/groups/{groupId}/places")
  Observable<Place> createPlace(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Body Place place,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * groupId and placeId pick the place; the body holds its new values.
   */
  @PUT("v1/groups/{groupId}/places/{placeId}")
  Observable<Place> updatePlace(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("placeId") String placeId, @Body Place place,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * A Completable: success has no body, only completion or an error.
   */
  @DELETE("v1/groups/{groupId}/places/{placeId}")
  Completable deletePlace(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("placeId") String placeId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
