/*
 * Names six location error categories, the last a general OTHER_ERROR.
 */
package com.cydalix.finder.core.v4.dto.location;

import java.io.Serializable;

public enum TLocationErrorCode implements Serializable {

    POLLING_SERVER_ERROR,
    SERVICE_UNAVAILABLE,
    PROTOCOL_ERROR,
    SERVICE_OVERLOADED,
    TIMEOUT,
    OTHER_ERROR,
}
