package com.fenlazo.locator.presentation.settings.managefamily

import io.reactivex.Observable

/**
 * Gives the family list's rows; each carrier orders and labels the members its own way.
 */
interface FlavoredManageFamilyInteractor {
    fun getUsers(): Observable<List<FamilyMemberViewModel>>
}
