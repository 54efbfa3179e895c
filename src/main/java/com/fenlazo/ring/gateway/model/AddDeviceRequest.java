/*
 * A request body filled once by the constructor and written by Gson under the SerializedName keys;
 * os and deviceClass go out as their enum constant names, such as ANDROID and TABLET.
 */
package com.fenlazo.ring.gateway.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of POST v1/groups/{groupId}/devices: a device of a member as it reports itself.
 */
public class AddDeviceRequest {
  @SerializedName("id")
  public String id;

  @SerializedName("userId")
  public String userId;

  @SerializedName("modelName")
  public String modelName;

  @SerializedName("vendor")
  public String vendor;

  @SerializedName("os")
  public ClientOs os;

  @SerializedName("deviceClass")
  public ClientDeviceClass deviceClass;

  @SerializedName("name")
  public String name;

  /**
   * Assigns each argument as given, with no check; default Gson leaves a null field out of the
   * JSON.
   */
  public AddDeviceRequest(String id, String userId, String modelName, String vendor, ClientOs os,
      ClientDeviceClass deviceClass, String name) {
    this.id = id;
    this.userId = userId;
    this.modelName = modelName;
    this.vendor = vendor;
    this.os = os;
    this.deviceClass = deviceClass;
    this.name = name;
  }
}
