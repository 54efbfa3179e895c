/*
 * Holds the collaborators that the AppListServiceImplUploadList helper classes read, exposing the
 * current group and user source and the app list data manager as public properties.
 */
package com.fenlazo.locator.bizlogic.applist

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService
import com.fenlazo.locator.bizlogic.admin.AdminService
import com.fenlazo.locator.bizlogic.me.MeService
import com.fenlazo.locator.data.manager.AppListDataManager

import javax.inject.Inject

class AppListServiceImpl @Inject
constructor(adminService: AdminService,
            val currentGroupAndUserService: CurrentGroupAndUserService, meService: MeService,
            val appListDataManager: AppListDataManager) : AppListService {

}
