/*
 * Carries one asset's details for the admin tool: its ids, name, contact phone, a status per
 * feature, free-form carrier key-value pairs and a list of billing history events. It is a plain
 * holder: the constructors and setters keep the given references, and the getters hand them back
 * unchanged.
 */
package com.cydalix.finder.core.v4.dto.admintool;

import com.cydalix.finder.core.v4.dto.account.TFeatureType;
import com.cydalix.finder.core.v4.dto.account.TStatus;

import java.util.List;
import java.util.Map;

public class TAsset {

    private long id;
    private long adminId;
    private String name;
    private String contactPhone;
    /**
     * Maps each TFeatureType to a TStatus; stays null when the no-arg constructor is used and
     * nothing is set.
     */
    private Map<TFeatureType, TStatus> featureStatuses;
    /**
     * Maps carrier attribute names to values as strings, with no fixed set of keys defined here.
     */
    private Map<String, String> carrierValues;
    /**
     * History events, each with a submission date, result and initiator; the list is stored as
     * passed, so the caller's later edits show through.
     */
    private List<THistoryEvent> billingEvents;

    public TAsset() {
    }

    /**
     * Assigns every argument directly, with no null checks and no copying of the map and list
     * arguments.
     */
    public TAsset(long id, long adminId,
            String name,
            String contactPhone,
            Map<TFeatureType, TStatus> featureStatuses,
            Map<String, String> carrierValues,
            List<THistoryEvent> billingEvents) {
        this.id = id;
        this.adminId = adminId;
        this.name = name;
        this.contactPhone = contactPhone;
        this.featureStatuses = featureStatuses;
        this.carrierValues = carrierValues;
        this.billingEvents = billingEvents;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAdminId() {
        return adminId;
    }

    public void setAdminId(long adminId) {
        this.adminId = adminId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public Map<TFeatureType, TStatus> getFeatureStatuses() {
        return featureStatuses;
    }

    public void setFeatureStatuses(Map<TFeatureType, TStatus> featureStatuses) {
        this.featureStatuses = featureStatuses;
    }

    public Map<String, String> getCarrierValues() {
        return carrierValues;
    }

    public void setCarrierValues(Map<String, String> carrierValues) {
        this.carrierValues = carrierValues;
    }

    public List<THistoryEvent> getBillingEvents() {
        return billingEvents;
    }

    public void setBillingEvents(List<THistoryEvent> billingEvents) {
        this.billingEvents = billingEvents;
    }

}
