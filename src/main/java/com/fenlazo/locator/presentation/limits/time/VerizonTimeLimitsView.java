package com.fenlazo.locator.presentation.limits.time;

import android.os.Bundle;

/**
 * The flavour's time restrictions screen; it shows the list as TimeLimitsView does.
 */
public class VerizonTimeLimitsView extends TimeLimitsView {

    public VerizonTimeLimitsView(Bundle args) {
        super(args);
    }

    public VerizonTimeLimitsView(String groupId, String userId, String displayName, Boolean isKidsPlan, Boolean isTablet) {
        super(groupId, userId, displayName, isKidsPlan, isTablet);
    }
}
