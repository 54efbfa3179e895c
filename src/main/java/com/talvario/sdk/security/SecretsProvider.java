package com.talvario.sdk.security;

import androidx.annotation.Nullable;

/**
 * Gives the session id that authorizes app-server requests; null when signed out.
 */
public interface SecretsProvider {
    @Nullable
    String getSessionId();
}
