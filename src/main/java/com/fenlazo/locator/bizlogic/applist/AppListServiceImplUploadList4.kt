/*
 * Rx function that uploads the captured app list for a group, user and device, taking the
 * group-and-user and an optional device ID as a pair.
 */
package com.fenlazo.locator.bizlogic.applist

import com.fenlazo.locator.bizlogic.GroupAndUser
import com.fenlazo.ring.common.locator.rx2.Optional

import io.reactivex.Completable
import io.reactivex.functions.Function

class AppListServiceImplUploadList4(private val appListService: AppListServiceImpl, private val list: List<Any>) : Function<Pair<GroupAndUser, Optional<String>>, Completable> {
    override fun apply(pair: Pair<GroupAndUser, Optional<String>>): Completable {
        val groupAndUser = pair.component1()
        val optional = pair.component2()
        // An absent device ID throws here instead of uploading with no device.
        if (!optional.isPresent) {
            throw NullPointerException("DeviceId should not be empty")
        }
        return appListService.appListDataManager.uploadAppList(groupAndUser.group.id, groupAndUser.user.id, optional.get(), list)

    }
}
