/*
 * A base Mosby presenter for Conductor views that hands RxJava results to the UI scheduler while
 * reporting progress through the attached view. progressIndicator forwards messages to the view,
 * and each bindUiWithProgress transformer pairs observeOn(Rx2Schedulers.ui()) with the matching
 * Rx2Functions progress transformer fed by that indicator. Most other bind methods, and the
 * bindWithProgress extensions, are aliases over these five, so changing one of the five changes
 * all their callers. The lifecycle hooks are empty, except that attaching a view calls
 * onViewShowing.
 */
package com.fenlazo.ring.commons.base

import com.fenlazo.ring.common.locator.rx2.IProgressIndicator
import com.fenlazo.ring.common.locator.rx2.Rx2Functions
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter

import io.reactivex.Completable
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer

abstract class KotlinSuperPresenter<V : ConductorContract.View> : MvpBasePresenter<V>(), ConductorContract.Presenter<V> {

    /**
     * A subclass that overrides onViewShowing therefore also reacts to each attach.
     */
    override fun onViewAttached() = onViewShowing()

    override fun onViewShowing() {}

    /** Whether a view is attached to this presenter now. */
    open val isViewShowing: Boolean
        get() = isViewAttached

    override fun onViewDetached() {}

    override fun onProgressCancelled() {}

    override fun onViewStopped() {}

    /**
     * The safe calls drop a message when no view is set, instead of failing.
     */
    val progressIndicator = object : IProgressIndicator {
        override fun showTitledMessage(title: String?, message: String?) {
            view?.showTitledMessage(title, message)
        }

        override fun showMessage(message: String?) {
            view?.showMessage(message)
        }
    }

    /**
     * The progress transformer is composed after observeOn, so the items and terminal events it
     * sees arrive on the UI scheduler; message defaults to null.
     */
    fun <T> bindUiWithProgressFlowable(message: String? = null): FlowableTransformer<T, T> {
        return FlowableTransformer {
            it.observeOn(Rx2Schedulers.ui())
            .compose(Rx2Functions.flowableProgress(progressIndicator, message))
        }
    }

    fun <T> bindUiWithProgressMaybe(message: String? = null): MaybeTransformer<T, T> {
        return MaybeTransformer {
            it.observeOn(Rx2Schedulers.ui())
                    .compose(Rx2Functions.maybeProgress(progressIndicator, message))
        }
    }

    fun <T> bindUiWithProgressObservable(message: String? = null): ObservableTransformer<T, T> {
        return ObservableTransformer {
            it.observeOn(Rx2Schedulers.ui())
                    .compose(Rx2Functions.observableProgress(progressIndicator, message))
        }
    }

    fun <T> bindUiWithProgressSingle(message: String? = null): SingleTransformer<T, T> {
        return SingleTransformer {
            it.observeOn(Rx2Schedulers.ui())
                    .compose(Rx2Functions.singleProgress(progressIndicator, message))
        }
    }

    /**
     * Only the Completable variant passes a showTimeoutError flag, false by default, to its
     * progress transformer.
     */
    fun bindUiWithProgressCompletable(message: String? = null, showTimeoutError: Boolean = false): CompletableTransformer {
        return CompletableTransformer {
            it.observeOn(Rx2Schedulers.ui())
                    .compose(Rx2Functions.completableProgress(progressIndicator,
                                                               message,
                                                               showTimeoutError))
        }
    }

    /**
     * The default bindings pass no message.
     */
    protected fun bindCompletableDefault(): CompletableTransformer = bindUiWithProgressCompletable()

    protected fun <T> bindFlowableDefault(): FlowableTransformer<T, T> = bindUiWithProgressFlowable()

    protected fun <T> bindMaybeDefault(): MaybeTransformer<T, T> = bindUiWithProgressMaybe()

    protected fun <T> bindObservableDefault(): ObservableTransformer<T, T> = bindUiWithProgressObservable()

    protected fun <T> bindSingleDefault(): SingleTransformer<T, T> = bindUiWithProgressSingle()

    /** The progress transformers under the names the settings presenters call them by. */
    fun <T> bindSingleWithProgress(): SingleTransformer<T, T> = bindUiWithProgressSingle()

    fun bindCompletableWithProgress(): CompletableTransformer = bindUiWithProgressCompletable()

    /**
     * Applies the same transformer straight to a given Completable.
     */
    fun bindCompletableWithProgress(completable: io.reactivex.Completable): io.reactivex.Completable =
            completable.compose(bindUiWithProgressCompletable())

    /**
     * Returns the stream unchanged, for call sites that need a CompletableTransformer but want
     * neither the UI hand-off nor progress.
     */
    fun noopCompletable() = CompletableTransformer { it }

    /** Hands a Single's result to the main thread, where the view is used. */
    fun <T> bindToLifecycle(): SingleTransformer<T, T> = SingleTransformer { it.observeOn(Rx2Schedulers.ui()) }

    /** Hands a Completable's end to the main thread, where the view is used. */
    fun bindCompletableToLifecycle(): CompletableTransformer = CompletableTransformer { it.observeOn(Rx2Schedulers.ui()) }

    /** The progress transformers under the names the account, time zone and notification presenters call them by. */
    fun <T> bindWithProgress(): MaybeTransformer<T, T> = bindUiWithProgressMaybe()

    fun <T> transformer(): ObservableTransformer<T, T> = bindUiWithProgressObservable()

    fun bindCompletable(): CompletableTransformer = bindUiWithProgressCompletable()

    /** Hands a Completable's end to the main thread; [progressTransformer] shows the progress meanwhile. */
    fun completableTransformer(): CompletableTransformer = CompletableTransformer { it.observeOn(Rx2Schedulers.ui()) }

    /**
     * Adds no observeOn, so events keep the upstream's thread; progress shows with a null message
     * and no timeout error. Pair it with completableTransformer for both effects.
     */
    fun progressTransformer(): CompletableTransformer =
            CompletableTransformer { it.compose(Rx2Functions.completableProgress(progressIndicator, null, false)) }

    /**
     * Inside a subclass, single.bindWithProgress("x") equals
     * single.compose(bindUiWithProgressSingle("x")). The Maybe extension shares its name with the
     * bindWithProgress() transformer, and the receiver tells the two apart.
     */
    fun <T> Single<T>.bindWithProgress(message: String? = null): Single<T> {
        return this.compose(bindUiWithProgressSingle(message))
    }

    fun Completable.bindWithProgress(message: String? = null): Completable {
        return this.compose(bindUiWithProgressCompletable(message))
    }

    fun <T> Maybe<T>.bindWithProgress(message: String? = null): Maybe<T> {
        return this.compose(bindUiWithProgressMaybe(message))
    }

    fun <T> Flowable<T>.bindWithProgress(message: String? = null): Flowable<T> {
        return this.compose(bindUiWithProgressFlowable(message))
    }
}
