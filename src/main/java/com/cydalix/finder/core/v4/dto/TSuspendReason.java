/*
 * Each suspension reason carries a settable message map. Because every constant is a singleton,
 * the map is shared across the whole JVM, and Java enum serialization does not carry it.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;
import java.util.Map;

public enum TSuspendReason implements Serializable {
    NOT_BILLED,
    ACCOUNT_NOT_COMPATIBLE,
    SUSPENDED_BY_CARRIER,
    NOT_SUSPENDED,
    ACCOUNT_ALLOWANCE_EXCEEDED,
    OTHER;

    Map<String, String> message;

    public final void setMessage(Map<String, String> messgae) {
        this.message = messgae;
    }

    public final Map<String, String> getMessage() {
        return this.message;
    }

}
