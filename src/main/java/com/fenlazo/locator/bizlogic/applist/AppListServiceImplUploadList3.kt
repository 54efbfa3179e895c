package com.fenlazo.locator.bizlogic.applist

import com.fenlazo.locator.bizlogic.GroupAndUser

import io.reactivex.functions.Function
import io.reactivex.n_2

class AppListServiceImplUploadList3(private val appListService: AppListServiceImpl) : Function<Boolean, n_2<GroupAndUser>> {
    /**
     * The incoming flag is ignored; the result always comes from currentGroupAndUser.
     */
    override fun apply(b: Boolean): n_2<GroupAndUser> {
        return appListService.currentGroupAndUserService.currentGroupAndUser
    }
}
