package com.fenlazo.ring.gateway.model;

/**
 * Operating system of a reported device.
 */
public enum ClientOs {
  ANDROID
}
