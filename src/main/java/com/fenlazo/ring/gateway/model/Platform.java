package com.fenlazo.ring.gateway.model;

/**
 * Platform of a family member's device.
 */
public enum Platform {
  ANDROID, IOS
}
