package com.fenlazo.ring.common.locator.data.stores;

import com.fenlazo.ring.common.locator.rx2.Optional;

import io.reactivex.Observable;

/**
 * Keeps the gateway's access and refresh tokens of the signed-in user.
 */
public interface TokensStore {
    /** The stored access token, or empty while none is stored. */
    Observable<Optional<String>> getAccessToken();

    Observable<Optional<String>> getRefreshToken();

    void setTokens(String accessToken, String refreshToken);

    /** The same as {@link #setTokens}. */
    void storeTokens(String accessToken, String refreshToken);

    /** Forgets both tokens; emits true once they are gone. */
    Observable<Boolean> clearTokens();
}
