/*
 * Names four API status levels, from MOST_RECENT to INACTIVE.
 */
package com.cydalix.finder.core.v4.dto.meta;

public enum TApiStatus {
    MOST_RECENT,
    CURRENT,
    DEPRECATED,
    INACTIVE,
}
