/*
 * Abstract and empty, so concrete subclasses must implement Mosby's MvpPresenter methods.
 */
package com.fenlazo.finder.cni.mvp;

public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
}
