package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.ShippingInfo;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Gateway Shipping calls: the shipping state of the account's ordered device.
 */
public interface ShippingApi {
  @GET("v1/shipping-info")
  Observable<ShippingInfo> getShippingInfo(@Header("Authorization") String authorization,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
