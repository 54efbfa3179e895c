/*
 * Keeps the entities only in this process's memory, so nothing is left once the process ends,
 * whereas Realm's default configuration keeps them in a file on disk.
 */
package com.fenlazo.locator.data.store

import com.fenlazo.locator.data.stores.ReactiveStore
import com.fenlazo.ring.commons.entities.Entity
import com.fenlazo.ring.commons.entities.query.Query
import com.fenlazo.ring.commons.entities.query.QueryCondition
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Stand-in for the Realm database of the Ring app (Realm's native code can't run on a JVM): the
 * entities kept in memory by class and id, with the same reads, writes and change streams as
 * RealmDataStore and ReactiveRealmStore. A field condition compares the entity's field (or getter)
 * of that name as a string.
 */
class InMemoryDataStore : IDataStore, ReactiveStore {
    private val entities = LinkedHashMap<Class<*>, LinkedHashMap<String, Entity>>()
    private val changes = BehaviorSubject.createDefault(0L)

    @Synchronized
    private fun <P : Entity> all(cls: Class<P>): List<P> = entities[cls]?.values?.map { cls.cast(it) }.orEmpty()

    private fun <P : Entity> matching(cls: Class<P>, conditions: List<QueryCondition>): List<P> =
            all(cls).filter { entity -> conditions.all { matches(entity, it) } }

    private fun matches(entity: Entity, condition: QueryCondition): Boolean = when (condition) {
        is QueryCondition.InEqualsString -> fieldValue(entity, condition.fieldName)?.toString() in condition.values
    }

    private fun fieldValue(entity: Entity, name: String): Any? {
        var cls: Class<*>? = entity.javaClass
        while (cls != null) {
            cls.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(entity) }
            cls = cls.superclass
        }
        val getter = entity.javaClass.methods.firstOrNull { it.parameterCount == 0 && it.name == "get" + name.replaceFirstChar { c -> c.uppercase() } }
        return getter?.invoke(entity)
    }

    @Synchronized
    private fun put(items: Collection<Entity>) {
        items.forEach { entities.getOrPut(it.javaClass) { LinkedHashMap() }[it.id ?: System.identityHashCode(it).toString()] = it }
    }

    @Synchronized
    private fun <P : Entity> remove(cls: Class<P>, conditions: List<QueryCondition>) {
        val ids = matching(cls, conditions).map { it.id }
        entities[cls]?.keys?.removeAll(ids.toSet())
    }

    private fun changed() = changes.onNext(changes.value!! + 1)

    override fun <P : Entity> createOrUpdate(vararg entities: P): Observable<Boolean> = Observable.fromCallable {
        put(entities.toList()); changed(); true
    }

    override fun <P : Entity> findAll(cls: Class<P>, vararg conditions: QueryCondition): Observable<List<P>> =
            Observable.fromCallable { matching(cls, conditions.toList()) }

    override fun <P : Entity> deleteAll(cls: Class<P>): Observable<Boolean> = Observable.fromCallable {
        synchronized(this) { entities.remove(cls) }; changed(); true
    }

    override fun <P : Entity> findFirst(cls: Class<P>, vararg conditions: QueryCondition): Observable<P> =
            Observable.defer { matching(cls, conditions.toList()).firstOrNull()?.let { Observable.just(it) } ?: Observable.empty() }

    override fun <P : Entity> findIn(cls: Class<P>, propName: String, vararg values: String): Observable<P> =
            Observable.defer { Observable.fromIterable(matching(cls, listOf(QueryCondition.InEqualsString(propName, values.toList())))) }

    override fun reset(): Observable<Boolean> = Observable.fromCallable {
        synchronized(this) { entities.clear() }; changed(); true
    }

    override fun <P : Entity> delete(propName: String?, value: String?, cls: Class<P>): Observable<Boolean> = Observable.fromCallable {
        remove(cls, if (propName.isNullOrEmpty()) emptyList() else listOf(QueryCondition.InEqualsString(propName, listOf(value.orEmpty()))))
        changed(); true
    }

    override fun <P : Entity> replace(deleteQueries: List<Query>, addItems: List<P>): Completable = Completable.fromAction {
        synchronized(this) {
            deleteQueries.forEach { remove(it.entityClass, it.conditions) }
            put(addItems)
        }
        changed()
    }

    override fun <P : Entity> getFirst(cls: Class<P>): Observable<P> =
            Observable.defer { all(cls).firstOrNull()?.let { Observable.just(it) } ?: Observable.empty() }

    override fun <P : Entity> saveSingleton(singleton: P): Observable<Boolean> = Observable.fromCallable {
        synchronized(this) { entities[singleton.javaClass] = LinkedHashMap() }
        put(listOf(singleton)); changed(); true
    }

    override fun <E : Entity> query(klass: Class<E>, vararg conditions: QueryCondition): Flowable<List<E>> =
            changes.toFlowable(io.reactivex.BackpressureStrategy.LATEST).map { matching(klass, conditions.toList()) }

    override fun <P : Entity> save(vararg entities: P): Completable = createOrUpdate(*entities).ignoreElements()

    override fun <P : Entity> delete(klass: Class<P>, fieldName: String?, value: String?): Completable =
            delete(fieldName, value, klass).ignoreElements()

    override fun <P : Entity> deleteAndSave(deleteQueries: List<Query>, entitiesToSave: List<P>): Completable =
            replace(deleteQueries, entitiesToSave)

    override fun resetDatabase(): Completable = reset().ignoreElements()

    companion object {
        /** The app's one database, which both Realm stores opened (one default file per process). */
        @JvmField
        val DEFAULT = InMemoryDataStore()
    }
}
