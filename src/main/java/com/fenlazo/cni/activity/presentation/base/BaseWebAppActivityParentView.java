package com.fenlazo.cni.activity.presentation.base;

import android.os.Bundle;

import com.fenlazo.cni.verizon.activity.presentation.base.BaseActivityParentContract;
import com.fenlazo.cni.verizon.activity.presentation.base.BaseActivityParentView;

/**
 * The web activity screen's pager of seven days, on the activity screens' base container: the
 * inheritor gives the pager adapter and the presenter.
 */
public abstract class BaseWebAppActivityParentView<V extends BaseActivityParentContract.View,
                                                   P extends BaseActivityParentContract.Presenter<V>>
        extends BaseActivityParentView<V, P> {

    public BaseWebAppActivityParentView(Bundle args) {
        super(args);
    }

    public abstract P createPresenter();

    @Override
    public P createPresenterInstance() {
        return createPresenter();
    }
}
