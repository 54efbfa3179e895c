/*
 * Wraps ReactiveStore as a one-shot IDataStore in which each read takes only the first emission of
 * the observed query, not later changes. Writes that return Completable become an
 * Observable<Boolean> that emits true on completion and false on error. As a result, callers get a
 * single answer per call.
 */
package com.fenlazo.locator.data.stores

import com.fenlazo.android_location.listFrom
import com.fenlazo.android_location.listOfNonNull
import com.fenlazo.android_location.listOfSingle
import com.fenlazo.android_location.mapNotNull
import com.fenlazo.locator.data.store.IDataStore
import com.fenlazo.ring.commons.entities.Entity
import com.fenlazo.ring.commons.entities.query.Query
import com.fenlazo.ring.commons.entities.query.QueryCondition
import io.reactivex.Completable
import io.reactivex.Observable
import javax.inject.Inject

class NonReactiveStore  @Inject constructor(val reactiveStore: ReactiveStore): IDataStore {
    override fun <P : Entity> find2(klass: Class<P>, vararg queryConditions: QueryCondition): Observable<P> {
        // Takes the first entity of the first emitted list, and firstOrNull gives null when that
        // list is empty.
        return reactiveStore.observe(klass, *queryConditions).firstElement().mapNotNull { it.firstOrNull() }.toObservable()
    }

    override fun <P : Entity> saveSingleton(entity: P): Observable<Boolean> {
        // Runs the delete and the save in one deleteAndSave call, using a Query built only from
        // the entity's runtime class.
        return toBooleanObservable(reactiveStore.deleteAndSave(listOfSingle(Query(entity.javaClass)), listOfSingle(entity)))
    }

    override fun <P : Entity> deleteAll(klass: Class<P>): Observable<Boolean> {
        // Null field and value are passed through to delete, the same call that deleteBy makes.
        return  toBooleanObservable(reactiveStore.delete(klass, null, null))
    }

    override fun resetDatabase(): Observable<Boolean> {
        return toBooleanObservable(reactiveStore.resetDatabase())
    }
    override fun <P : Entity> findFirst(klass: Class<P>): Observable<P> {
        return find2(klass).take(1L)
    }


    override fun <P : Entity> findAll2(klass: Class<P>, vararg conditions: QueryCondition): Observable<List<P>> {
        return reactiveStore.observe(klass, *conditions).firstElement().toObservable()
    }
    override fun <P : Entity> deleteAndSave(toDelete: List<Query>, toSave: List<P>): Completable {
        return reactiveStore.deleteAndSave(toDelete, toSave)
    }
    override fun <P : Entity> save(vararg entitys: P): Observable<Boolean> {
        return toBooleanObservable(reactiveStore.save(*entitys))
    }
    fun toBooleanObservable(b: Completable): Observable<Boolean> {
        // Errors never reach the caller; a failing save, for example, emits a single false
        // instead.
        return b.andThen(Observable.just(true)).onErrorReturnItem(false)
    }
    override fun <P : Entity> findIn(klass: Class<P>, paramName: String?, vararg paramValues: String): Observable<P> {
        // A null paramName builds no condition, and flatMapIterable then emits each entity of the
        // list one at a time.
        return findAll2(klass, *listOfNonNull(paramName?.let { QueryCondition.InEqualsString(it, listFrom(paramValues)) }).toTypedArray()).flatMapIterable { it }
    }
    override fun <P : Entity> deleteBy(field: String?, value: String?, klass: Class<P>): Observable<Boolean> {
        return toBooleanObservable(reactiveStore.delete(klass, field, value))
    }

}
