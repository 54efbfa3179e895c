package com.fenlazo.ring.commons.entities;

/**
 * A stored object of the Ring app, known by its id.
 */
public abstract class Entity {
    protected String id;

    public String getId() {
        return id;
    }
}
