package com.fenlazo.signin.data.migration

/**
 * Migration helper to manage retrieving legacy data (phone number and password).
 *
 */
interface SignInMigrationHelper {
    /**
     * Read only after isLegacyDataPresent() returns true.
     */
    val phoneNumber : String
    val password : String

    /**
     * @return true if legacy data is present
     */
    fun isLegacyDataPresent(): Boolean

    fun clearLegacyData()
}
