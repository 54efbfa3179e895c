/*
 * Four trust levels, REGULAR, WHITELIST, WATCHLIST and BLOCKED, serialized by name.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

public enum TTrustState implements Serializable {
    REGULAR,
    WHITELIST,
    WATCHLIST,
    BLOCKED
}
