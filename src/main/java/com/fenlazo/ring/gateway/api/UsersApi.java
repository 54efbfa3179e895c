/*
 * Writes one user, picked by userId: the profile fields as a converted User body, and the picture
 * as a raw okhttp RequestBody that Retrofit sends unchanged, so its media type is the one the
 * caller gives it.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.User;

import io.reactivex.Completable;
import io.reactivex.Observable;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Gateway calls of the family's users.
 */
public interface UsersApi {
  /**
   * The emitted User is the gateway's reply body.
   */
  @PUT("v1/users/{userId}")
  Observable<User> updateUser(@Header("Authorization") String authorization,
      @Path("userId") String userId, @Body User user,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /** Puts the image (a JPEG) as the user's profile picture. */
  @PUT("v1/users/{userId}/image")
  Completable uploadProfileImage(@Header("Authorization") String authorization,
      @Path("userId") String userId, @Body RequestBody image,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
