/*
 * Dashboard card for usage limits: it supplies a fixed title, icon and default description, and
 * gets a UsageLimitsPresenter through its Injector, which then sets the subtitle and status.
 */
package com.fenlazo.locator.presentation.dashboard.controls.limits;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.dashboard.controls.BaseControlsContract;
import com.fenlazo.locator.presentation.dashboard.controls.BaseControlsView;
import com.fenlazo.ring.common.dagger.ActivityScope;

/**
 * Card view for the UsageLimits control on the Dash screen.
 *
 */
public class UsageLimitsView extends BaseControlsView {

    @ActivityScope
    public interface Injector {
        UsageLimitsPresenter createPresenter();
    }

    @Override
    public String getCardDescription() {
        // The same default string the presenter shows when zero limits are counted or no user id
        // is set.
        return getString(R.string.dashboard_usage_limits_default);
    }

    @Override
    public String getCardTitle() {
        return getString(R.string.controls_usage_limits);
    }

    @Override
    public int getIconResource() {
        return R.drawable.controls_usage_limits_image;
    }

    @Override
    public BaseControlsContract.Presenter createPresenterInstance() {
        // Each call builds a new injector from the shared SdkProvisions and so returns a new
        // presenter.
        return new DaggerUsageLimitsView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build()
                .createPresenter();
    }
}
