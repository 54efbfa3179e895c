package com.fenlazo.cni.dependencyinjection

/**
 * Module which provides user id
 */
class UserIdModule(private val userId: String) {

    /**
     * Returns the user id fixed at construction, unchanged.
     */
    fun getUserId(): String = userId

    /** The same id, under the name the generated factory calls. */
    fun provideUserId(): String = userId
}
