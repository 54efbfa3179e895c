package com.fenlazo.homenetwork.navigation

import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.NestedAction

/** Shows the home network's send-report entry inside the help screen. */
class SendReportNestedAction : NestedAction<Action.Args>(Action.Args())
