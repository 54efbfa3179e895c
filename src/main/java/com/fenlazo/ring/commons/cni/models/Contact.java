package com.fenlazo.ring.commons.cni.models;

import com.fenlazo.ring.commons.entities.Entity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A contact in a child's phone: a name, its phone numbers and how the parent watches it.
 */
public class Contact extends Entity {
    private String userId;
    private String name;
    private PhoneNumbers phoneNumbers = new PhoneNumbers();
    private ContactTrustState trustState;

    public Contact setId(String id) {
        this.id = id;
        return this;
    }

    /** The child whose phone holds the contact. */
    public String getUserId() {
        return userId;
    }

    public Contact setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PhoneNumbers getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(PhoneNumbers phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }

    public ContactTrustState getTrustState() {
        return trustState;
    }

    public void setTrustState(ContactTrustState trustState) {
        this.trustState = trustState;
    }

    /** The first (main) phone number, or null. */
    public String getPhoneNumber() {
        return phoneNumbers == null || phoneNumbers.isEmpty() ? null : phoneNumbers.first();
    }

    public boolean hasName() {
        return name != null && !name.trim().isEmpty();
    }

    /** The name, or the first phone number while there is no name. */
    public String getDisplayName() {
        if (hasName()) {
            return name;
        }
        String number = getPhoneNumber();
        return number != null ? number : "";
    }

    /** The contact's numbers, in the order the phone lists them. */
    public static class PhoneNumbers extends ArrayList<String> {
        public PhoneNumbers() {
        }

        public PhoneNumbers(Collection<String> numbers) {
            super(numbers);
        }

        /** The first (main) number. */
        public String first() {
            return get(0);
        }
    }
}
