/*
 * Wraps an identity token as a TCredential. The token-only constructor leaves the descriptor null
 * until setDescriptor fills it. getPassword always returns null, because the token alone is the
 * secret.
 */
package com.cydalix.finder.core.v4.dto.auth;

import com.cydalix.finder.core.v4.dto.TDescriptor;

import java.io.Serializable;

/** Signs in with an identity token. */
public class TIdentityTokenCredential implements TCredential, Serializable {
    private TDescriptor descriptor;
    private String token;

    public TIdentityTokenCredential() {
    }

    public TIdentityTokenCredential(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public TDescriptor getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(TDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public String getPassword() {
        return null;
    }
}
