package com.fenlazo.ring.gateway.model;

/**
 * Operating system of the client that signs in.
 */
public enum ClientPlatform {
  ANDROID
}
