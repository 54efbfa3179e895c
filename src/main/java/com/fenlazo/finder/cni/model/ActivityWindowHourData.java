/*
 * Holds one weekly activity window: start and end as separate hour and minute ints, the same times
 * as strings, and seven day-selected flags. Equality and hashing both cover every field, so
 * instances can serve as set or map keys.
 */
package com.fenlazo.finder.cni.model;

import java.util.Arrays;

public class ActivityWindowHourData {
    /** Hours and minutes "from" */
    public int hourFrom, minutesFrom;
    /** Hours and minutes "to" */
    public int hourTo, minutesTo;
    /** Start time */
    public String timeFrom;
    /** End time */
    public String timeTo;
    /** Selected days in a week */
    public boolean[] days = new boolean[7];

    @Override
    public boolean equals(Object obj) {
        if(obj == null || !(obj instanceof ActivityWindowHourData)) {
            return false;
        }

        final ActivityWindowHourData data = (ActivityWindowHourData) obj;

        return hourFrom == data.hourFrom
                && minutesFrom == data.minutesFrom
                && hourTo == data.hourTo
                && minutesTo == data.minutesTo
                && timeFrom != null
                && timeFrom.equals(data.timeFrom)
                && timeTo != null
                && timeTo.equals(data.timeTo)
                && isSelectedDaysAreEqual(data.days);
    }
    
    /**
     * Compares the flags index by index and breaks at the first mismatch. Index reaches the array
     * length only when every pair matched.
     */
    private boolean isSelectedDaysAreEqual(boolean[] days){
    	int index = 0;
    	
    	for(; index < days.length; index++) {
            if(this.days[index] != days[index]) {
                break;
            }
        }
    	
    	return index == days.length;
    }

    @Override
    public int hashCode() {
        // Joins the same fields that equals compares into one string and hashes it, so equal
        // objects get equal hash codes.
        return (String.valueOf(hourFrom) + String.valueOf(hourTo) + String.valueOf(minutesFrom)
                + String.valueOf(minutesTo) + timeFrom + timeTo + Arrays.toString(days)).hashCode();
    }
}
