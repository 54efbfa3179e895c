/*
 * Weekdays starting at SUNDAY, so ordinal 0 is Sunday and ordinal 6 is Saturday.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

public enum TWeekday implements Serializable {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
}
