package com.fenlazo.ring.common.locator.rx2

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.util.concurrent.Executors

/**
 * The schedulers of the Ring app. Work runs on io, results come back on the Android main thread.
 * Realm work keeps to one thread of its own, because a Realm instance is bound to its thread.
 */
object Rx2Schedulers {
    private val realmScheduler: Scheduler by lazy {
        Schedulers.from(Executors.newSingleThreadExecutor { r -> Thread(r, "ring-realm") })
    }

    @JvmStatic fun ui(): Scheduler = AndroidSchedulers.mainThread()
    @JvmStatic fun main(): Scheduler = ui()
    @JvmStatic fun mainThread(): Scheduler = ui()
    @JvmStatic fun resultScheduler(): Scheduler = ui()
    @JvmStatic fun schedulerForThread(): Scheduler = ui()
    @JvmStatic fun io(): Scheduler = Schedulers.io()
    @JvmStatic fun background(): Scheduler = io()
    @JvmStatic fun persistence(): Scheduler = io()
    @JvmStatic fun workerScheduler(): Scheduler = io()
    @JvmStatic fun defaultScheduler(): Scheduler = io()
    @JvmStatic fun pollingScheduler(): Scheduler = Schedulers.computation()
    @JvmStatic fun timerScheduler(): Scheduler = Schedulers.computation()
    @JvmStatic fun computation(): Scheduler = Schedulers.computation()
    @JvmStatic fun realm(): Scheduler = realmScheduler
    @JvmStatic fun realmScheduler(): Scheduler = realmScheduler

    /** True while the Rx plugins replace the schedulers (as tests do): then nothing waits on the main thread. */
    @JvmStatic fun getIsTesting(): Boolean = io.reactivex.plugins.RxJavaPlugins.getIoSchedulerHandler() != null

    /** Subscribes on io and observes on the main thread. */
    @JvmStatic fun <T> applySchedulers(): IoToUi<T> = IoToUi()
    @JvmStatic fun <T> defaultSchedulers(): IoToUi<T> = IoToUi()

    class IoToUi<T> : ObservableTransformer<T, T>, SingleTransformer<T, T>, MaybeTransformer<T, T>,
            FlowableTransformer<T, T>, CompletableTransformer {
        override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.subscribeOn(io()).observeOn(ui())
        override fun apply(upstream: Single<T>): SingleSource<T> = upstream.subscribeOn(io()).observeOn(ui())
        override fun apply(upstream: Maybe<T>): MaybeSource<T> = upstream.subscribeOn(io()).observeOn(ui())
        override fun apply(upstream: Flowable<T>): Publisher<T> = upstream.subscribeOn(io()).observeOn(ui())
        override fun apply(upstream: Completable): CompletableSource = upstream.subscribeOn(io()).observeOn(ui())
    }
}
