package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.cni.models.Restriction;

import java.util.List;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Gateway Policies calls: the content-filter restrictions the gateway offers.
 */
public interface PoliciesApi {
  @GET("v1/policies/restrictions")
  Single<List<Restriction>> getRestrictions(@Header("Authorization") String authorization,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
