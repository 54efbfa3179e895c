package com.cydalix.finder.core.v4.dto;

import java.io.Serializable;

/** Names a user by a value of a kind, e.g. a phone number. */
public class TDescriptor implements Serializable {
    public enum Type {
        PHONENUMBER, EMAIL, USERNAME
    }

    private String value;
    private Type type;

    public TDescriptor() {
    }

    public TDescriptor(String value, Type type) {
        this.value = value;
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
