/*
 * Serializable wrapper around one list of TMember entries, stored and returned by reference with
 * no copying or null checks.
 */
package com.cydalix.finder.core.v4.dto.subscription;

import java.io.Serializable;
import java.util.List;

/**
 * The set of family members for a subscription.
 */
public class TSubscription implements Serializable {
    private List<TMember> familyMembers;

    /**
     * Leaves familyMembers null until set.
     */
    public TSubscription() {
    }

    public TSubscription(List<TMember> familyMembers) {
        this.familyMembers = familyMembers;
    }

    public List<TMember> getFamilyMembers() {
        return this.familyMembers;
    }

    public void setFamilyMembers(List<TMember> familyMembers) {
        this.familyMembers = familyMembers;
    }
}
