package com.fenlazo.locator.data.store;

import com.fenlazo.ring.commons.entities.Entity;
import com.fenlazo.ring.commons.entities.query.Query;
import com.fenlazo.ring.commons.entities.query.QueryCondition;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The app's database of entities. Writes emit true on success and false when the database
 * refused them; reads emit what is stored.
 */
public interface IDataStore {
    <P extends Entity> Observable<Boolean> createOrUpdate(P... entities);

    <P extends Entity> Observable<List<P>> findAll(Class<P> cls, QueryCondition... conditions);

    <P extends Entity> Observable<Boolean> deleteAll(Class<P> cls);

    /** The first stored object matching the conditions; nothing when none matches. */
    <P extends Entity> Observable<P> findFirst(Class<P> cls, QueryCondition... conditions);

    /** Each stored object whose property propName has one of the values. */
    <P extends Entity> Observable<P> findIn(Class<P> cls, String propName, String... values);

    /** Clears the database and deletes its files. */
    Observable<Boolean> reset();

    /** Deletes the objects whose propName equals value; all objects of cls when propName is empty. */
    <P extends Entity> Observable<Boolean> delete(String propName, String value, Class<P> cls);

    /** Deletes what the queries match and adds the items, in one transaction. */
    <P extends Entity> Completable replace(List<Query> deleteQueries, List<P> addItems);

    <P extends Entity> Observable<P> getFirst(Class<P> cls);

    /** Stores the object as the only one of its class. */
    <P extends Entity> Observable<Boolean> saveSingleton(P singleton);
}
