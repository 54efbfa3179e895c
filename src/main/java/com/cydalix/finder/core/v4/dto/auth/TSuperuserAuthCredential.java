/*
 * Builds the same USERNAME-typed TDescriptor as TNamePasswordAuthCredential, so the two differ
 * only by class. Code that chooses a path by descriptor type alone cannot tell a support sign-in
 * from an ordinary name and password sign-in.
 */
package com.cydalix.finder.core.v4.dto.auth;

import com.cydalix.finder.core.v4.dto.TDescriptor;

import java.io.Serializable;

/** Signs a support user in with name and password. */
public class TSuperuserAuthCredential implements TCredential, Serializable {
    private TDescriptor descriptor;
    private String password;

    public TSuperuserAuthCredential() {
    }

    public TSuperuserAuthCredential(String username, String password) {
        this.descriptor = new TDescriptor(username, TDescriptor.Type.USERNAME);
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
