/*
 * Collects a parent's sign-up form values as six plain Strings, set together by the constructor or
 * one by one through the setters. No field is validated, trimmed or required here, so blank or
 * null values pass through to whatever reads this object.
 */
package com.cydalix.finder.core.v4.dto.signup;

import java.io.Serializable;

/** The parent's details for a new account. */
public class TUserSignUpInfo implements Serializable {
    private String displayName;
    /**
     * Holds the password exactly as given, and it is serialized along with every other field.
     */
    private String password;
    private String email;
    private String zipCode;
    private String timezoneId;
    private String localeId;

    public TUserSignUpInfo() {
    }

    /**
     * The String arguments are positional, so swapping any two, such as timezoneId and localeId,
     * still compiles.
     */
    public TUserSignUpInfo(String displayName, String password, String email, String zipCode, String timezoneId, String localeId) {
        this.displayName = displayName;
        this.password = password;
        this.email = email;
        this.zipCode = zipCode;
        this.timezoneId = timezoneId;
        this.localeId = localeId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    public void setTimezoneId(String timezoneId) {
        this.timezoneId = timezoneId;
    }

    public String getLocaleId() {
        return localeId;
    }

    public void setLocaleId(String localeId) {
        this.localeId = localeId;
    }
}
