package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.util.Sp;

/**
 * The signed-in SDK user: the app server's session id, kept in the SDK's preferences.
 */
public class UserManager {
    private static UserManager instance;

    private UserManager() {
    }

    public static synchronized UserManager get(Context context) {
        if (instance == null) {
            Sdk.throwIfNotInitialized();
            instance = new UserManager();
        }
        return instance;
    }

    public boolean isAuthenticated() {
        return getSecretsProvider().getSessionId() != null;
    }

    /** Drive detection runs unless the host app turned it off ("DRIVE_DETECTION_ACTIVE"). */
    public boolean isDriveDetectionActive() {
        return Sp.get().getBoolean("DRIVE_DETECTION_ACTIVE", true);
    }

    public SecretsProvider getSecretsProvider() {
        return () -> Sp.get().getString("SESSION_ID", null);
    }
}
