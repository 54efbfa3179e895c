package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.gateway.model.RefreshTokenRequest;
import com.fenlazo.ring.gateway.model.Token;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Gateway token calls: a refresh token buys a new token pair; an unknown one answers 401.
 */
public interface TokensApi {
  @POST("v1/tokens/refresh")
  Observable<Token> refresh(@Body RefreshTokenRequest body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
