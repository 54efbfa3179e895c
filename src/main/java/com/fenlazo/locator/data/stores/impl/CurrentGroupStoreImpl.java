package com.fenlazo.locator.data.stores.impl;

import android.content.SharedPreferences;
import com.fenlazo.locator.data.stores.CurrentGroupStore;
import com.fenlazo.locator.data.stores.ReactiveStore;

import com.fenlazo.ring.commons.entities.Group;
import com.fenlazo.ring.commons.entities.query.QueryCondition;

import java.util.Collections;

import io.reactivex.Maybe;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Keeps the id of the current group in its preference file and reads the group from the database;
 * with no id stored, the first stored group is the current one.
 */
public class CurrentGroupStoreImpl implements CurrentGroupStore {
    public final ReactiveStore reactiveStore;
    public final SharedPreferences sharedPreferences;

    private static final String CURRENT_GROUP_ID = "CURRENT_GROUP_ID";

    @Inject
    public CurrentGroupStoreImpl(ReactiveStore reactiveStore, @Named("CurrentGroupStore") SharedPreferences sharedPreferences) {
        this.reactiveStore = reactiveStore;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public Maybe<Group> getCurrentGroup() {
        String id = sharedPreferences.getString(CURRENT_GROUP_ID, null);
        QueryCondition[] conditions = id == null ? new QueryCondition[0]
                : new QueryCondition[]{new QueryCondition.InEqualsString("id", Collections.singletonList(id))};
        return reactiveStore.query(Group.class, conditions)
                .firstElement()
                .filter(groups -> !groups.isEmpty())
                .map(groups -> groups.get(0));
    }
}
