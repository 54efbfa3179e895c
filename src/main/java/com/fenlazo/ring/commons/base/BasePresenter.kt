package com.fenlazo.ring.commons.base

import com.fenlazo.ring.common.EventBus
import android.content.Context
import com.fenlazo.util.android.FenlaZoApplication
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import io.reactivex.CompletableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The presenter of most Ring screens: it holds the subscriptions it starts and drops them when
 * its view goes for good.
 */
abstract class BasePresenter<V : ConductorContract.View> : KotlinSuperPresenter<V>() {

    val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun clearDisposables() {
        disposables.clear()
    }

    /** Takes down the progress the attached view shows, if it shows any. */
    fun hideProgress() {
        (view as? BaseViewController<*, *>)?.restoreState()
    }

    /** Runs a Single on the io thread and hands its result on the main thread, the view showing its progress until it ends. */
    fun <T> applyIoAndUiWithProgressSingle(): SingleTransformer<T, T> = SingleTransformer { single ->
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showLoading(null, null) }
                .doFinally { view?.hideLoading(null) }
    }

    /** The activity of the attached view; the app's context while no view is attached (a presenter being built). */
    val context: Context
        get() = (view as? ActivityProvider)?.getActivity() ?: FenlaZoApplication.getAppContext()

    /** A string of the app's resources, through the attached view's activity; without arguments as written (unformatted). */
    fun getString(resId: Int, vararg formatArgs: Any): String =
            if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)

    /** A presenter that answers bus events (its @Subscribe methods) returns true; it is on the bus while its view is attached. */
    open fun isUsingEvents(): Boolean = false

    override fun onViewAttached() {
        if (isUsingEvents() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        onViewShowing()
        onBind()
        loadData()
        onAttach()
    }

    /** The view is attached; runs on every attach, after [loadData]. */
    open fun onAttach() {}

    /** The view is detached; runs on every detach. */
    open fun onDetach() {}

    /** Drops the subscriptions the presenter holds. */
    fun cleanUp() = clearDisposables()

    /** The view is bound (attached); runs on every attach, before [loadData]. */
    open fun onBind() {}

    /** Runs the work off the main thread. */
    fun bindToPresenter(): CompletableTransformer = CompletableTransformer { it.subscribeOn(Rx2Schedulers.io()) }

    /** Hands the result to the main thread. */
    fun <T> bindOnUiMain(): SingleTransformer<T, T> = SingleTransformer { it.observeOn(Rx2Schedulers.ui()) }

    /** The view went for good (detached without being retained). */
    open fun onDestroy() {}

    /** The user leaves the screen: the work it started stops. */
    open fun onLeaveScreen() = clearDisposables()

    /** Back was pressed on the screen; by default it is left. */
    open fun onBackPressed() = onLeaveScreen()

    /** Loads what the attached view shows; runs on every attach. */
    open fun loadData() {}

    override fun onViewShowing() {}

    /** The hosting activity or controller started. */
    open fun onStart() {}

    /** The hosting activity or controller stopped. */
    open fun onStop() {}

    /** The hosting activity resumed (BaseViewController.onActivityResumed). */
    open fun onResumed() {}

    override fun onViewDetached() {
        if (isUsingEvents()) {
            EventBus.getDefault().unregister(this)
        }
        onDetach()
    }

    override fun detachView(retainInstance: Boolean) {
        super.detachView(retainInstance)
        if (!retainInstance) {
            clearDisposables()
            onDestroy()
        }
    }
}
