package com.fenlazo.locator.bizlogic.group.impl;

import com.fenlazo.locator.data.manager.GroupsDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GroupServiceImpl_Factory implements Factory<GroupServiceImpl> {
    public final Provider<GroupsDataManager> groupsDataManagerProvider;

    public GroupServiceImpl_Factory(Provider<GroupsDataManager> groupsDataManagerProvider) {
        this.groupsDataManagerProvider = groupsDataManagerProvider;
    }

    @Override
    public GroupServiceImpl get() {
        return new GroupServiceImpl(groupsDataManagerProvider.get());
    }
}
