/*
 * Declares Retrofit calls on devices at three scopes: the group's device list, which is read,
 * added to and deleted from; one user's device, whose app list is sent; and a folder, whose
 * devices are assigned. Every call fills its ids into the URL path and sends the Authorization,
 * correlation id and user-agent headers.
 */
package com.fenlazo.ring.gateway.api;

import com.fenlazo.ring.commons.entities.device.LogicalDevice;
import com.fenlazo.ring.gateway.model.AddDeviceRequest;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Gateway calls about a member's devices.
 */
public interface DevicesApi {
  /**
   * The list is typed List<?>, so the converter serializes whatever element type the caller
   * passes.
   */
  @PUT("v1/groups/{groupId}/users/{userId}/devices/{deviceId}/apps")
  Completable putAppList(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("userId") String userId, @Path("deviceId") String deviceId,
      @Body List<?> apps,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Lists the devices of the whole group, not of one user, as LogicalDevice values.
   */
  @GET("v1/groups/{groupId}/devices")
  Single<List<LogicalDevice>> getDevices(@Header("Authorization") String authorization,
      @Path("groupId") String groupId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Posts one AddDeviceRequest; the Completable carries no device back, so the new device is seen
   * only by reading getDevices again.
   */
  @POST("v1/groups/{groupId}/devices")
  Completable addDevice(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Body AddDeviceRequest device,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /**
   * Deletes by deviceId under the group path; unlike putAppList, no userId is needed.
   */
  @DELETE("v1/groups/{groupId}/devices/{deviceId}")
  Completable deleteDevice(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("deviceId") String deviceId,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);

  /** Moves the devices with those ids into the folder (profile). */
  @PUT("v1/groups/{groupId}/folders/{folderId}/devices")
  Completable assignDevices(@Header("Authorization") String authorization,
      @Path("groupId") String groupId, @Path("folderId") String folderId, @Body List<String> deviceIds,
      @Header("X-Correlation-Id") String correlationId, @Header("User-Agent") String userAgent);
}
