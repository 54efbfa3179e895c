package com.fenlazo.locator.bizlogic.group.impl;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.data.manager.GroupsDataManager;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GroupDeletionServiceImpl_Factory implements Factory<GroupDeletionServiceImpl> {
    public final Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider;
    public final Provider<GroupsDataManager> groupsDataManagerProvider;

    public GroupDeletionServiceImpl_Factory(Provider<CurrentGroupAndUserService> currentGroupAndUserServiceProvider, Provider<GroupsDataManager> groupsDataManagerProvider) {
        this.currentGroupAndUserServiceProvider = currentGroupAndUserServiceProvider;
        this.groupsDataManagerProvider = groupsDataManagerProvider;
    }

    @Override
    public GroupDeletionServiceImpl get() {
        return new GroupDeletionServiceImpl(currentGroupAndUserServiceProvider.get(), groupsDataManagerProvider.get());
    }
}
