/*
 * Two period kinds, BILLING_CYCLE and INDEFINITE, with no behavior attached.
 */
package com.fenlazo.finder.android.common.model;

public enum Period {

    BILLING_CYCLE,
    INDEFINITE,

}
