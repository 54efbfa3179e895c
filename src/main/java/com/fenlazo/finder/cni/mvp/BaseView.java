/*
 * View contract extending Mosby's MvpView, used as the view type for presenters here.
 */
package com.fenlazo.finder.cni.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BaseView extends MvpView{
}
