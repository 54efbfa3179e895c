package com.fenlazo.locator.data.stores;

/**
 * The dashboard choices the user made that outlive a session, in the SharedPreferenceStore file.
 */
public interface SharedPreferenceStore {
    void setUpsellPremiumDismissed(boolean dismissed);

    void setUnprovisionedCardDismissed(String userId, boolean dismissed);
}
