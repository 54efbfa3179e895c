/*
 * Builds a TSignUpCredential from a phone number and a password. The constructor wraps the number
 * in a TDescriptor of type PHONENUMBER, as TPhoneNumberPasswordAuthCredential does. Unlike the
 * token sign-ups, getPassword returns the stored value, which stays null after the no-argument
 * constructor.
 */
package com.cydalix.finder.core.v4.dto.auth.signup;

import com.cydalix.finder.core.v4.dto.TDescriptor;
import java.io.Serializable;

/** Signs up with the phone number and the temporary password sent to it by SMS. */
public class TTempPasswordSignUpCredential implements TSignUpCredential, Serializable {
    private TDescriptor descriptor;
    private String password;

    public TTempPasswordSignUpCredential() {
    }

    public TTempPasswordSignUpCredential(String phoneNumber, String password) {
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
