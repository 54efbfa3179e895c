package com.fenlazo.finder.cni.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.fenlazo.finder.cni.util.analytics.Analytics;
import com.fenlazo.sidenav.MenuItemType;

import java.util.List;

/**
 * Deep Link configuration helpers
 */
public class DeepLinkUtil {

    private DeepLinkUtil() {
        // Prevent instantiation
    }

    /**
     * Create Intent corresponding to a deep link from a {@link Context}
     * 
     * @param context
     *            The {@link Context} where to deep link originates
     * @param deepLinkUri
     *            The {@link Uri} to deep link to
     * @return The proper {@link Intent} if a valid Uri is specified; otherwise, null
     */
    public static Intent createIntentForLink(@NonNull final Context context, @NonNull final Uri deepLinkUri) {
        Intent intent = null;
        // The "to" query parameter wins. Otherwise one path segment is the target, and two or more
        // are id then target, ignoring the rest. With no "to" and no segments the result is null.
        String to = deepLinkUri.getQueryParameter("to");
        String idStr = deepLinkUri.getQueryParameter("id");
        if (to == null) {
            List<String> segments = deepLinkUri.getPathSegments();
            if (segments.size() == 1) {
                to = segments.get(0);
            } else if (segments.size() > 1) {
                idStr = segments.get(0);
                to = segments.get(1);
            } else {
                return intent;
            }
        } else {
            if (to.contains("/")) {
                // Only the text before the first slash is kept, with spaces around slashes
                // trimmed, so "apps / 12" becomes "apps". The id is not taken from it.
                String[] segments = to.split("\\s*/\\s*");
                if (segments.length == 0) {
                    return intent;
                }
                to = segments[0];
            }
        }
        // -1 marks no usable id, which includes a non-numeric id.
        long assetId = -1;
        try {
            if (idStr != null) {
                assetId = Long.parseLong(idStr);
            }
        } catch (NumberFormatException e) {
            // Invalid id; keep -1
        }
        Analytics analytics = null;
        // Analytics is used only when the context is a Dialogs instance.
        if (context instanceof Dialogs) {
            analytics = (((Dialogs)context).analytics);
        }
        // "signin" is tracked but never yields an intent.
        MenuItemType.ITEM_TYPE menuItem = "signin".equals(to) ? null : IntentFactory.parseMenuItemType(to);
        if (analytics != null) {
            if ("signin".equals(to)) {
                analytics.trackDeepLink("Sign In");
            } else {
                String label = "Invalid";
                if (menuItem != null) {
                    switch (menuItem) {
                    case CONTROLS:
                        label = "Controls";
                        break;
                    case APPS:
                        label = "Apps";
                        break;
                    case ACTIVITY:
                        label = "Activity";
                        break;
                    case SETTINGS:
                        label = "Settings";
                        break;
                    case ACTIVATE:
                        label = "Sparkle (Activate)";
                        break;
                    case REINSTALL:
                        label = "Sparkle (Reinstall)";
                        break;
                    case CONTACTS:
                        label = "Contacts";
                        break;
                    case PHONE_LOCK:
                        label = "Locks";
                        break;
                    default:
                        label = "Invalid";
                        break;
                    }
                }
                analytics.trackDeepLink(label);
            }

        }

        // Settings needs no asset id; every other item does
        if (menuItem != null && (assetId > -1 || menuItem.ordinal() == MenuItemType.ITEM_TYPE.SETTINGS.ordinal())) { // verify that an asset is provided for valid given items
            intent = IntentFactory.putMenuItemType(IntentFactory.newIntentWithAssetId(assetId), menuItem);
        }
        return intent;
    }
}
