/*
 * Holds the from and to hours, minutes and time strings of a window together with seven day flags.
 * equals and hashCode compare every field, with the flags compared position by position, and clone
 * makes its own copy of the flag array.
 */
package com.fenlazo.finder.android.common.model;

import java.util.Arrays;

/*
 * Hours, minutes and selected weekdays of an activity window.
 */
public class ActivityWindowHourData {
    public int hourFrom;
    public int hourTo;
    public int minutesFrom;
    public int minutesTo;
    public String timeFrom;
    public String timeTo;
    public boolean[] days;

    public ActivityWindowHourData() {
        // Holds one flag per weekday, all false until set.
        days = new boolean[7];
    }

    @Override
    public boolean equals(Object o) {
        if ((null == o) || (!(o instanceof ActivityWindowHourData))) {
            return false;
        }
        ActivityWindowHourData other = (ActivityWindowHourData) o;

        // The time strings count as equal when both are null.
        return hourFrom == other.hourFrom && minutesFrom == other.minutesFrom &&
                hourTo == other.hourTo && minutesTo == other.minutesTo &&
                (timeFrom == null ? other.timeFrom == null : timeFrom.equals(other.timeFrom)) &&
                (timeTo == null ? other.timeTo == null : timeTo.equals(other.timeTo)) &&
                isSelectedDaysAreEqual(other.days);

    }

    @Override
    public int hashCode() {
        int ret = 7;
        ret = 31 * ret + hourFrom;
        ret = 31 * ret + hourTo;
        ret = 31 * ret + minutesFrom;
        ret = 31 * ret + minutesTo;
        // A null timeFrom or timeTo hashes as 0, matching equals, which accepts null
        // for both.
        ret = 31 * ret + (timeFrom == null ? 0 : timeFrom.hashCode());
        ret = 31 * ret + (timeTo == null ? 0 : timeTo.hashCode());
        // Hashes the flags element by element, which agrees with the positional comparison in
        // equals.
        ret = 31 * ret + Arrays.hashCode(days);

        return ret;
    }

    private boolean isSelectedDaysAreEqual(boolean[] otherDays) {
        int i = 0;
        // Compares over the length of otherDays. A mismatch breaks out early and leaves i below
        // that length.
        for (i = 0; i < otherDays.length; i++) {
            if (days[i] != otherDays[i]) {
                break;
            }
        }
        if (i == otherDays.length)  // means all days matches
            return true;

        return false;
    }

    @Override
    public ActivityWindowHourData clone() {
        ActivityWindowHourData other = new ActivityWindowHourData();
        other.hourFrom = this.hourFrom;
        other.hourTo = this.hourTo;
        other.minutesFrom = this.minutesFrom;
        other.minutesTo = this.minutesTo;
        other.timeFrom = this.timeFrom;
        other.timeTo = this.timeTo;
        // The array is cloned so that changing the copy's flags leaves this object unchanged. The
        // strings are shared.
        other.days = this.days.clone();

        return other;
    }
}
