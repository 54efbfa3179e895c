package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.PlaceSuggestion;

import io.reactivex.Completable;
import io.reactivex.Single;
import java.util.List;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The places the gateway suggests to a family (where a member often is), and the parent's answer
 * to one (ACCEPTED or REJECTED).
 */
public interface PlaceSuggestionsApi {
  @GET("v1/groups/{groupId}/placesuggestions")
  Single<List<PlaceSuggestion>> getPlaceSuggestions(@Header("Authorization") String authorization,
      @Path("groupId") String groupId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @PUT("v1/placesuggestions/{suggestionId}")
  Completable updateSuggestionStatus(@Header("Authorization") String authorization,
      @Path("suggestionId") String suggestionId, @Query("status") String status,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
