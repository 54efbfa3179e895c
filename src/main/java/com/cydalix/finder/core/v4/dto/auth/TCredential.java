/*
 * Credential contract: a descriptor plus a password string, which may be null.
 */
package com.cydalix.finder.core.v4.dto.auth;

import com.cydalix.finder.core.v4.dto.TDescriptor;

public interface TCredential {
    public TDescriptor getDescriptor();

    public String getPassword();
}
