package com.fenlazo.ring.common.locator.bizlogic.user

import com.fenlazo.ring.commons.entities.User
import io.reactivex.Completable

/**
 * Changes a family member's details on the backend.
 */
interface EditUserService {
    fun updateName(user: User, name: String): Completable

    /** The same as [updateName]. */
    fun updateUserName(user: User, name: String): Completable

    fun updateNameAndMdn(user: User, name: String, mdn: String): Completable

    fun updateNameAndImage(user: User, name: String, imageUrl: String): Completable

    fun updateBirthYear(user: User, birthYear: Int): Completable
}
