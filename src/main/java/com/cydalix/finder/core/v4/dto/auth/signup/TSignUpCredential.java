package com.cydalix.finder.core.v4.dto.auth.signup;

import com.cydalix.finder.core.v4.dto.auth.TCredential;

/**
 * Marker interface for sign up credentials.
 */
public interface TSignUpCredential extends TCredential {
}
