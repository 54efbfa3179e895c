package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.gateway.model.AuthRequest;
import com.fenlazo.ring.gateway.model.AuthResponse;
import com.fenlazo.ring.gateway.model.VerifyAuthRequest;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Sign-in calls of the gateway. A refused sign-in answers 401 with an AuthFailedResponse body; a
 * user who must sign up first gets 402 with a Token body.
 */
public interface AuthApi {
  @POST("v1/auth/authenticate")
  Observable<AuthResponse> authenticate(@Body AuthRequest body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @POST("v1/auth/verify")
  Completable verifyAuthentication(@Body VerifyAuthRequest body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
