/*
 * Serves Realm-backed entity queries as shared Flowables cached by class and conditions, all fed
 * from one BehaviorProcessor that holds the current Realm wrapped in Optional. The constructor
 * fetches a Realm and publishes it, and every query builds its results from whichever Realm is
 * published at the time. Writes run inside transactions on that same published Realm. A reset
 * first clears the content, then unpublishes the Realm, waits for its reference counts to drop,
 * deletes the files and publishes a fresh instance.
 */
package com.fenlazo.locator.data.stores

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.data.realm.MainRealmUtil
import com.fenlazo.ring.common.locator.rx2.Optional
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers
import com.fenlazo.ring.common.logging.Log
import com.fenlazo.ring.commons.entities.Entity
import com.fenlazo.ring.commons.entities.query.Query
import com.fenlazo.ring.commons.entities.query.QueryCondition

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.functions.BooleanSupplier
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.rxkotlin.subscribeBy

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel

import j.d.x

import javax.inject.Inject

/**
 * Persistent Reactive Store using Realm DB
 */
class ReactiveRealmStore @Inject constructor(): ReactiveStore {

    /**
     * Query streams cached by their Query key. Entries are only added here, never removed, so
     * later calls with an equal key get the same shared Flowable.
     */
    private val queries: MutableMap<Query, Flowable<List<RealmModel>>> = mutableMapOf()

    /**
     * Starts out as Optional.empty so that subscribers get a value right away. Because it is a
     * BehaviorProcessor, each new subscriber also receives the latest published Realm.
     */
    private val realmSubject: BehaviorProcessor<Optional<Realm>> = BehaviorProcessor.createDefault(Optional.empty())

    /**
     * Publishes the first Realm once MainRealmUtil.getRealm succeeds; until then, readers of
     * observeRealm see only the empty Optional.
     */
    init {
        WhereUtil.keepSubscription(
                MainRealmUtil.getRealm()
                        .subscribeBy(onSuccess = { realmSubject.a(Optional.ofNullable(it)) }))
    }

    override fun <E : Entity> query(klass: Class<E>, vararg conditions: QueryCondition): Flowable<List<E>> {
        // The key combines the class with the conditions, so the same class queried with different
        // conditions gets its own cached stream.
        val key = Query(klass, *conditions)
        if (!queries.containsKey(key)) {
            Log.i("Creating new query for key=$key")
            @Suppress("UNCHECKED_CAST")
            queries[key] = observeRealm()
                    .i(Function { optionalRealm: Optional<Realm> ->
                        val realm = optionalRealm.orElse(null)
                        // A null realm here means the published Optional is empty, for example
                        // before the first fetch or after the error handler or deleteDatabase has
                        // cleared it.
                        if (realm != null) {
                            val realmQuery = realm.where(klass)
                            WhereUtil.applyConditions(realmQuery, *conditions)
                            // findAllAsync can first hand back results that are not loaded yet, so
                            // the isLoaded predicate is applied before the results are used.
                            realmQuery.findAllAsync()
                                    .asFlowable()
                                    .b(Predicate { it.isLoaded })
                                    .f(Function { realm.a(it) })
                                    .b(Rx2Schedulers.realm())
                        } else {
                            Flowable.g(emptyList<E>())
                        }
                    })
                    .a(Rx2Schedulers.background())
                    .a(Consumer<Throwable> { throwable ->
                        Log.e(throwable, "could not find items in ReactiveRealmStore")
                        // Clearing the Realm after an error makes every cached query fall back to
                        // empty lists until the fresh Realm fetched here is published.
                        realmSubject.a(Optional.empty())
                        // Fetches a replacement Realm after the error and publishes it, so the
                        // queries can work again.
                        WhereUtil.keepSubscription(MainRealmUtil.getRealm()
                                .subscribeBy(onSuccess = { realmSubject.a(Optional.ofNullable(it)) }))
                    })
                    .e()
                    .replay(1)
                    .refCount(QUERY_REFCOUNT_DURATION.value, QUERY_REFCOUNT_DURATION.unit) as Flowable<List<RealmModel>>
        }
        // The unchecked cast relies on the key containing klass, so any cached entry was built
        // from realm.where(klass) for this same class.
        @Suppress("UNCHECKED_CAST")
        return queries[key] as Flowable<List<E>>
    }

    /**
     * Queries, transactions and database deletion all read the current Realm through this method.
     */
    internal fun observeRealm(): Flowable<Optional<Realm>> =
            realmSubject.a(Rx2Schedulers.realm())

    /**
     * Every entity is handled inside a single transaction block.
     */
    override fun <P : Entity> save(vararg entities: P): Completable =
            executeInTransaction { entities.forEach { e -> it.d(e) } }

    /**
     * An empty or null fieldName skips the field filter, so every object of klass matches.
     */
    override fun <P : Entity> delete(klass: Class<P>, fieldName: String?, value: String?): Completable =
            executeInTransaction {
                val realmQuery = it.where(klass)
                // without a field name every object of the class is deleted
                if (!fieldName.isNullOrEmpty()) {
                    realmQuery.a(fieldName, value)
                }
                realmQuery
                        .a()
                        .a()
            }

    /**
     * All delete queries run before any entity is handled, and both steps share one transaction
     * block.
     */
    override fun <P : Entity> deleteAndSave(deleteQueries: List<Query>, entitiesToSave: List<P>): Completable =
            executeInTransaction { realm ->
                deleteQueries.forEach { WhereUtil.where(realm, it).a().a() }
                entitiesToSave.forEach { realm.d(it) }
            }

    /**
     * Success is contentDeleted || fileDeleted. For example, if the content was cleared but the
     * file delete failed, the reset still logs success=true.
     */
    override fun resetDatabase(): Completable {
        val reset = executeInTransaction { it.b() }
                .c { Log.d("Realm database content deleted") }
                .a(Consumer<Throwable> { e -> Log.e(e, "Realm database content delete failed") })
                .a(true)
                .a(false)
                .a(Function { contentDeleted: Boolean ->
                    deleteDatabase()
                            .h(Function { fileDeleted: Boolean -> contentDeleted || fileDeleted })
                })
                .d(Consumer { success: Boolean -> Log.d("Realm database reset (success=$success)") })

        return reset
                .f().a(Rx2Schedulers.persistence())
    }

    /**
     * Takes the current Realm only if one is published, unpublishes it, waits until it can be
     * deleted, then closes and deletes it. A delete failure or error turns into false, and
     * afterwards a new Realm is fetched and published while the delete result is kept.
     */
    private fun deleteDatabase(): Single<Boolean> =
            WhereUtil.filterPresent(
                    observeRealm()
                            .c(/* without an open realm the DB will not be deleted */))
                    .c(Consumer {
                        // Publishing empty first means queries and transactions stop using this
                        // instance while it is closed and deleted.
                        realmSubject.a(Optional.empty())
                    })
                    .delayUntilRealmDeletable()
                    .h(Function { realm: Realm ->
                        val configuration = realm.configuration

                        // realms can be deleted only when all current instances are closed so close it
                        if (!realm.isClosed) {
                            realm.close()
                        }

                        if (Realm.a(configuration)) {
                            Log.i("Realm database deleted")
                            true
                        } else {
                            Log.e("Realm database delete failed")
                            false
                        }
                    })
                    .j(Function { e: Throwable ->
                        Log.e(e, "Realm database delete failed")
                        // An error while waiting, closing or deleting is reported as false instead
                        // of failing the Single.
                        false
                    })
                    .f(Function { success: Boolean ->
                        MainRealmUtil.getRealm().d(Consumer { realm ->
                            Log.d("fetched new realm instance after delete attempt (success=$success)")
                            // The new Realm is published whether or not the delete succeeded, so
                            // the store stays usable either way.
                            realmSubject.a(Optional.ofNullable(realm))
                        }).h(Function { success })
                    })
                    .c(false)

    // polls until no other realm connections are open (or times out), then emits the realm
    private fun Maybe<Realm>.delayUntilRealmDeletable(): Maybe<Realm> =
            flatMap { realm ->
                val configuration = realm.configuration
                // REALM_REFCOUNT_CHECK_INTERVAL sets how often the counts are checked, and
                // REALM_DELETE_TIMEOUT limits the total wait.
                Flowable.timer(REALM_REFCOUNT_CHECK_INTERVAL.value, REALM_REFCOUNT_CHECK_INTERVAL.unit)
                        .a(Rx2Schedulers.realm())
                        .a(BooleanSupplier { shouldWaitForConnections(configuration, true).not() })
                        .ignoreElements()
                        .timeout(REALM_DELETE_TIMEOUT.value, REALM_DELETE_TIMEOUT.unit)
                        .a(Maybe.just(realm))
            }

    /**
     * When no Realm is published, the Completable completes without running block. Errors are
     * logged as warnings.
     */
    private fun executeInTransaction(block: (realm: Realm) -> Unit): Completable =
            WhereUtil.filterPresent(observeRealm().c(/* without an open realm this will be Optional.empty */))
                    .c(Consumer<Realm> {
                        it.a(block)
                    })
                    .a(Consumer<Throwable> { Log.w(it, "realm db error") })
                    .ignoreElement()

    /**
     * Returns true when either count is above 1; a count of 1 stands for the single instance this
     * store holds. For example, global=1 and local=2 gives true, so the caller keeps waiting.
     */
    private fun shouldWaitForConnections(configuration: RealmConfiguration, logResult: Boolean): Boolean {
        val globalRefCount = Realm.b(configuration)
        val localRefCount = x.c(configuration)

        val ret = (globalRefCount > 1) || (localRefCount > 1)

        // The logResult flag only controls logging and does not change the returned value.
        if (logResult) {
            if (ret) {
                Log.i("Realm db refcount too high, waiting for other connections to close! globalRefCount=$globalRefCount localRefCount=$localRefCount")
            } else {
                Log.v("Realm doesn't have any open connections. Can be closed/deleted now.")
            }
        }

        return ret
    }
}
