/*
 * Stores, finds and deletes Entity objects in a Realm database and hands results back through
 * reactive types, with storeRef holding the realm in use. Every operation starts from getStore,
 * which reuses that realm while it is open and otherwise gets one from MainRealmUtil.getRealm and
 * records it. Write operations log any error and map it to false. closeRealm clears storeRef only
 * once the realm reports closed, so the next getStore opens a new realm; reset relies on this to
 * close, reopen and then delete through the realm's configuration.
 */
package com.fenlazo.locator.data.stores;

import android.text.TextUtils;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.data.realm.MainRealmUtil;
import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.entities.Entity;
import com.fenlazo.ring.commons.entities.query.Query;
import com.fenlazo.ring.commons.entities.query.QueryCondition;

import io.reactivex.t;
import io.realm.DynamicRealmObject;
import io.realm.RealmQuery;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.UncheckedRow;
import io.realm.internal.core.DescriptorOrdering;

import j.d.a;
import j.d.b0;
import j.d.g0;
import j.d.v;
import j.d.y6.f_2;
import j.d.y6.n_2;
import j.d.z;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

/**
 * Realm data store wrapper
 */
public class RealmDataStore implements IDataStore {

    // only one realm is kept open at a time; it is opened lazily on first request
    public AtomicReference<v> storeRef = new AtomicReference<v>();


    @Inject
    public RealmDataStore() {}


    /**
     * Both branches, and the whole result, are given Rx2Schedulers.realmScheduler(), the same
     * scheduler closeRealm is given.
     */
    private t<v> getStore() {
        return t.b(() -> {
            v store = storeRef.get();
            // Null and isClosed are both checked because reset closes the realm it reopens without
            // clearing storeRef; such a closed realm has to be replaced, not reused.
            if (store != null && !store.isClosed()) {
                // return the already opened realm
                return t.h(store).a(Rx2Schedulers.realmScheduler());
            }
            else {
                // get a fresh one and save off in atomic ref
                return MainRealmUtil.getRealm().d(realm -> storeRef.set(realm)).j();
            }
        }).b(Rx2Schedulers.realmScheduler());
    }


    /**
     * With no entities nothing is written and true is still emitted; an error from opening the
     * realm or from the write lambda is logged and becomes false.
     */
    @Override
    public <P extends Entity> t<Boolean> createOrUpdate(P... entitys) {
        return getStore()
                .j(realm -> {
                    realm.a(transaction -> {
                        for (P e : entitys) {
                            transaction.d(e);
                        }
                    });
                    return true;
                })
                .k(throwable -> {
                    Log.w(throwable, "realm db error");
                    return false;
                })
                .a(Rx2Schedulers.resultScheduler());
    }

    /**
     * Closing is attempted when the object is collected, and the finally block makes
     * super.finalize run even if closeRealm throws.
     */
    @Override
    public void finalize() throws Throwable {
        try {
            // close the realm if it is still open
            closeRealm().e().d();
        }
        finally {
            super.finalize();
        }
    }

    /**
     * Conditions are applied to the query by WhereUtil.applyConditions, and each match is passed
     * through realm.c and added in result order, so no match gives an empty list; unlike the write
     * methods, no error handler maps failures to a value here.
     */
    @Override
    public <P extends Entity> t<List<P>> findAll(Class<P> cls, QueryCondition... conditions) {
        return getStore()
                .j(realm -> {
                    realm.a();
                    RealmQuery<P> query = new RealmQuery<>(realm, cls);
                    WhereUtil.applyConditions(query, conditions);
                    j.d.t<P> items = query.a();
                    List<P> found = new ArrayList<>();
                    for (P priv : items) {
                        found.add(realm.c(priv));
                    }
                    return found;
                })
                .a(Rx2Schedulers.resultScheduler());
    }

    @Override
    public <P extends Entity> t<Boolean> deleteAll(Class<P> cls) {
        // A null propName makes delete skip its filter, since TextUtils.isEmpty(null) is true, so
        // the query covers every object of cls.
        return delete(null, null, cls);
    }

    /**
     * Emits the first stored object matching the conditions, if there is one.
     */
    @Override
    public <P extends Entity> t<P> findFirst(Class<P> cls, QueryCondition... conditions) {
        // The isEmpty predicate comes before list.get(0), so an empty result from findAll is never
        // indexed.
        return findAll(cls, conditions)
                .c(list -> !list.isEmpty())
                .j(list -> list.get(0));
    }

    /**
     * Emits every stored object whose property matches one of the given values.
     *
     * @param cls
     * @param propName
     * @param values
     * @param <P>
     */
    @Override
    public <P extends Entity> t<P> findIn(Class<P> cls, String propName, String... values) {
        // The values array goes to the query in one call, so an empty array reaches it unchanged,
        // and the results go to realm.a whole instead of being collected into a list as in
        // findAll.
        return getStore()
                .f(realm -> {
                    realm.a();
                    RealmQuery<P> query = new RealmQuery<>(realm, cls);
                    query.a(propName, values);
                    return realm.a(query.a());
                })
                .a(Rx2Schedulers.resultScheduler());
    }

    /**
     * Works in two stages: a lambda on the realm, whose error is logged and turned into false, and
     * then the delete stage. The combiner (reset, deleted) -> deleted makes the emitted Boolean
     * the delete outcome alone, so a failed first stage followed by a successful delete still
     * gives true.
     */
    @Override
    public t<Boolean> reset() {
        return getStore()
            .c(disposable -> Log.d("Resetting realm db"))
            .j(realm -> {
                realm.a(transaction -> {
                    transaction.b();
                });
                return true;
            })
            .k(throwable -> {
                Log.w(throwable, "realm db error");
                return false;
            })
            .a(ignored -> {
                        Log.d("Deleting realm db");
                        // The close result passes through b -> b before getStore is called, so
                        // reopening depends on the close having succeeded; false is supplied at
                        // the end of the stage for when it yields nothing.
                        return closeRealm()
                                .c(b -> b)
                                .d(b -> getStore())
                                .j(realm -> {
                                    // config is read before the realm is closed because the delete
                                    // call needs it afterwards; refCount is used only for the log.
                                    z config = realm.e;
                                    final int refCount = v.b(config);
                                    Log.d("Realm db delete refcount - %s", refCount);
                                    // The reopened realm is closed before a.a(config) runs, but
                                    // storeRef still holds it; getStore's isClosed check replaces
                                    // it later.
                                    if (!realm.isClosed()) {
                                        realm.close();
                                    }
                                    final boolean succeeded = a.a(config);
                                    if (succeeded) {
                                        Log.d("Realm database deleted");
                                    } else {
                                        Log.e("Realm database delete failed");
                                    }
                                    return (Boolean) succeeded;
                                })
                                .k(e -> {
                                    Log.e(e, "Realm database delete failed");
                                    return false;
                                })
                                .c(false);
                    },
                    (reset, deleted) -> deleted
            )
            .a(Rx2Schedulers.resultScheduler());
    }

    /**
     * Close the realm and clear the singleton
     */
    public final t<Boolean> closeRealm() {
        // The 1 only starts the chain and the lambda ignores it; the closing work is given
        // Rx2Schedulers.realmScheduler(), as getStore is.
        return t.h(1)
                .a(Rx2Schedulers.realmScheduler())
                .j(ready -> {
                    // shutdown the realm
                    v store = storeRef.get();
                    // No stored realm counts as already closed, so true is returned and reset
                    // carries on to reopen.
                    if (store != null) {
                        // close the realm
                        Log.d("closing realm database");
                        store.close();

                        // isClosed, not the close call, decides the result: only a closed realm
                        // clears storeRef, while one still open stays stored for getStore to reuse
                        // and false is returned.
                        boolean closed = store.isClosed();
                        if (closed) {
                            Log.d("realm database closed, refcount - %s", v.b(store.e));
                            // clear the ref so a new one will be opened next time a realm is accessed
                            storeRef.set(null);
                        }
                        return closed;
                    }
                    else {
                        return true;
                    }
                });
    }

    /**
     * An empty or null propName leaves the query with no condition, so delete(null, null, cls) and
     * delete("", "x", cls) both act on every object of cls; otherwise query.a(propName, value) is
     * the only condition.
     */
    @Override
    public <P extends Entity> t<Boolean> delete(String propName, String value, Class<P> cls) {
        return getStore()
                .j(realm -> {
                    realm.a(r -> {
                        r.a();
                        RealmQuery<P> query = new RealmQuery<>(r, cls);
                        if (!TextUtils.isEmpty(propName)) {
                            query.a(propName, value);
                        }
                        query.a().a();
                    });
                    return true;
                })
                .k(throwable -> {
                    Log.w(throwable, "realm db error");
                    return false;
                })
                .a(Rx2Schedulers.resultScheduler());
    }

    /**
     * All delete queries run before any item is added, so an item added here is not removed even
     * if it matches one of the delete queries; reversing the two loops would change that.
     */
    @Override
    public <P extends Entity> io.reactivex.b replace(List<Query> deleteQueries, List<P> addItems) {
        return getStore()
                .j(realm -> {
                    realm.a(transaction -> {
                        for (Query q : deleteQueries) {
                            RealmQuery query = WhereUtil.toRealmQuery(transaction, q);
                            query.a().a();
                        }
                        for (P item : addItems) {
                            transaction.d(item);
                        }
                    });
                    return true;
                })
                .k(throwable -> {
                    Log.w(throwable, "realm db error");
                    return false;
                })
                .f()
                .a(Rx2Schedulers.resultScheduler());
    }

    /**
     * Finds the first object of cls, with no condition, by working on the query's fields. With an
     * ordering set, the first row of the results gives the index; otherwise TableQuery.nativeFind
     * from row 0 does. A non-negative index becomes a DynamicRealmObject when the query has a
     * class name, or a typed instance from the mediator otherwise; in every other case found stays
     * null.
     */
    @Override
    public <P extends Entity> t<P> getFirst(Class<P> cls) {
        return getStore()
                .d(store -> io.reactivex.n_2.a(() -> {
                    store.a();
                    RealmQuery query = new RealmQuery<>(store, cls);
                    query.b.a();
                    b0 found = null;
                    if (!query.g) {
                        // locate the index of the first matching row, -1 if there is none
                        long rowIndex;
                        if (!DescriptorOrdering.nativeIsEmpty(query.i.d)) {
                            j.d.t results = query.a();
                            UncheckedRow firstRow = results.g.a();
                            RealmObjectProxy proxy = (RealmObjectProxy) (firstRow != null
                                    ? results.d.a(results.e, results.f, firstRow) : null);
                            if (proxy != null) {
                                rowIndex = proxy.realmGet$proxyState().c.d();
                            } else {
                                rowIndex = -1L;
                            }
                        } else {
                            TableQuery tableQuery = query.c;
                            tableQuery.a();
                            rowIndex = tableQuery.nativeFind(tableQuery.e, 0L);
                        }
                        if (rowIndex >= 0L) {
                            a realm = query.b;
                            Class modelClass = query.e_3;
                            String className = query.f;
                            // dynamic depends only on whether query.f holds a class name, and this
                            // one flag picks both the table lookup and the kind of object built.
                            boolean dynamic = className != null;
                            Table table;
                            if (dynamic) {
                                table = realm.c().d(className);
                            } else {
                                table = realm.c().c(modelClass);
                            }
                            if (dynamic) {
                                found = new DynamicRealmObject(realm, rowIndex != -1L ? table.b(rowIndex) : f_2.INSTANCE);
                            } else {
                                n_2 mediator = realm.e.i;
                                j.d.y6.o_2 row = rowIndex != -1L ? UncheckedRow.a(table.e, table, rowIndex) : f_2.INSTANCE;
                                g0 schema = realm.c();
                                schema.a();
                                found = mediator.newInstance(modelClass, realm, row, schema.f.a(modelClass), false,
                                        Collections.emptyList());
                            }
                        }
                    }
                    return (Entity) found;
                }).h(store::c).a(Rx2Schedulers.resultScheduler()).j())
                .a(Rx2Schedulers.resultScheduler());
    }


    /**
     * create or update one item in the store
     * returns true on success otherwise false
     * error will be logged if realm throws an error
     */
    @Override
    public <P extends Entity> t<Boolean> saveSingleton(P singleton) {
        // A null singleton is turned away before getStore, so no realm is opened and storeRef is
        // untouched.
        if (singleton == null) {
            return t.b(new IllegalArgumentException("singleton is null"));
        }
        return getStore()
                .j(realm -> {
                    realm.a(transaction -> {
                        //  make sure there is only one in the set
                        transaction.a(singleton.getClass()).a().a();
                        // The clearing step runs before this write in the same lambda; in the
                        // other order, the object just saved would be cleared too.
                        transaction.d(singleton);

                    });
                    return true;
                })
                .k(throwable -> {
                    Log.w(throwable, "realm db error");
                    return false;
                })
                .a(Rx2Schedulers.resultScheduler());
    }

}
