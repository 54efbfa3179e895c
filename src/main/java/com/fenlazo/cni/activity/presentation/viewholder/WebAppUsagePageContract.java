package com.fenlazo.cni.activity.presentation.viewholder;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.ui.epoxy.UsageActivityRow;

import java.util.List;

/**
 * One day page of the web activity screen: the visited domains it shows.
 */
public interface WebAppUsagePageContract {

    interface View extends ConductorContract.View {
        void showDomains(List<UsageActivityRow> rows);
    }
}
