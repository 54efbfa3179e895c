/*
 * Pushes nicknames from a list of view models onto stored users: updateLines loads all users, then
 * for each one finds the first entry with the same mdn and asks the edit service to rename that
 * user.
 */
package com.fenlazo.locator.bizlogic.user.impl

import com.fenlazo.locator.bizlogic.user.UserService
import com.fenlazo.locator.data.manager.UserDataManager
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService
import com.fenlazo.ring.commons.entities.User
import com.fenlazo.ring.commons.ui.recyclerview.adapter.AddFMViewModel
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class UserServiceImpl @Inject constructor(private val userDataManager: UserDataManager,
                                          private val editUserService: EditUserService) : UserService {

    override fun getUsers(): Single<List<User>> = userDataManager.users

    override fun updateLines(users: List<AddFMViewModel>): Completable {
        return getUsers()
                .flattenAsObservable { it }
                .flatMapCompletable { user -> updateUserName(user, users) }
    }

    private fun updateUserName(user: User, list: List<AddFMViewModel>): Completable {
        val name = list.find { volt -> volt.mdn == user.mdn }?.nickName
        // A missing entry or a null or empty nickname completes at once, so that user keeps its
        // name; any failing rename fails the whole updateLines Completable.
        if (name.isNullOrEmpty()) {
            return Completable.complete()
        }
        return editUserService.updateUserName(user, name)
    }


}
