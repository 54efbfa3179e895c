/*
 * Stores call and SMS totals for one contact (overall, school-time and night-time); setters accept
 * long and store int, getters widen back to long.
 */
package com.fenlazo.finder.cni.model;

public class ContactDetailData {

    /**
     * Stays -1 unless the ID constructor sets it, since no setter exists.
     */
    private long contactId = -1;
    private int totalSchoolCallCount;
    private int totalSmsCount;
    private int totalSchoolSmsCount;
    private int totalNightSmsCount;
    private int totalCallCount;
    private int totalNightCallCount;

    /**
     * Leaves every count at zero and the ID at -1.
     */
    public ContactDetailData(){
    }

    public ContactDetailData(long contactId){
        this.contactId = contactId;
    }

    public long getTotalSmsCount() {
        return totalSmsCount;
    }

    public void setTotalSmsCount(long totalSmsCount) {
        // The int cast keeps only the low 32 bits, so counts above Integer.MAX_VALUE wrap:
        // 2147483648 is stored as -2147483648. The other setters narrow the same way.
        this.totalSmsCount = (int) totalSmsCount;
    }

    public long getTotalSchoolSmsCount() {
        return totalSchoolSmsCount;
    }

    public void setTotalSchoolSmsCount(long totalSchoolSmsCount) {
        this.totalSchoolSmsCount = (int) totalSchoolSmsCount;
    }

    public long getTotalNightSmsCount() {
        return totalNightSmsCount;
    }

    public void setTotalNightSmsCount(long totalNightSmsCount) {
        this.totalNightSmsCount = (int) totalNightSmsCount;
    }

    public long getTotalCallCount() {
        return totalCallCount;
    }

    public void setTotalCallCount(long totalCallCount) {
        this.totalCallCount = (int) totalCallCount;
    }

    public long getTotalSchoolCallCount() {
        return totalSchoolCallCount;
    }

    public void setTotalSchoolCallCount(long totalSchoolCallCount) {
        this.totalSchoolCallCount = (int) totalSchoolCallCount;
    }

    public long getTotalNightCallCount() {
        return totalNightCallCount;
    }

    public void setTotalNightCallCount(long totalNightCallCount) {
        this.totalNightCallCount = (int) totalNightCallCount;
    }

    public long getContactId() {
        return contactId;
    }
}
