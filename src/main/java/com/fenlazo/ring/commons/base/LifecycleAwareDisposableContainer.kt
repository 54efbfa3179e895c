package com.fenlazo.ring.commons.base

import android.view.View
import com.bluelinelabs.conductor.Controller
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds a controller's subscriptions and disposes of them when its view is destroyed.
 */
class LifecycleAwareDisposableContainer : Controller.LifecycleListener() {
    private val disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun preDestroyView(controller: Controller, view: View) {
        disposables.clear()
    }
}

/** Disposed of with the container's controller view. */
fun Disposable.autoClear(container: LifecycleAwareDisposableContainer) = container.add(this)
