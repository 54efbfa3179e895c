/*
 * Declares the operations for picking family members to add to a group: load candidates, select or
 * deselect them by mdn, check for duplicate names, then save the selection and update member names
 * and images, all as Rx results.
 */
package com.fenlazo.locator.presentation.addfm.services

import android.graphics.Bitmap

import com.fenlazo.locator.presentation.addfm.util.FamilyMemberModel
import com.fenlazo.ring.commons.entities.Group

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Maybe

interface AddFMService {
    fun loadFamilyMembers(activeGroup: Group, isKidsPlan: Boolean): Single<List<FamilyMemberModel>>
    fun selectMember(mdn: String, memberName:String, memberImage:Bitmap?, hasUserUploadedImage:Boolean): Completable
    fun deselectMember(toString: String): Completable
    /**
     * Takes a nullable name, so callers can pass an unedited name field directly.
     */
    fun hasMemberNamed(mdn: String, memberName:String?): Single<Boolean>
    fun getSelectedFamilyMembers(): MutableList<FamilyMemberModel>
    fun getSelectedMdns(): MutableList<String>
    fun saveSelectedMembers(group: Group): Completable
    fun updateMembers(): Completable

    fun getFamilyMemberModel(toString: String): Maybe<FamilyMemberModel>
    fun isUserBasic(): Single<Boolean>
}
