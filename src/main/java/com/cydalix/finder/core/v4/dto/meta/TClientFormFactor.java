/*
 * Names four client form factors: phone, tablet, monitor and television.
 */
package com.cydalix.finder.core.v4.dto.meta;

public enum  TClientFormFactor {
    PHONE,
    TABLET,
    MONITOR,
    TELEVISION
}
