/*
 * Outcome of a network call: success, or a local, network or server failure.
 */
package com.talvario.sdk.internal.types;

public enum NetworkResultStatus {
    SUCCESS, LOCAL_FAILURE, NETWORK_FAILURE, SERVER_FAILURE
}
