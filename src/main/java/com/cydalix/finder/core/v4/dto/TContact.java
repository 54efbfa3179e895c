/*
 * A mutable serializable record of one contact: its id, creation date, rank, phone numbers,
 * aliases, visibility flag, trust state, unblock date and system flag. The constructor and setters
 * store lists and dates by reference, and the getters return those same objects, so a caller's
 * later changes show through. After the no-argument constructor, the object fields are null, rank
 * is 0 and both flags are false.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Represents contact details for one contact.
 */
public class TContact
        implements Serializable {
    private long id;
    private Date dateCreated;
    /**
     * Plain int with no range check; it is 0 unless set.
     */
    private int rank;
    /**
     * May be null or empty, because nothing in this class fills it in or checks it.
     */
    private List<TContactNumber> contactNumbers;
    private List<TContactAlias> aliases;
    private boolean parentVisible;
    private TTrustState trustState;
    /**
     * Null unless given; it is independent of trustState, so nothing keeps the two consistent.
     */
    private Date dateUnblocked;
    private boolean systemContact;

    public TContact() {
    }

    /**
     * The parameter order differs from the field order, with rank as the seventh argument after
     * trustState, so positional callers must follow this signature.
     */
    public TContact(long id, Date dateCreated, List<TContactNumber> contactNumbers, List<TContactAlias> aliases, boolean parentVisible, TTrustState trustState, int rank, Date dateUnblocked, boolean systemContact) {
        this.id = id;
        this.dateCreated = dateCreated;
        this.rank = rank;
        this.contactNumbers = contactNumbers;
        this.aliases = aliases;
        this.parentVisible = parentVisible;
        this.trustState = trustState;
        this.rank = rank;
        this.dateUnblocked = dateUnblocked;
        this.systemContact = systemContact;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setAliases(List<TContactAlias> aliases) {
        this.aliases = aliases;
    }

    public List<TContactAlias> getAliases() {
        return aliases;
    }

    public void setContactNumbers(List<TContactNumber> contactNumbers) {
        this.contactNumbers = contactNumbers;
    }

    public List<TContactNumber> getContactNumbers() {
        return contactNumbers;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isParentVisible() {
        return parentVisible;
    }

    public void setParentVisible(boolean parentVisible) {
        this.parentVisible = parentVisible;
    }

    public TTrustState getTrustState() {
        return trustState;
    }

    public void setTrustState(TTrustState trustState) {
        this.trustState = trustState;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public Date getDateUnblocked() {
        return dateUnblocked;
    }

    public void setDateUnblocked(Date dateUnblocked) {
        this.dateUnblocked = dateUnblocked;
    }

    public boolean isSystemContact() {
        return systemContact;
    }

    public void setSystemContact(boolean systemContact) {
        this.systemContact = systemContact;
    }
}
