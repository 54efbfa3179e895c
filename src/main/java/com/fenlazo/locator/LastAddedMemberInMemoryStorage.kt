package com.fenlazo.locator

/**
 * The member just added or invited, for the dashboard to select once it lists them; kept in memory
 * only, for the life of the process.
 */
object LastAddedMemberInMemoryStorage {
    @Volatile
    private var userId: String? = null

    @JvmStatic
    fun getUserId(): String? = userId

    @JvmStatic
    fun setUserId(userId: String?) {
        this.userId = userId
    }
}
