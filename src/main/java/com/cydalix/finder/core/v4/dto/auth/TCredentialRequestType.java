package com.cydalix.finder.core.v4.dto.auth;

/**
 * Three forms a requested credential can take: password, token or secret key.
 */
public enum TCredentialRequestType {
    PASSWORD, TOKEN, SECRET_KEY
}
