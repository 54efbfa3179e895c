package com.fenlazo.locator.data.stores;

/**
 * The signed-in user's gateway tokens as held in memory for the running process.
 */
public interface InMemoryTokenStore {
    String getAccessToken();

    String getRefreshToken();

    void setTokens(String accessToken, String refreshToken);

    void clear();
}
