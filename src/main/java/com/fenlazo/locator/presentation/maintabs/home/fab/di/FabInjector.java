package com.fenlazo.locator.presentation.maintabs.home.fab.di;

import com.fenlazo.locator.presentation.maintabs.home.fab.FabPresenter;
import com.fenlazo.locator.presentation.maintabs.home.fab.FabView;

/**
 * Builds the map's floating action button presenter.
 */
public interface FabInjector {
    void injectView(FabView fabView);

    FabPresenter createPresenter();
}
