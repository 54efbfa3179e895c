/*
 * Two-valued payment account kind, MRC or PAYG, serialized by name.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

public enum TPaymentAccountType implements Serializable {
    MRC,
    PAYG
}
