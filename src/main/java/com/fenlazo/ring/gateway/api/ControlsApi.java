/*
 * Declares two Retrofit calls on one folder's pause resource: a PUT sets the pause and a DELETE on
 * the same path removes it, so both need the same groupId and folderId.
 */
package com.fenlazo.ring.gateway.api;

import io.reactivex.Completable;

import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Gateway Controls calls: pausing and resuming the internet of a folder (profile).
 */
public interface ControlsApi {
  /**
   * No body is sent; the path alone names the folder.
   */
  @PUT("v1/groups/{groupId}/folders/{folderId}/pause")
  Completable pauseFolder(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("folderId") String folderId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @DELETE("v1/groups/{groupId}/folders/{folderId}/pause")
  Completable resumeFolder(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("folderId") String folderId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
