package com.fenlazo.locator.bizlogic.group.impl

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.data.manager.GroupsDataManager
import javax.inject.Inject

/**
 * Deleting the family group. The app graph builds it but nothing calls it yet, so it only holds
 * what it is given.
 */
class GroupDeletionServiceImpl @Inject constructor(
        private val currentGroupAndUserService: CurrentGroupAndUserService,
        private val groupsDataManager: GroupsDataManager
)
