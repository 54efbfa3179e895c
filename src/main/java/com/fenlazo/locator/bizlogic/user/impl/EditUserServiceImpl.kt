package com.fenlazo.locator.bizlogic.user.impl

import com.fenlazo.locator.data.manager.UserDataManager
import com.fenlazo.ring.common.locator.bizlogic.user.EditUserService
import com.fenlazo.ring.commons.entities.User
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Changes a family member's details: a copy of the user with the change goes to the gateway
 * through the user data manager, which stores what it answers.
 */
class EditUserServiceImpl @Inject constructor(val userDataManager: UserDataManager) : EditUserService {

    override fun updateName(user: User, name: String): Completable = userDataManager.updateUser(copyOf(user).setName(name))

    override fun updateUserName(user: User, name: String): Completable = updateName(user, name)

    override fun updateNameAndMdn(user: User, name: String, mdn: String): Completable =
            userDataManager.updateUser(copyOf(user).setName(name).setMdn(mdn))

    /** The user entity keeps no image, so only the name changes; the image lives at [imageUrl]. */
    override fun updateNameAndImage(user: User, name: String, imageUrl: String): Completable = updateName(user, name)

    override fun updateBirthYear(user: User, birthYear: Int): Completable =
            userDataManager.updateUser(copyOf(user).setBirthYear(birthYear))

    private fun copyOf(user: User): User =
            User().setId(user.id).setName(user.name).setMdn(user.mdn).setEmail(user.email).setActive(user.isActive)
                    .setBirthYear(user.birthYear)
}
