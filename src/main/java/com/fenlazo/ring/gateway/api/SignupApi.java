/*
 * Reads sign-up info and status, starts the sign-up, and posts a resolution of activation
 * conflicts; all four use fixed v1/vzw paths with no path values, so the signed-in account is told
 * only by the Authorization header.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.gateway.model.VzwSignupConflictResolutionRequest;
import com.fenlazo.ring.gateway.model.VzwSignupInfo;
import com.fenlazo.ring.gateway.model.VzwSignupRequest;
import com.fenlazo.ring.gateway.model.VzwSignupStatus;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Sign-up calls of the gateway. A sign-up runs on the server; its status is polled until it
 * reports completion.
 */
public interface SignupApi {
  @GET("v1/vzw/signup/info")
  Observable<VzwSignupInfo> vzwGetSignupInfo(@Header("Authorization") String authorization,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Each subscription makes one new request, so polling means subscribing again, for example with
   * repeat or interval.
   */
  @GET("v1/vzw/signup/status")
  Observable<VzwSignupStatus> vzwGetSignupStatus(@Header("Authorization") String authorization,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * A Completable, so no sign-up state comes back from this call itself.
   */
  @POST("v1/vzw/signup")
  Completable vzwSignup(@Header("Authorization") String authorization,
      @Body VzwSignupRequest body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * The chosen resolution travels only in the body.
   */
  @POST("v1/vzw/signup/conflicts/resolution")
  Completable resolveActivationConflicts(@Header("Authorization") String authorization,
      @Body VzwSignupConflictResolutionRequest body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
