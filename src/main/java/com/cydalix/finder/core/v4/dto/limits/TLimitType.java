/*
 * Lists the five kinds of limit a TLimit can carry.
 */
package com.cydalix.finder.core.v4.dto.limits;

public enum TLimitType {
    CALL, SMS, MMS, DATA, PURCHASE
}
