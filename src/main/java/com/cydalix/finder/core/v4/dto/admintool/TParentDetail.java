/*
 * Gathers one parent account's contact, address, locale, feature status, message setting and
 * history data into a single serializable object. It is filled by the eighteen-argument
 * constructor, by copying another instance, or field by field through the setters. The fields are
 * protected, so subclasses read and write them directly without going through the accessors. No
 * method validates or normalizes a value, and the map, the lists and the Date are stored and
 * returned by reference.
 */
package com.cydalix.finder.core.v4.dto.admintool;

import com.cydalix.finder.core.v4.dto.TMessageSetting;
import com.cydalix.finder.core.v4.dto.account.TFeatureType;
import com.cydalix.finder.core.v4.dto.account.TStatus;
import java.io.Serializable;
import java.util.List;
import java.util.Date;
import java.util.Map;

/** A parent's account details, as support tools see them. */
public class TParentDetail implements Serializable {
    /**
     * A primitive long, so an instance that was never filled reads 0 rather than null; a 0 id
     * cannot be told apart from an unset one.
     */
    protected long id;
    protected String name;
    protected String phoneNumber;
    protected String email;
    protected String displayName;
    protected String address;
    protected String city;
    protected String zipCode;
    /**
     * Holds at most one status per feature type, since map keys are unique. It is null when the
     * no-argument constructor was used and nothing was set.
     */
    protected Map<TFeatureType, TStatus> featureStatuses;
    protected String carrierName;
    /**
     * Kept as the caller's Date object, so changing the Date returned by getCreatedDate also
     * changes this record.
     */
    protected Date createdDate;
    /**
     * Time zone, locale and country code are plain Strings, and their format is not checked here.
     */
    protected String timeZone;
    protected List<TMessageSetting> messageSettings;
    protected List<THistoryEvent> historyEvents;
    /**
     * Both booleans default to false on a new empty instance, so an unset detail reads as disabled
     * and unverified.
     */
    protected boolean enabled;
    protected String locale;
    protected String countryCode;
    protected boolean verified;

    public TParentDetail() {
    }

    /**
     * Makes a shallow copy: the feature map, both lists and the created Date are shared with
     * other, so editing their contents through either object shows in both. Strings are immutable,
     * so those fields are effectively independent. A null argument throws NullPointerException on
     * the first field read.
     */
    public TParentDetail(TParentDetail other) {
        this.id = other.id;
        this.name = other.name;
        this.phoneNumber = other.phoneNumber;
        this.email = other.email;
        this.displayName = other.displayName;
        this.address = other.address;
        this.city = other.city;
        this.zipCode = other.zipCode;
        this.featureStatuses = other.featureStatuses;
        this.carrierName = other.carrierName;
        this.createdDate = other.createdDate;
        this.timeZone = other.timeZone;
        this.messageSettings = other.messageSettings;
        this.historyEvents = other.historyEvents;
        this.enabled = other.enabled;
        this.locale = other.locale;
        this.countryCode = other.countryCode;
        this.verified = other.verified;
    }

    /**
     * Assigns every argument as given. The parameters are positional, so swapping two String
     * arguments such as city and zipCode, or the two booleans, still compiles.
     */
    public TParentDetail(long id, String name, String phoneNumber, String email, String displayName, String address, String city, String zipCode, Map<TFeatureType, TStatus> featureStatuses, String carrierName, Date createdDate, String timeZone, List<TMessageSetting> messageSettings, List<THistoryEvent> historyEvents, boolean enabled, String locale, String countryCode, boolean verified) {
        this.id = id;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.displayName = displayName;
        this.address = address;
        this.city = city;
        this.zipCode = zipCode;
        this.featureStatuses = featureStatuses;
        this.carrierName = carrierName;
        this.createdDate = createdDate;
        this.timeZone = timeZone;
        this.messageSettings = messageSettings;
        this.historyEvents = historyEvents;
        this.enabled = enabled;
        this.locale = locale;
        this.countryCode = countryCode;
        this.verified = verified;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    /**
     * Returns the live map, not a copy; a caller that edits it edits this object.
     */
    public Map<TFeatureType, TStatus> getFeatureStatuses() {
        return featureStatuses;
    }

    public void setFeatureStatuses(Map<TFeatureType, TStatus> featureStatuses) {
        this.featureStatuses = featureStatuses;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Returns the stored list itself, so adding or removing settings through it changes this
     * detail.
     */
    public List<TMessageSetting> getMessageSettings() {
        return messageSettings;
    }

    public void setMessageSettings(List<TMessageSetting> messageSettings) {
        this.messageSettings = messageSettings;
    }

    /**
     * Returns the stored list itself, so adding or removing events through it changes this detail.
     */
    public List<THistoryEvent> getHistoryEvents() {
        return historyEvents;
    }

    public void setHistoryEvents(List<THistoryEvent> historyEvents) {
        this.historyEvents = historyEvents;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
