/*
 * Base holder for a subscription's member list, shared by the v4 converter subclass.
 */
package com.fenlazo.finder.android.common.model;

import java.util.List;

public abstract class SubscriptionBase {

    /**
     * Protected so the subclass iterates it directly; stored as passed with no copy, and may be
     * null.
     */
    protected List<FamilyMember> familyMembers;

    public SubscriptionBase(List<FamilyMember> familyMembers) {
        this.familyMembers = familyMembers;
    }

    /**
     * @return the familyMembers
     */
    public List<FamilyMember> getFamilyMembers() {
        return familyMembers;
    }

    /**
     * Relies on the list's own toString and FamilyMember.toString for the member text.
     */
    @Override
    public String toString() {
        return "["
              + "Subscription: "
              + "familyMembers="
              + familyMembers
              + "]";
    }

}
