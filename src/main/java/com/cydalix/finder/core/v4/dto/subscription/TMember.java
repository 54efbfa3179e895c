/*
 * Describes one subscription line by its mdn and name, with two role lists: the roles it holds now
 * and the roles it could take. Both lists are stored and returned by reference, not copied.
 */
package com.cydalix.finder.core.v4.dto.subscription;

import java.io.Serializable;
import java.util.List;

/** A line of the carrier subscription and its roles. */
public class TMember implements Serializable {
    private String mdn;
    private String name;
    /**
     * Roles are plain Strings. Nothing here rejects duplicates or null entries, and the list
     * itself may be null.
     */
    private List<String> currentRoles;
    private List<String> potentialRoles;

    public TMember() {
    }

    public TMember(String mdn, String name, List<String> currentRoles, List<String> potentialRoles) {
        this.mdn = mdn;
        this.name = name;
        this.currentRoles = currentRoles;
        this.potentialRoles = potentialRoles;
    }

    public String getMdn() {
        return mdn;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getCurrentRoles() {
        return currentRoles;
    }

    public void setCurrentRoles(List<String> currentRoles) {
        this.currentRoles = currentRoles;
    }

    public List<String> getPotentialRoles() {
        return potentialRoles;
    }

    public void setPotentialRoles(List<String> potentialRoles) {
        this.potentialRoles = potentialRoles;
    }
}
