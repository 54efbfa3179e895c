/*
 * Supplies the location alerts card's title and icon, gives it no description, and creates its
 * presenter through the injector below.
 */
package com.fenlazo.locator.presentation.dashboard.controls.locationalerts;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.dashboard.controls.BaseControlsContract;
import com.fenlazo.locator.presentation.dashboard.controls.BaseControlsView;
import com.fenlazo.ring.common.dagger.ActivityScope;

/**
 * Presentation View for the Location Alerts control.
 */
public class LocationAlertsView extends BaseControlsView {

    @ActivityScope
    public interface Injector {

        LocationAlertsPresenter createPresenter();
    }

    @Override
    public String getCardTitle() {
        return getString(R.string.controls_location_alerts);
    }

    @Override
    public String getCardDescription() {
        return null;
    }

    @Override
    public int getIconResource() {
        return R.drawable.controls_location_alert_image;
    }

    @Override
    public BaseControlsContract.Presenter createPresenterInstance() {
        // Builds a fresh injector from the global provisions on each call, so every call returns a
        // new presenter instance.
        return new DaggerLocationAlertsView_Injector.Builder().setSdkProvisions(SdkProvisions.Companion.get()).build().createPresenter();
    }

}
