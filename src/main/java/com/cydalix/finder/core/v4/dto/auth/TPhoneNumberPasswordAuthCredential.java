/*
 * Builds a TCredential from a phone number and a password. The two-argument constructor wraps the
 * number in a TDescriptor of type PHONENUMBER and keeps the password as given. No formatting or
 * normalization of the number happens here.
 */
package com.cydalix.finder.core.v4.dto.auth;

import com.cydalix.finder.core.v4.dto.TDescriptor;

import java.io.Serializable;

/** Signs in with a phone number and password. */
public class TPhoneNumberPasswordAuthCredential implements TCredential, Serializable {
    private TDescriptor descriptor;
    private String password;

    public TPhoneNumberPasswordAuthCredential() {
    }

    public TPhoneNumberPasswordAuthCredential(String phoneNumber, String password) {
        this.descriptor = new TDescriptor(phoneNumber, TDescriptor.Type.PHONENUMBER);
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
