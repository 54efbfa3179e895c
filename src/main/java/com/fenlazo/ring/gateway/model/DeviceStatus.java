package com.fenlazo.ring.gateway.model;

/**
 * Enrollment status of a device.
 */
public enum DeviceStatus {
  ENROLLED
}
