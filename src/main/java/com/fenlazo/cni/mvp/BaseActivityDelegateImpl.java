package com.fenlazo.cni.mvp;

import android.app.Activity;

import com.fenlazo.ring.commons.base.ConductorContract;

import h.p.a.c.g.b;
import h.p.a.c.g.c;

/**
 * Delegate that adds a presenter notification on stop to the base activity delegate.
 */
public class BaseActivityDelegateImpl<V extends ConductorContract.View, T extends ConductorContract.Presenter<V>> extends b<V, T> {

    /**
     * Kept here as well as in the base class so onStop can reach the presenter.
     */
    public final c<V, T> view;

    public BaseActivityDelegateImpl(Activity activity, c<V, T> view, boolean keepPresenterInstance) {
        super(activity, view, keepPresenterInstance);
        this.view = view;
    }

    @Override
    public void onStop() {
        // The base delegate handles the stop first, and only then is the presenter notified.
        super.onStop();
        // Lets the presenter react to the view being stopped.
        view.getPresenter().onViewStopped();
    }
}
