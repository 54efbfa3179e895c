package com.fenlazo.ring.gateway.model;

/**
 * Kind of a reported device.
 */
public enum ClientDeviceClass {
  MOBILE_PHONE, TABLET
}
