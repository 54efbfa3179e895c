/*
 * Holds two groups of calls: time restrictions keyed by userId and deviceId with no group, and
 * limits, trusted or blocked contacts and call-block preferences keyed by groupId and userId.
 * Reads return Single or Observable, writes return the stored object or a Completable, and every
 * request is made only when its stream is subscribed. The parameter order differs between methods,
 * so callers must match each method's own list.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.cni.models.CallBlockPreferences;
import com.fenlazo.ring.commons.cni.models.UsageControlsContact;
import com.fenlazo.ring.commons.cni.models.limits.LimitEntity;
import com.fenlazo.ring.gateway.model.TimeRestriction;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Usage limits of a member (data, texts, calls, purchases) and time restrictions on a user's
 * device. A refused add or update of a time restriction answers 409 with a
 * TimeRestrictionConflictResponse body.
 */
public interface UsageControlsApi {
  /**
   * Here userId and deviceId come before authorization; all three are Strings, so swapped
   * arguments compile and send the wrong values.
   */
  @GET("v1/users/{userId}/devices/{deviceId}/timerestrictions")
  Observable<List<TimeRestriction>> vzwGetAllTimeRestrictions(@Path("userId") String userId,
      @Path("deviceId") String deviceId, @Header("Authorization") String authorization,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Same parameter order as the list call. The emitted TimeRestriction is the reply body; a 409
   * answer arrives in the error path, because the RxJava adapter passes a non-2xx HTTP response on
   * as an HttpException.
   */
  @POST("v1/users/{userId}/devices/{deviceId}/timerestrictions")
  Observable<TimeRestriction> vzwAddTimeRestriction(@Path("userId") String userId,
      @Path("deviceId") String deviceId, @Header("Authorization") String authorization,
      @Body TimeRestriction body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Unlike the list and add calls, authorization comes first here, then userId, deviceId and
   * restrictionId.
   */
  @PUT("v1/users/{userId}/devices/{deviceId}/timerestrictions/{restrictionId}")
  Observable<TimeRestriction> vzwUpdateTimeRestriction(
      @Header("Authorization") String authorization, @Path("userId") String userId,
      @Path("deviceId") String deviceId, @Path("restrictionId") String restrictionId,
      @Body TimeRestriction body,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Authorization comes first, as in the update; the restriction is named by restrictionId under
   * its user and device, and only completion or error comes back.
   */
  @DELETE("v1/users/{userId}/devices/{deviceId}/timerestrictions/{restrictionId}")
  Completable vzwDeleteTimeRestriction(@Header("Authorization") String authorization,
      @Path("userId") String userId, @Path("deviceId") String deviceId,
      @Path("restrictionId") String restrictionId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Emits the member's limits once, as a single List.
   */
  @GET("v1/groups/{groupId}/users/{userId}/limits")
  Single<List<LimitEntity>> getLimits(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /** Sets the member's limit of that type (the type's name). */
  @PUT("v1/groups/{groupId}/users/{userId}/limits/{limitType}")
  Completable setLimit(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Path("limitType") String limitType, @Body LimitEntity limit,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /** The numbers a child may always call (TRUSTED) or never (BLOCKED). */
  @GET("v1/groups/{groupId}/users/{userId}/usagecontrols/contacts")
  Single<List<UsageControlsContact>> getUsageControlsContacts(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * The body is the new contact; the Single emits the gateway's reply contact.
   */
  @POST("v1/groups/{groupId}/users/{userId}/usagecontrols/contacts")
  Single<UsageControlsContact> addUsageControlsContact(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Body UsageControlsContact contact,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * contactId picks the contact in the path; the body holds its new values and the reply contact
   * is emitted once.
   */
  @PUT("v1/groups/{groupId}/users/{userId}/usagecontrols/contacts/{contactId}")
  Single<UsageControlsContact> updateUsageControlsContact(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Path("contactId") String contactId, @Body UsageControlsContact contact,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Reads the member's call-block preferences from the path that setCallBlockPreferences writes.
   */
  @GET("v1/groups/{groupId}/users/{userId}/usagecontrols/callblockpreferences")
  Single<CallBlockPreferences> getCallBlockPreferences(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Sends the preferences as the body to the read path; only completion or error comes back.
   */
  @PUT("v1/groups/{groupId}/users/{userId}/usagecontrols/callblockpreferences")
  Completable setCallBlockPreferences(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Body CallBlockPreferences preferences,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
