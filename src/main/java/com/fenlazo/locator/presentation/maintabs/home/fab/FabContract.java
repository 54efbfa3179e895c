/*
 * Declares the view and presenter sides of the floating action button menu: the view exposes
 * tooltip, menu expansion and visibility controls and follows viewport changes, while the
 * presenter handles clicks and tooltip refresh.
 */
package com.fenlazo.locator.presentation.maintabs.home.fab;

import com.fenlazo.locator.events.OnFabClickEvent;
import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.ui.MovingViewPortBehavior;

public interface FabContract {

    interface View extends ConductorContract.View, MovingViewPortBehavior.ViewPortChangeListener {
        void setTooltipVisibility(boolean visible);

        void expandMenu();
        void collapseMenu();

        void setFabVisible(boolean visible);
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        void onFabClicked();

        void postFabClick(OnFabClickEvent.FabType type);
        void refreshTooltip(boolean firstDayLoad);
    }
}
