/*
 * Fetches the text of one terms version and records its acceptance, both keyed by the same
 * identifier in the path.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.gateway.model.TermsOfService;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Gateway terms-of-service calls: the text of a version, and the signed-in user's acceptance.
 */
public interface TosApi {
  @GET("v1/tos/{identifier}")
  Observable<TermsOfService> getTerms(@Header("Authorization") String authorization,
      @Path("identifier") String identifier,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * A POST with no body: the path identifier alone says which terms are accepted.
   */
  @POST("v1/tos/{identifier}/accept")
  Completable acceptTos(@Header("Authorization") String authorization,
      @Path("identifier") String identifier,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
