/*
 * Carries a demo sign-up token as a TSignUpCredential. The token constructor leaves the descriptor
 * null, and getPassword always returns null. The fields match the other token sign-ups, so only
 * the class tells it apart.
 */
package com.cydalix.finder.core.v4.dto.auth.signup;

import com.cydalix.finder.core.v4.dto.TDescriptor;
import java.io.Serializable;

/** Signs up a demo account. */
public class TDemoSignUpCredential implements TSignUpCredential, Serializable {
    private TDescriptor descriptor;
    private String token;

    public TDemoSignUpCredential() {
    }

    public TDemoSignUpCredential(String token) {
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
