package com.pelvatix.familybase.familyprofiles.adapter

import com.pelvatix.familybase.dashboard.model.CommonProfile

/** The strip of children above the parent's notification list. */
class ProfileAdapter {

    /** The parent picked a child. */
    interface Listener {
        fun onChildSelected(selectedChildProfile: CommonProfile)
    }
}
