/*
 * Whether something is compatible, not compatible, or unknown.
 */
package com.cydalix.finder.core.v4.dto.admintool;

import java.io.Serializable;

public enum TCompatible implements Serializable {
    COMPATIBLE,
    NOT_COMPATIBLE,
    UNKNOWN
}
