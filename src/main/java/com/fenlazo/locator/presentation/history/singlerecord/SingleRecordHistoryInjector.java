/*
 * Declares the activity-scoped entry point that hands out the single-record history screen's
 * presenter.
 */
package com.fenlazo.locator.presentation.history.singlerecord;

import com.fenlazo.ring.common.dagger.ActivityScope;

/**
 * Builds the single-record screen's presenter.
 */
@ActivityScope
public interface SingleRecordHistoryInjector {
    SingleRecordHistoryPresenter newPresenter();
}
