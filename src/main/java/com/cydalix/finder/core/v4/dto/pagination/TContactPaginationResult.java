/*
 * Extends a pagination result with a list of contact ids and three counts: new, whitelist and
 * watch-list contacts.
 */
package com.cydalix.finder.core.v4.dto.pagination;

import java.util.List;

public class TContactPaginationResult extends TPaginationResult {

    /**
     * Stored and returned by reference, so changes made through the returned list show in this
     * object; null until set.
     */
    private List<Long> contactIds;
    /**
     * The three counts default to 0 and are set independently; nothing ties them to the size of
     * contactIds.
     */
    private int newContactsCount;
    private int whitelistContactsCount;
    private int watchListContactsCount;

    public List<Long> getContactIds() {
        return contactIds;
    }

    public void setContactIds(List<Long> contactIds) {
        this.contactIds = contactIds;
    }

    public int getNewContactsCount() {
        return newContactsCount;
    }

    public void setNewContactsCount(int newContactsCount) {
        this.newContactsCount = newContactsCount;
    }

    public int getWhitelistContactsCount() {
        return whitelistContactsCount;
    }

    public void setWhitelistContactsCount(int whitelistContactsCount) {
        this.whitelistContactsCount = whitelistContactsCount;
    }

    public int getWatchListContactsCount() {
        return watchListContactsCount;
    }

    public void setWatchListContactsCount(int watchListContactsCount) {
        this.watchListContactsCount = watchListContactsCount;
    }
}
