package com.fenlazo.locator.data.stores;

/**
 * What the location history screens remember between starts.
 */
public interface LocationHistoryStore {
    boolean shouldShowBreadcrumbsTooltip();

    void markBreadcrumbsTooltipShown();
}
