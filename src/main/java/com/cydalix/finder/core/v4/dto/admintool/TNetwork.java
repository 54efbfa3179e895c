/*
 * Networks a phone may be on, plus entries for undetermined, irrelevant or non-cellular cases.
 */
package com.cydalix.finder.core.v4.dto.admintool;

import java.io.Serializable;

public enum TNetwork implements Serializable {
    COULD_NOT_DETERMINE,
    DONT_CARE,
    IDEN,
    CDMA,
    AT_T,
    ALLTEL,
    VERIZON,
    T_MOBILE,
    VIVO,
    BELL,
    KAJEET,
    NOT_A_CELL
}
