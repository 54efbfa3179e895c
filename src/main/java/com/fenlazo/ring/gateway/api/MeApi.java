package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.SubscriptionState;
import com.fenlazo.ring.gateway.model.MeResponse;
import com.fenlazo.ring.gateway.model.PushTokenRequest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;

/**
 * Gateway calls for the signed-in user: who they are, and the push token of this device.
 */
public interface MeApi {
  @GET("v1/me")
  Observable<MeResponse> getMe(@Header("Authorization") String authorization,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @PUT("v1/me/push-token")
  Completable registerPushToken(@Header("Authorization") String authorization,
      @Body PushTokenRequest body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @DELETE("v1/me/push-token")
  Completable unregisterPushToken(@Header("Authorization") String authorization,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /** The plan of the signed-in user's family: its pricing tier and features. */
  @GET("v1/me/subscription-state")
  Observable<SubscriptionState> getSubscriptionState(@Header("Authorization") String authorization,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
