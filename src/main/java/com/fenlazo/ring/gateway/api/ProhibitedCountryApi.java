package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.gateway.model.ProhibitedCountryCheckBasic;
import com.fenlazo.ring.gateway.model.ProhibitedCountryReport;

import io.reactivex.Completable;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Gateway prohibited-country calls: the check of the caller's own address or of a given one, and
 * the report of a blocked installation. They need no sign-in.
 */
public interface ProhibitedCountryApi {
  @GET("v1/prohibited-country")
  Observable<ProhibitedCountryCheckBasic> checkProhibitedCountry(
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @GET("v1/prohibited-country/{ipAddress}")
  Observable<ProhibitedCountryCheckBasic> checkProhibitedCountryForIp(@Path("ipAddress") String ipAddress,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @POST("v1/prohibited-country/reports")
  Completable reportProhibitedCountry(@Body ProhibitedCountryReport body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
