package com.talvario.sdk.internal.types;

/**
 * Which part of the SDK a log entry came from.
 */
public enum EventSource {
    SDK, APP, SERVER
}
