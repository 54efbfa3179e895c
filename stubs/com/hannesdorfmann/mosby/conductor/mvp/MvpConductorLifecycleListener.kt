// Stand-in for mosby-conductor's MvpConductorLifecycleListener (the library is not served): creates
// the presenter when the view is created and attaches it, detaches it when the view goes, and
// drops it when the controller is destroyed.
package com.hannesdorfmann.mosby.conductor.mvp

import android.view.View
import com.bluelinelabs.conductor.Controller
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView

open class MvpConductorLifecycleListener<V : MvpView, P : MvpPresenter<V>>(
        private val callback: MvpConductorDelegateCallback<V, P>) : Controller.LifecycleListener() {

    override fun postCreateView(controller: Controller, view: View) {
        val presenter = callback.getPresenter() ?: callback.createPresenter().also { callback.setPresenter(it) }
        presenter.attachView(callback.getMvpView())
    }

    override fun preDestroyView(controller: Controller, view: View) {
        callback.getPresenter()?.detachView(controller.isBeingDestroyed)
    }

    override fun preDestroy(controller: Controller) {
        callback.getPresenter()?.detachView(false)
    }
}
