package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.ring.commons.entities.Entity;

/**
 * The stored pair of gateway tokens; one is kept at a time.
 */
public class TokensEntity extends Entity {
    public String accessToken;
    public String refreshToken;

    public TokensEntity() {
        this.id = "tokens";
    }

    public TokensEntity(String accessToken, String refreshToken) {
        this();
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }
}
