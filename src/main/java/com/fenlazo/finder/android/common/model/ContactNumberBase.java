/*
 * Abstract serializable base for a contact's numeric id and phone number, with a getter and setter
 * for each and a toString that returns the number alone. The protected static numbers array holds
 * ten fixed ten-digit strings that subclasses can read.
 */
package com.fenlazo.finder.android.common.model;

import java.io.Serializable;

public abstract class ContactNumberBase implements Serializable {

    private long id;
    private String phoneNumber;

    protected static String[] numbers = new String[] {
            "5225550101", "5225550102", "5225550103", "5225550104", "5225550105", "5225550106",
            "5225550107", "5225550108", "5225550109", "5225550110"};

    public ContactNumberBase() {
    }

    public ContactNumberBase(long id, String phoneNumber) {
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public String toString() {
        // Returns null when no number was set, as the no-arg constructor leaves phoneNumber unset.
        return phoneNumber;
    }
}
