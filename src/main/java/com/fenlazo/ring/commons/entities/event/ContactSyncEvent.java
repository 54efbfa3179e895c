package com.fenlazo.ring.commons.entities.event;

/**
 * A child's contact sync changed: its category, the contact it is about, and whether the sync was tampered with.
 */
public class ContactSyncEvent extends Event {
    private String category;
    private String contactId;
    private boolean tamperState;

    public String getCategory() {
        return category;
    }

    public ContactSyncEvent setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getContactId() {
        return contactId;
    }

    public ContactSyncEvent setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public boolean isTamperState() {
        return tamperState;
    }

    public ContactSyncEvent setTamperState(boolean tamperState) {
        this.tamperState = tamperState;
        return this;
    }
}
