package com.fenlazo.locator.data.stores

import com.fenlazo.ring.commons.entities.Entity
import com.fenlazo.ring.commons.entities.query.Query
import com.fenlazo.ring.commons.entities.query.QueryCondition
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * The app's database as streams: a query emits its result again after every change.
 */
interface ReactiveStore {
    fun <E : Entity> query(klass: Class<E>, vararg conditions: QueryCondition): Flowable<List<E>>

    fun <P : Entity> save(vararg entities: P): Completable

    /** Deletes the objects of klass whose fieldName equals value; all of them when fieldName is null. */
    fun <P : Entity> delete(klass: Class<P>, fieldName: String?, value: String?): Completable

    /** Deletes what the queries match and saves the entities, in one transaction. */
    fun <P : Entity> deleteAndSave(deleteQueries: List<Query>, entitiesToSave: List<P>): Completable

    fun resetDatabase(): Completable
}
