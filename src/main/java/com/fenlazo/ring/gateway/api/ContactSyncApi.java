package com.fenlazo.ring.gateway.api;

import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Gateway ContactSync calls: a child's contact sync as the gateway holds it, {"status": ..., "syncEnabled": ...}
 * (the status as the child's device reports it; 404 while the child has none), and the parent's switching it on or off.
 */
public interface ContactSyncApi {
  @GET("v1/groups/{groupId}/users/{userId}/contactsync")
  Single<Response<JsonObject>> getContactSync(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @PUT("v1/groups/{groupId}/users/{userId}/contactsync")
  Completable setSyncEnabled(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Body JsonObject syncEnabled,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
