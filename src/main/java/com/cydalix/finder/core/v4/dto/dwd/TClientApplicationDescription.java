/*
 * Describes one client application: its platform type, an identifier, a display name, a free-text
 * description and a safeList flag. It is built either empty and filled by setters, or in one step
 * by the five-argument constructor, and toString renders it for logs. No field is checked, so the
 * strings and clientType may be null.
 */
package com.cydalix.finder.core.v4.dto.dwd;

import java.io.Serializable;

public class TClientApplicationDescription implements Serializable {

    private TChildClientType clientType;
    private String identifier;
    private String displayName;
    private String description;
    private boolean safeList;

    /**
     * Leaves clientType and the strings null and safeList false.
     */
    public TClientApplicationDescription() {
    }

    /**
     * Takes the fields in declaration order, and swapping identifier and displayName still
     * compiles because both are strings.
     */
    public TClientApplicationDescription(TChildClientType clientType, String identifier, String displayName, String description, boolean safeList) {
        this.clientType = clientType;
        this.identifier = identifier;
        this.displayName = displayName;
        this.description = description;
        this.safeList = safeList;
    }

    public TChildClientType getClientType() {
        return clientType;
    }

    public void setClientType(TChildClientType clientType) {
        this.clientType = clientType;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSafeList() {
        return safeList;
    }

    public void setSafeList(boolean safeList) {
        this.safeList = safeList;
    }

    @Override
    public String toString() {
        // Quotes the three string fields but not clientType or safeList, for example
        // identifier='null' when it is unset.
        return "TClientApplicationDescription{" +
                "clientType=" + clientType +
                ", identifier='" + identifier + '\'' +
                ", displayName='" + displayName + '\'' +
                ", description='" + description + '\'' +
                ", safeList=" + safeList +
                '}';
    }
}
