/*
 * Credential made of a descriptor and an auth token, both set through setters, with no password.
 */
package com.cydalix.finder.core.v4.dto.auth;

import com.cydalix.finder.core.v4.dto.TAuthToken;
import com.cydalix.finder.core.v4.dto.TDescriptor;

import java.io.Serializable;

public class TSuperUserImpersonationCredential implements TCredential, Serializable {

    private TDescriptor descriptor;
    private TAuthToken token;

    public void setToken(TAuthToken token) {
        this.token = token;
    }

    public void setDescriptor(TDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public TAuthToken getToken() {
        return token;
    }

    public TDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Always null, so generic TCredential callers must handle a missing password.
     */
    public String getPassword() {
        return null;
    }
}
