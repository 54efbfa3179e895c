package com.fenlazo.locator.presentation.signin.navigation

import android.net.Uri
import com.fenlazo.ring.navigator.Action

/**
 * Signals that the first run screen should be shown.
 * Optionally stores the data Uri of an Intent.
 */
class FirstRunAction(args: Args) : Action<FirstRunAction.Args>(args) {
    /**
     * A call with no arguments resolves here, not to the defaulted Uri overload.
     */
    constructor(data: Uri? = null) : this(Args(data))
    constructor() : this(Args())

    class Args(val intentData: Uri? = null): Action.Args()
}
