/*
 * Builds a TCredential from an email address and a password. The two-argument constructor wraps
 * the email in a TDescriptor of type EMAIL and keeps the password as given. The no-argument
 * constructor leaves both fields null for the setters to fill.
 */
package com.cydalix.finder.core.v4.dto.auth;

import com.cydalix.finder.core.v4.dto.TDescriptor;

import java.io.Serializable;

/** Signs in with an email address and password. */
public class TEmailPasswordAuthCredential implements TCredential, Serializable {
    private TDescriptor descriptor;
    private String password;

    public TEmailPasswordAuthCredential() {
    }

    public TEmailPasswordAuthCredential(String email, String password) {
        this.descriptor = new TDescriptor(email, TDescriptor.Type.EMAIL);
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
