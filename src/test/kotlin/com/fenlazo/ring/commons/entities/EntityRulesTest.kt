/*
 * Covers rules kept in entity classes and their helpers: admin and tablet flags read from a
 * group's members, a user's display name, how enrollment states decide enrollment and whether the
 * setup card may show, the winning carrier role, and per-user place alert settings that are
 * replaced on update.
 */
package com.fenlazo.ring.commons.entities

import com.fenlazo.android_location.WhereUtil
import com.fenlazo.ring.commons.entities.util.GroupUtil
import com.fenlazo.ring.commons.entities.vzw.VzwFamilyMemberRole
import com.fenlazo.ring.commons.entities.vzw.getRole
import com.fenlazo.ring.commons.entities.vzw.isAdminRole
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EntityRulesTest {

    @Test
    fun rolesComeFromTheGroupMembership() {
        val group = Group().setMembers(mutableListOf(
                GroupMember("mom", UserRole.PRIMARY_PARENT),
                GroupMember("kid", UserRole.CHILD).setTablet(true)))
        // Admin status follows each member's role: the primary parent is an admin and the child is
        // not.
        assertTrue(GroupUtil.isAdmin(group, "mom"))
        assertFalse(GroupUtil.isAdmin(group, "kid"))
        assertTrue(GroupUtil.isUserDeviceTablet(group, "kid"))
        // A user id that matches no member gets a null role rather than an error.
        assertNull(GroupUtil.getUserRole(group, "stranger"))
    }

    @Test
    fun userWithoutNameIsShownByNumber() {
        // With no name set, displayName falls back to the mdn; once a name is set, the name is
        // shown.
        assertEquals("2015550123", User().setMdn("2015550123").displayName)
        assertEquals("Ann", User().setMdn("2015550123").setName("Ann").displayName)
    }

    @Test
    fun pairingNeedsFollowTheEnrollmentStates() {
        // A single tampered state among the states is enough for isEnrolled. The same list blocks
        // the setup card, which a list holding only an invited state allows.
        val tampered = listOf(EnrollmentState.Invited(), EnrollmentState.Tampered("d1", isVpnOff = true))
        assertTrue(WhereUtil.isEnrolled(tampered))
        assertTrue(tampered[1].isTamperedVpnOff())
        assertTrue(WhereUtil.isSetupCardAllowed(listOf(EnrollmentState.Invited())))
        assertFalse(WhereUtil.isSetupCardAllowed(tampered))
    }

    @Test
    fun highestCarrierRoleWins() {
        // The secondary admin outranks the managed user, so getRole returns it, and the list
        // counts as an admin role.
        val roles = listOf(VzwFamilyMemberRole.MANAGED_USER, VzwFamilyMemberRole.SECONDARY_ADMIN)
        assertEquals(VzwFamilyMemberRole.SECONDARY_ADMIN, getRole(roles))
        assertTrue(roles.isAdminRole())
        // getByValue maps the lowercase value string to its constant.
        assertEquals(VzwFamilyMemberRole.KIDS_PLAN_MANAGED_USER, VzwFamilyMemberRole.getByValue("kids_plan_managed_user"))
    }

    @Test
    fun placeAlertsArePerUserAndReplacedOnUpdate() {
        val place = Place().setId("home")
        // A user with nothing saved gets a setting whose notify-on-enter flag is off.
        assertFalse(place.getPlaceSettingsForUser("kid").isNotifyOnEnter)
        place.updateSettingForUser(PlaceNotificationSetting().setNotifyOnEnter(true), "kid")
        // The second update replaces the whole setting. Afterwards exit is on and enter is off
        // again, and the other user's setting is untouched.
        place.updateSettingForUser(PlaceNotificationSetting().setNotifyOnExit(true), "kid")
        val setting = place.getPlaceSettingsForUser("kid")
        assertTrue(setting.isNotifyOnExit && !setting.isNotifyOnEnter)
        assertFalse(place.getPlaceSettingsForUser("mom").isNotifyOnExit)
    }
}
