package com.fenlazo.locator.presentation.history.singlerecord;

import android.os.Bundle;
import android.view.View;

import com.fenlazo.ring.commons.base.BaseViewController;

/**
 * The controller part of the single-record screen: it hands the view's teardown to
 * {@link #destroyView(View)}, where the view drops what it bound.
 */
public abstract class SingleRecordHistoryController
        extends BaseViewController<SingleRecordHistoryContract.View, SingleRecordHistoryContract.Presenter> {

    public SingleRecordHistoryController(Bundle bundle) {
        super(bundle);
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        destroyView(view);
    }

    /** The view is going; whatever it bound is released here. */
    public void destroyView(View view) {
    }
}
