package com.fenlazo.cni.mvp;

import android.app.Activity;

import com.fenlazo.ring.commons.base.ConductorContract;

import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.ActivityMvpDelegateImpl;

/**
 * Delegate that adds a presenter notification on stop to the base activity delegate.
 */
public class BaseActivityDelegateImpl<V extends ConductorContract.View, T extends ConductorContract.Presenter<V>> extends ActivityMvpDelegateImpl<V, T> {

    /**
     * Kept here as well as in the base class so onStop can reach the presenter.
     */
    public final ActivityMvpDelegateCallback<V, T> view;

    public BaseActivityDelegateImpl(Activity activity, ActivityMvpDelegateCallback<V, T> view, boolean keepPresenterInstance) {
        super(view);
        this.view = view;
        // The served delegate asks its callback whether the presenter is kept.
        view.setRetainInstance(keepPresenterInstance);
    }

    @Override
    public void onStop() {
        // The base delegate handles the stop first, and only then is the presenter notified.
        super.onStop();
        // Lets the presenter react to the view being stopped.
        view.getPresenter().onViewStopped();
    }
}
