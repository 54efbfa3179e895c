/*
 * Rx function that ignores its boolean input and switches to the current group and user, read from
 * the service's currentGroupAndUserService.
 */
package com.fenlazo.locator.bizlogic.applist

import com.fenlazo.locator.bizlogic.GroupAndUser

import io.reactivex.functions.Function
import io.reactivex.Maybe

class AppListServiceImplUploadList3(private val appListService: AppListServiceImpl) : Function<Boolean, Maybe<GroupAndUser>> {
    override fun apply(b: Boolean): Maybe<GroupAndUser> {
        return appListService.currentGroupAndUserService.currentGroupAndUser
    }
}
