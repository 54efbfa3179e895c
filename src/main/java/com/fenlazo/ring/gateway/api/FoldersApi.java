/*
 * Declares one Retrofit GET of the folders of the group named in the URL path; the Single emits
 * the whole list once or fails on a non-2xx status.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.Folder;

import java.util.List;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Gateway Folders calls: the family's content-filter folders (profiles).
 */
public interface FoldersApi {
  @GET("v1/groups/{groupId}/folders")
  Single<List<Folder>> getFolders(@Header("Authorization") String authorization,
      @Path("groupId") String groupId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
