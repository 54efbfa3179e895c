package com.fenlazo.locator.presentation.addfm.util

import android.graphics.Bitmap
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMember

/**
 * A line of the carrier's family plan as the add-family-members screens edit it: the name and
 * picture the parent gives it. A kids-plan line is shown apart from the lines that may become
 * members ([Potential]).
 */
sealed class FamilyMemberModel(val member: VzwFamilyMember, var name: String) {
    var image: Bitmap? = null
    var hasUserUploadedImage: Boolean = false

    class KidsPlan(member: VzwFamilyMember, name: String) : FamilyMemberModel(member, name)

    class Potential(member: VzwFamilyMember, name: String) : FamilyMemberModel(member, name)
}
