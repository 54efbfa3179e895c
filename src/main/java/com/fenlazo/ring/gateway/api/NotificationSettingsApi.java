package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.NotificationSettingsEntity;

import io.reactivex.Completable;
import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Which alerts about a member the parent gets (on the phone, in the daily e-mail) and whether the
 * weekly report is sent.
 */
public interface NotificationSettingsApi {
  @GET("v1/groups/{groupId}/users/{userId}/notificationsettings")
  Single<NotificationSettingsEntity> getNotificationSettings(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  @PUT("v1/groups/{groupId}/users/{userId}/notificationsettings")
  Completable updateNotificationSettings(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Body NotificationSettingsEntity settings,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
