/*
 * Holds three mutable values, a numeric id, an alias string and an owner string, behind plain
 * getters and setters. There are no checks on any of them.
 */
package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

/** A name a contact is known by, and whose address book it is from. */
public class TContactAlias implements Serializable {
    private long id;
    private String alias;
    private String owner;

    /**
     * Leaves id at 0 and alias and owner null until the setters run; the three-argument
     * constructor sets all of them at once.
     */
    public TContactAlias() {
    }

    public TContactAlias(long id, String alias, String owner) {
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
}
