package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.gateway.model.UpgradeConfig;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * Gateway upgrade-config call: whether the client of that platform and version must or may
 * upgrade. It needs no sign-in.
 */
public interface UpgradeConfigApi {
  @GET("v1/upgrade-config")
  Observable<UpgradeConfig> getUpgradeConfig(@Query("platform") String platform,
      @Query("version") String version,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
