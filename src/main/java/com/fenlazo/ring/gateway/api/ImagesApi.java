package com.fenlazo.ring.gateway.api;

import java.util.Map;

import io.reactivex.Single;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Gateway calls of the image storage: an uploaded picture is answered with the "url" it is kept under.
 */
public interface ImagesApi {
  @POST("v1/images")
  Single<Map<String, String>> uploadImage(@Header("Authorization") String authorization, @Body RequestBody image,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
