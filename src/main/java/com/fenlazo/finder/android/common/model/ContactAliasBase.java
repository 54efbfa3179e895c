/*
 * Serializable base for a contact alias: an id, the display text and an owner tag. It also holds a
 * fixed pool of 34 sample names that mock subclasses draw from.
 */
package com.fenlazo.finder.android.common.model;

import java.io.Serializable;

public abstract class ContactAliasBase implements Serializable {

    private long id;
    private String alias;
    private String owner;

    /**
     * Shared mutable pool of 34 names. ContactAlias indexes it by contactId modulo its length, so
     * the pool's size decides which name each mock id gets.
     */
    protected static String[] names = new String[] {
            "Sarah King", "Gloria Steiner", "Darius Pike", "Tara Gardner", "Marcy Marlene",
            "Kathryn Rigalow", "Scotty Beam", "Colette France", "Deborah Kingsolver", "Will Grace",
            "Danny Craig", "Riva Rivest", "Emma Tomlin", "Bo Beluga", "Savannah George", "Adele Martin",
            "Shane Cosgrove", "Loraine Newman", "Cassie Downton", "Marianna Shamos", "Marcia Bradi",
            "Allen Cunningham", "Aaron Cass", "Annemarie Saxon", "Naomi Klinerock", "Cristy McNicholas",
            "Andreas Thompson", "Margot Ritchie", "Ron Weasle", "Shannan Pascal", "Odette Swann",
            "Vanessa Oberon", "Don Deline", "David Wallace"};

    public ContactAliasBase() {
    }

    public ContactAliasBase(long id, String alias, String owner) {
        this.id = id;
        this.alias = alias;
        this.owner = owner;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        // Returns only the alias text, which is null when unset; the id and owner never appear.
        return alias;
    }
}
