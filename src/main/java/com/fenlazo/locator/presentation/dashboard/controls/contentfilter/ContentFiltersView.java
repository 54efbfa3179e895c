/*
 * Dashboard card for content filters: it supplies a fixed title and icon, returns no description,
 * and builds its ContentFiltersPresenter through the Injector, which then sets the subtitle and
 * status.
 */
package com.fenlazo.locator.presentation.dashboard.controls.contentfilter;

import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.dashboard.controls.BaseControlsContract;
import com.fenlazo.locator.presentation.dashboard.controls.BaseControlsView;
import com.fenlazo.ring.common.dagger.ActivityScope;

/**
 * View for ContentFilters control button on Dashboard.
 *
 */
public class ContentFiltersView extends BaseControlsView {

    /**
     * Component contract whose only job is to hand out a presenter.
     */
    @ActivityScope
    public interface Injector {
        ContentFiltersPresenter createPresenter();
    }

    @Override
    public BaseControlsContract.Presenter createPresenterInstance() {
        // Each call builds a new injector from the shared SdkProvisions, so each call yields a
        // separate presenter.
        return new DaggerContentFiltersView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build()
                .createPresenter();
    }

    @Override
    public String getCardTitle() {
        return getString(R.string.controls_content_filters);
    }

    @Override
    public int getIconResource() {
        return R.drawable.controls_content_filters_image;
    }

    @Override
    public String getCardDescription() {
        // Returns null; the presenter supplies the subtitle text through setSubtitleAndStatus.
        return null;
    }
}
