/*
 * Reads the restriction catalogue, which takes no group or user, and reads or writes one member's
 * UserPolicy at a single path; the write sends the UserPolicy as its body and answers with no
 * item.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.cni.models.Restriction;
import com.fenlazo.ring.commons.cni.models.UserPolicy;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Gateway Policies calls: the content-filter restrictions the gateway offers, and what a member has blocked.
 */
public interface PoliciesApi {
  /**
   * Takes only the three headers, so every caller asks the same path.
   */
  @GET("v1/policies/restrictions")
  Single<List<Restriction>> getRestrictions(@Header("Authorization") String authorization,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @GET("v1/groups/{groupId}/users/{userId}/policy")
  Single<UserPolicy> getUserPolicy(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Same path as getUserPolicy, so an object read there can be changed and sent back here.
   */
  @PUT("v1/groups/{groupId}/users/{userId}/policy")
  Completable updateUserPolicy(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Body UserPolicy policy,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
