/*
 * Two ways something can conclude: immediately, or at the end of the cycle.
 */
package com.cydalix.finder.core.v4.dto.account;

public enum TConcludingType {
    IMMEDIATE, END_OF_CYCLE
}
