/*
 * Reads sign-in credentials left in the private "cni_preferences_misc" preferences file so they
 * can be detected, fetched and wiped. The phone number is stored as plain text, while the password
 * is stored encrypted with Crypt.
 */
package com.fenlazo.signin.data.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.util.java.Crypt;

import javax.inject.Inject;

/**
 * <p>
 * Implementation of {@link SignInMigrationHelper}
 * </p>
 */
public class SignInMigrationHelperImpl implements SignInMigrationHelper {
    public SharedPreferences preferences;

    @Inject
    public SignInMigrationHelperImpl(Context context) {
        preferences = context.getSharedPreferences("cni_preferences_misc", Context.MODE_PRIVATE);
    }

    @Override
    public void clearLegacyData() {
        // Clears every key in this preferences file, not only the phone and password entries.
        preferences.edit().clear().apply();
    }

    @Override
    public boolean isLegacyDataPresent() {
        // Both values must resolve. A password that fails to decrypt counts as absent, and that
        // call also deletes the stored password.
        return getPhoneNumber() != null && getPassword() != null;
    }


    @Override
    public String getPassword() {
        try {
            final String unDecr = preferences.getString("_PASSWD_KEY", null);
            return (unDecr == null) ? null : (new Crypt("DataStore" + Settings.Secure.ANDROID_ID)).decrypt(unDecr);
        } catch (Crypt.CannotDecrypt e) {
            Log.e(e, "Exception occurred retrieving password");
            // Putting null removes the key, so later calls return null at once instead of failing
            // to decrypt again.
            preferences.edit().putString("_PASSWD_KEY", null).apply();
            return null;
        }
    }

    @Override
    public String getPhoneNumber() {
        return preferences.getString("_PHNUM_KEY", null);
    }
}
