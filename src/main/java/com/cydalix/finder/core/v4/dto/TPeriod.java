/*
 * Two-valued span kind, either BILLING_CYCLE or INDEFINITE.
 */
package com.cydalix.finder.core.v4.dto;

public enum TPeriod {
    BILLING_CYCLE,
    INDEFINITE
}
