/*
 * Builds a TCredential from a user name and a password. The two-argument constructor wraps the
 * name in a TDescriptor of type USERNAME and stores the password unchanged. The no-argument
 * constructor leaves both fields null for the setters.
 */
package com.cydalix.finder.core.v4.dto.auth;

import com.cydalix.finder.core.v4.dto.TDescriptor;

import java.io.Serializable;

/** Signs in with a user name and password. */
public class TNamePasswordAuthCredential implements TCredential, Serializable {
    private TDescriptor descriptor;
    private String password;

    public TNamePasswordAuthCredential() {
    }

    public TNamePasswordAuthCredential(String name, String password) {
        this.descriptor = new TDescriptor(name, TDescriptor.Type.USERNAME);
        this.password = password;
    }

    public TDescriptor getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(TDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
