/*
 * Phone line states, with N_A and STATUS_UNAVAILABLE for missing or unknown status.
 */
package com.cydalix.finder.core.v4.dto.admintool;

import java.io.Serializable;

public enum TPhoneStatus implements Serializable {
    SUSPENDED,
    ACTIVE,
    TERMINATED,
    N_A,
    STATUS_UNAVAILABLE
}
