/*
 * Presenter for the floating action button menu that turns view clicks into bus events and decides
 * when the breadcrumbs tooltip shows. A plain main-button click goes to the injected click handler
 * along with the current view, while menu item clicks post an OnFabClickEvent. Bus events for
 * visibility requests and outside clicks are applied to the view on the main thread.
 */
package com.fenlazo.locator.presentation.maintabs.home.fab;

import com.fenlazo.locator.data.stores.LocationHistoryStore;
import com.fenlazo.locator.events.OnFabClickEvent;
import com.fenlazo.locator.events.RequestFabVisibilityEvent;
import com.fenlazo.ring.common.EventBus;
import com.fenlazo.ring.common.events.ClickedOutOfFabEvent;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FabPresenter extends BasePresenter<FabContract.View> implements FabContract.Presenter {
    public FabClickHandler fabClickHandler;
    public LocationHistoryStore locationHistoryStore;

    @Inject
    public FabPresenter(FabClickHandler fabClickHandler, LocationHistoryStore locationHistoryStore) {
        Log.d("creating new FabPresenter");

        this.fabClickHandler = fabClickHandler;
        this.locationHistoryStore = locationHistoryStore;
    }

    @Override
    public boolean isUsingEvents() {
        return true;
    }

    @Override
    public void onFabClicked() {
        fabClickHandler.handleFabClick(getView());
    }

    @Override
    public void postFabClick(OnFabClickEvent.FabType type) {
        // Tapping breadcrumbs records the tooltip as shown in the store and hides it at once,
        // before the click event is posted.
        if (type == OnFabClickEvent.FabType.BREADCRUMBS) {
            locationHistoryStore.markBreadcrumbsTooltipShown();
            getView().setTooltipVisibility(false);
        }

        EventBus.getDefault().post(new OnFabClickEvent(type));
    }

    @Override
    public void refreshTooltip(boolean hasRefreshed) {
        // Shows the tooltip only if the flag is true and the store still wants it shown; false for
        // either hides it.
        getView().setTooltipVisibility(hasRefreshed && locationHistoryStore.shouldShowBreadcrumbsTooltip());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestFabVisibilityEvent event) {
        getView().setFabVisible(event.fabVisible);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickedOutOfFabEvent event) {
        getView().collapseMenu();
    }


}
