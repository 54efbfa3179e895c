/*
 * Returns the client identifier from configuration, chosen by how the app was installed.
 */
package com.fenlazo.finder.android.common;

import android.content.Context;

import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.android.MiscUtil;
import com.fenlazo.util.java.Conf;

public class ClientIdentifer {

    public static String getId() {
        Context context = FenlaZoApplication.getAppContext();
        // Checks run in order: an updated system app gets the updated-preinstall key first;
        // otherwise a system app or PACKAGE_PRELOADED (false when unset) gets the preinstall key;
        // otherwise the plain key.
        return MiscUtil.isUpdatedSystemApp(context) ? Conf.getString("CLIENT_IDENTIFIER_UPDATED_PREINSTALL") :
                (MiscUtil.isSystemApp(context) || Conf.getBoolean("PACKAGE_PRELOADED", false)) ? Conf.getString("CLIENT_IDENTIFIER_PREINSTALL")
                        : Conf.getString("CLIENT_IDENTIFIER");
    }

}
