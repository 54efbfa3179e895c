package com.fenlazo.cni.verizon.contacts.presentation.add;

import com.fenlazo.ring.commons.cni.models.UsageControlsContact;

/**
 * The number is already on a list: the contact found and which error that makes.
 */
public class AddContactsError extends Exception {
    private final UsageControlsContact contact;
    private final AddContactsErrorType errorType;

    public AddContactsError(UsageControlsContact contact, AddContactsErrorType errorType) {
        super(errorType.name());
        this.contact = contact;
        this.errorType = errorType;
    }

    public UsageControlsContact getContact() {
        return contact;
    }

    public AddContactsErrorType getErrorType() {
        return errorType;
    }
}
