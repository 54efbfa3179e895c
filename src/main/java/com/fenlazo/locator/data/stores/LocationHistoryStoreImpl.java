/*
 * Keeps one boolean under the key BREADCRUMBS_TOOLTIP_SHOWN in the LocationHistoryStore preference
 * file.
 */
package com.fenlazo.locator.data.stores;

import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Keeps in its preference file whether the breadcrumbs tooltip was shown; it shows once.
 */
public class LocationHistoryStoreImpl implements LocationHistoryStore {
    private static final String BREADCRUMBS_TOOLTIP_SHOWN = "BREADCRUMBS_TOOLTIP_SHOWN";

    public final SharedPreferences sharedPreferences;

    @Inject
    public LocationHistoryStoreImpl(@Named("LocationHistoryStore") SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public boolean shouldShowBreadcrumbsTooltip() {
        // The key is absent at first, so the default of false makes this return true until
        // markBreadcrumbsTooltipShown has written true.
        return !sharedPreferences.getBoolean(BREADCRUMBS_TOOLTIP_SHOWN, false);
    }

    @Override
    public void markBreadcrumbsTooltipShown() {
        // apply() writes to disk in the background, but the in-memory value changes at once, so an
        // immediate read already sees true.
        sharedPreferences.edit().putBoolean(BREADCRUMBS_TOOLTIP_SHOWN, true).apply();
    }
}
