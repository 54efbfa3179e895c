/*
 * Declares one Retrofit GET of the whole category list, scoped to no group or user, so only the
 * Authorization header names the caller.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.cni.models.Category;

import java.util.List;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;

/**
 * Gateway Categories calls: the content-filter categories.
 */
public interface CategoriesApi {
  @GET("v1/categories")
  Single<List<Category>> getCategories(@Header("Authorization") String authorization,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
