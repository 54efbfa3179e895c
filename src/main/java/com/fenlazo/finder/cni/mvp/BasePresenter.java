/*
 * Presenter contract that ties Mosby's MvpPresenter to this app's BaseView.
 */
package com.fenlazo.finder.cni.mvp;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface BasePresenter<V extends BaseView> extends MvpPresenter<V> {
}
