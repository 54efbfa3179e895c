/*
 * Abstract, serializable contact record holding an id, creation and unblock dates, a rank, a
 * system-contact flag, a trust state, and lists of aliases and numbers. Subclasses decide how raw
 * strings become alias and number entries through the abstract setters. The string constructor
 * calls those setters during construction, so subclass implementations run before the subclass's
 * own field initializers have executed. Both constructors start the contact in the REGULAR trust
 * state. The alias helpers scan the alias list to pick one display name and its owner type,
 * ranking ADMIN over ASSET over any other owner.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.util.java.StrUtil;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public abstract class ContactBase implements Serializable {

    protected long id;
    protected Date dateCreated;
    protected Date dateUnblocked;
    protected int rank;
    protected boolean systemContact;
    protected TrustState trustState;
    protected List<ContactAliasBase> aliases;
    protected List<ContactNumberBase> contactNumbers;

    public ContactBase() {}

    /**
     * Hands the raw number and alias strings to the subclass's setNumber and setAlias;
     * dateUnblocked is left null.
     */
    public ContactBase(long id, Date dateCreated, String contactNumbers, String aliases, boolean systemContact, int rank) {
        this.id = id;
        this.dateCreated = dateCreated;
        this.rank = rank;
        setNumber(contactNumbers);
        setAlias(aliases);
        this.systemContact = systemContact;
        trustState = TrustState.REGULAR;
        this.rank = rank;
    }

    /**
     * Stores the caller's list references directly, so later changes the caller makes to those
     * lists show through this contact.
     */
    public ContactBase(long id, Date dateCreated, List<ContactNumberBase> contactNumbers, List<ContactAliasBase> aliases, boolean systemContact, int rank) {
        this.id = id;
        this.dateCreated = dateCreated;
        this.rank = rank;
        this.contactNumbers = contactNumbers;
        this.aliases = aliases;
        this.systemContact = systemContact;
        trustState = TrustState.REGULAR;
        this.rank = rank;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public abstract void setNumber(String contactNumberString);

    public abstract void setAlias(String alias);

    public abstract void setNumbers(Collection<String> numbers);

    public void setAliases(List<ContactAliasBase> aliases) {
        this.aliases = aliases;
    }

    public List<ContactAliasBase> getAliases() {
        return aliases;
    }

    public void setContactNumbers(List<ContactNumberBase> contactNumbers) {
        this.contactNumbers = contactNumbers;
    }

    public List<ContactNumberBase> getContactNumbers() {
        return contactNumbers;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public TrustState getTrustState() {
        return trustState;
    }

    public void setTrustState(TrustState trustState) {
        this.trustState = trustState;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateUnblocked(Date dateUnblocked) {
        this.dateUnblocked = dateUnblocked;
    }

    public Date getDateUnblocked() {
        return dateUnblocked;
    }

    public boolean isSystemContact() { return systemContact; }

    public void setSystemContact(boolean systemContact) { this.systemContact = systemContact; }

    /**
     * Joins each number's toString with commas; contactNumbers must be non-null here.
     */
    public String numbersToString() {
        return StrUtil.join(contactNumbers.toArray(), ",");
    }

    /**
     * An ADMIN alias returns at once; otherwise the last ASSET alias wins, else the first alias
     * with any other owner, else null.
     */
    public String getBestAlias() {
        String bestAliasFound = null;

        List<ContactAliasBase> aliases = getAliases();
        if (aliases != null && aliases.size() > 0) {
            for (int i=0; i < aliases.size(); i++) {
                ContactAliasBase alias = aliases.get(i);
                // Null and empty aliases are skipped whatever their owner.
                if (alias.getAlias() != null && !"".equals(alias.getAlias())) {
                    if ("ADMIN".equals(alias.getOwner())) {
                        // An admin alias wins outright
                        return alias.getAlias();
                    }
                    // A later ASSET alias replaces any earlier pick, while other owners only fill
                    // an empty slot; for owners USER, ASSET, USER, the middle alias is returned.
                    if ("ASSET".equals(alias.getOwner())) {
                        bestAliasFound = alias.getAlias();
                    } else if (bestAliasFound == null) {
                        bestAliasFound = alias.getAlias();
                    }
                }
            }
        }
        return bestAliasFound;
    }

    /**
     * Follows the same ranking as getBestAlias but reports the owner. It returns ADMIN, ASSET, or
     * null when only other owners have non-empty aliases, so it can be null while getBestAlias is
     * not.
     */
    public String getBestAliasType() {
        String bestAliasType = null;

        List<ContactAliasBase> aliases = getAliases();
        if (aliases != null && aliases.size() > 0) {
            for (int i=0; i < aliases.size(); i++) {
                ContactAliasBase alias = aliases.get(i);
                if (alias.getAlias() != null && !"".equals(alias.getAlias())) {
                    if ("ADMIN".equals(alias.getOwner())) {
                        // An admin alias wins outright
                        return "ADMIN";
                    }
                    if ("ASSET".equals(alias.getOwner())) {
                        bestAliasType = "ASSET";
                    }
                }
            }
        }
        return bestAliasType;
    }

    @Override
    public String toString() {
        // Both aliases and contactNumbers must be non-null here.
        return "[Contact " + StrUtil.join(aliases.toArray(), ",") + ": " + numbersToString() + "]";
    }
}
