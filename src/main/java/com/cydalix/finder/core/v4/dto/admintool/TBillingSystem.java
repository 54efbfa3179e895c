/*
 * Billing systems an account may use, plus UNKNOWN and DONT_CARE for undetermined or irrelevant
 * cases.
 */
package com.cydalix.finder.core.v4.dto.admintool;

import java.io.Serializable;

public enum TBillingSystem implements Serializable {
    UNKNOWN,
    DONT_CARE,
    SPRINT_ENSEMBLE_IDEN,
    SPRINT_ENSEMBLE_UNIFIED,
    SPRINT_P2K,
    ALLTEL,
    VIVO,
    TMOBILE
}
