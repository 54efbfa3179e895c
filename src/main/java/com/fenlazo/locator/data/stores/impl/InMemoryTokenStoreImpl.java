/*
 * Holds one access token and one refresh token in fields; all four methods lock the instance, so a
 * pair set on one thread is visible to getters on another.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.stores.InMemoryTokenStore;

import javax.inject.Inject;

/**
 * Holds the tokens in fields; the pair is read and written together.
 */
public class InMemoryTokenStoreImpl implements InMemoryTokenStore {
    private String accessToken;
    private String refreshToken;

    @Inject
    public InMemoryTokenStoreImpl() {
    }

    @Override
    public synchronized String getAccessToken() {
        return accessToken;
    }

    @Override
    public synchronized String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public synchronized void setTokens(String accessToken, String refreshToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
    }

    @Override
    public synchronized void clear() {
        // Java locks are reentrant, so calling the synchronized setTokens from here does not
        // block.
        setTokens(null, null);
    }
}
