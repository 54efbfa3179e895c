/*
 * Four billing schemes, from MONTHLY through PAY_AS_YOU_GO, including DEMO.
 */
package com.cydalix.finder.core.v4.dto;

public enum TPaymentScheme {
    MONTHLY,
    YEARLY,
    DEMO,
    PAY_AS_YOU_GO,
}
