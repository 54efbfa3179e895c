package com.pelvatix.familybase.tamper.explicit.model

/**
 * This [NotifyMember] data class is used to handover the content of member device and member profile
 *
 * @property deviceIdentifier used to send the device id of member
 * @property profileId unique Id of member profile
 */
data class NotifyMember(var deviceIdentifier: String? = null, var profileId: Int? = null)
