package com.fenlazo.locator.bizlogic.sharedpreference;

import io.reactivex.Completable;

/**
 * Remembers the dashboard cards the user dismissed.
 */
public interface UserInteractionPersistenceService {

    Completable markUpsellPremiumDismissed();

    Completable dismissUnprovisionedCard(String userId);
}
