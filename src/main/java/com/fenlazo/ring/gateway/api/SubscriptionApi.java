package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.commons.entities.vzw.VzwSubscription;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Gateway Subscription calls: the family's carrier plan (its lines) and the pricing tier it is on.
 */
public interface SubscriptionApi {
  @GET("v1/groups/{groupId}/subscription")
  Single<VzwSubscription> getSubscription(@Header("Authorization") String authorization,
      @Path("groupId") String groupId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @PUT("v1/groups/{groupId}/subscription")
  Completable updateSubscription(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Body VzwSubscription subscription,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /** Asks for the plan to move to the pricing tier of the body (its currentTier). */
  @PUT("v1/groups/{groupId}/subscription/pricing-tier")
  Completable changePricingTier(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Body SubscriptionState state,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
