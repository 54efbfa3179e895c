package com.pelvatix.familybase.familyprofiles.adapter

import com.pelvatix.familybase.dashboard.model.CommonProfile
import com.pelvatix.familybase.familyprofiles.model.ObjNotificationViewInfo

/** The notifications of a child in the parent's notification list. */
class NotificationAdapter {

    /** What the parent does with one notification: open its detail or dismiss it. */
    interface Listener {
        fun onViewDetailsClicked(notification: ObjNotificationViewInfo, selectedProfile: CommonProfile)
        fun onDismissClicked(notification: ObjNotificationViewInfo, selectedChildProfile: CommonProfile)
    }
}
