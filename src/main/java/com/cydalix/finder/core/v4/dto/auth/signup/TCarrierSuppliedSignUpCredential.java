/*
 * Wraps a carrier-supplied token as a TSignUpCredential. The token constructor leaves the
 * descriptor null, and getPassword always returns null. Its fields match the other token sign-up
 * credentials, so only the class marks which kind of sign-up this is.
 */
package com.cydalix.finder.core.v4.dto.auth.signup;

import com.cydalix.finder.core.v4.dto.TDescriptor;
import java.io.Serializable;

/** Signs up with a token the carrier supplied. */
public class TCarrierSuppliedSignUpCredential implements TSignUpCredential, Serializable {
    private TDescriptor descriptor;
    private String token;

    public TCarrierSuppliedSignUpCredential() {
    }

    public TCarrierSuppliedSignUpCredential(String token) {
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
