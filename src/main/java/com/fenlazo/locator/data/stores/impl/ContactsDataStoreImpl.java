/*
 * Reads and writes Contact entities through IDataStore. Each lookup filters one property, userId
 * or id, with a single-value InEqualsString condition.
 */
package com.fenlazo.locator.data.stores.impl;

import com.fenlazo.locator.data.store.IDataStore;
import com.fenlazo.locator.data.stores.ReactiveStore;
import com.fenlazo.ring.common.locator.data.stores.ContactsDataStore;
import com.fenlazo.ring.commons.cni.models.Contact;
import com.fenlazo.ring.commons.entities.query.Query;
import com.fenlazo.ring.commons.entities.query.QueryCondition;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Implements ContactsDataStore over what Dagger hands it: the contacts live in the app's database.
 */
public class ContactsDataStoreImpl implements ContactsDataStore {
    public final IDataStore dataStore;
    public final ReactiveStore reactiveStore;

    @Inject
    public ContactsDataStoreImpl(IDataStore dataStore, ReactiveStore reactiveStore) {
        this.dataStore = dataStore;
        this.reactiveStore = reactiveStore;
    }

    @Override
    public Single<List<Contact>> getContacts(String userId) {
        // first(emptyList) keeps only the first list emitted, and it yields an empty list when
        // findAll completes without emitting anything.
        return dataStore.findAll(Contact.class, new QueryCondition.InEqualsString("userId", Collections.singletonList(userId)))
                .first(Collections.emptyList());
    }

    @Override
    public Maybe<Contact> getContactWithId(String contactId) {
        // firstElement turns findFirst's stream into a Maybe that completes empty when no contact
        // has that id.
        return dataStore.findFirst(Contact.class, new QueryCondition.InEqualsString("id", Collections.singletonList(contactId)))
                .firstElement();
    }

    @Override
    public Observable<Boolean> saveContact(Contact contact) {
        // Emits the store's result: true when the write was kept, false when the database refused
        // it.
        return dataStore.createOrUpdate(contact);
    }

    @Override
    public Completable replaceContacts(String userId, List<? extends Contact> contacts) {
        // One delete query removes all the user's stored contacts, and the given list is added in
        // the same transaction, so the old contacts are replaced; an empty list leaves the user
        // with no contacts.
        return dataStore.replace(Collections.singletonList(new Query(Contact.class,
                new QueryCondition.InEqualsString("userId", Collections.singletonList(userId)))), contacts);
    }
}
