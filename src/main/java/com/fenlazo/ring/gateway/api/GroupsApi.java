package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.User;
import com.fenlazo.ring.commons.ui.recyclerview.adapter.PotentialUser;
import com.fenlazo.ring.gateway.model.CreateUserRequest;

import java.util.List;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Gateway Groups calls: the members a parent adds to and removes from the family, and their roles.
 */
public interface GroupsApi {
  @POST("v1/groups/{groupId}/users")
  Single<User> createUser(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Body CreateUserRequest body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /** releaseMdns also frees the lines the member had. */
  @DELETE("v1/groups/{groupId}/users/{userId}")
  Completable deleteUser(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Query("releaseMdns") boolean releaseMdns,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /** Changes the fields the body names (such as "role") of the family's member. */
  @PATCH("v1/groups/{groupId}/users/{userId}")
  Completable updateGroupMember(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Body Map<String, String> body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /** Changes the fields the body names (such as "timezone") of the family. */
  @PATCH("v1/groups/{groupId}")
  Completable updateGroup(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Body Map<String, String> body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @GET("v1/groups/{groupId}/potential-members")
  Single<List<PotentialUser>> getPotentialMembers(@Header("Authorization") String authorization,
      @Path("groupId") String groupId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
