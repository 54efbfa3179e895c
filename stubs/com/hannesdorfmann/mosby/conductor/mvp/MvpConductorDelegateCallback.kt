// Stand-in for mosby-conductor's MvpConductorDelegateCallback (the library is not served): what the
// lifecycle listener needs from a controller to create and hold its presenter.
package com.hannesdorfmann.mosby.conductor.mvp

import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView

interface MvpConductorDelegateCallback<V : MvpView, P : MvpPresenter<V>> {
    fun createPresenter(): P
    fun getPresenter(): P?
    fun setPresenter(presenter: P)
    fun getMvpView(): V
}
