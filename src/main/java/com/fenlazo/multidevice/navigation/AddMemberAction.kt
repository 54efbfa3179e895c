package com.fenlazo.multidevice.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action for adding a family member; the parent of the add-devices step.
 */
class AddMemberAction : Action<Action.Args>(Action.Args())
