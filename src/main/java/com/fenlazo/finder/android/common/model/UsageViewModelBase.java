package com.fenlazo.finder.android.common.model;

import com.fenlazo.finder.android.common.util.GsonUtil;

public abstract class UsageViewModelBase {

    public Counts   texts = new Counts();
    public Counts   calls = new Counts();

    public Counts   appActivity = new Counts();

    public UsageViewModelBase() {}

    /**
     * Returns the object (this) as a json string. Overrides the toString() method.
     * 
     * @see #toJson()
     */
    @Override
    public String toString() {
        return this.toJson();
    }


    /**
     * Returns the object (this) as a json string.
     * 
     * @return A string.
     * 
     * @see GsonUtil
     */
    public String toJson() {
        return GsonUtil.getGson().toJson(this);
    }

    /**
     * Create abbreviated querter hour blocks, etc. Call this when you are done setting texts, calls, appActivity.
     */
    public void fillAbbreviations() {
        texts.fillAbbreviations();
        calls.fillAbbreviations();
        appActivity.fillAbbreviations();
    }

    public boolean isEmpty() {
        // True only when all three categories have a zero total.
        return (texts.total + calls.total + appActivity.total) == 0;
    }

    public boolean equals(UsageViewModelBase p) {
        if (p == null) {
            return false;
        }
        // Compares total, school, night and hourly counts of each category; abbreviations are not
        // compared.
        return validateCounts(p.appActivity, appActivity)
            && validateCounts(p.calls, calls)
            && validateCounts(p.texts, texts);
    }

    private boolean validateCounts(Counts count, Counts countb) {
        return count.total == countb.total
            && count.school == countb.school
            && count.night == countb.night
            && validateHours(count.byHour, countb.byHour);

    }
    /**
     * Loops over the first array's length, so both arrays must hold the same number of hours.
     */
    private boolean validateHours(long[] byHour, long[] byHour2) {
        for (int i = 0; i < byHour.length; i++) {
            if (byHour[i] != byHour2[i]) {
                return false;
            }
        }
        return true;
    }


}
