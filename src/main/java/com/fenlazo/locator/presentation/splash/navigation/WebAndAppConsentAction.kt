/*
 * Navigation action carrying an optional Uri to the web-and-app consent screen, which
 * SplashActionHandler opens without finishing the current activity.
 */
package com.fenlazo.locator.presentation.splash.navigation

import android.net.Uri
import com.fenlazo.ring.navigator.Action

/**
 * Web and app consent action
 */
internal class WebAndAppConsentAction : Action<WebAndAppConsentAction.Args> {
    class Args(val intentData: Uri? = null) : Action.Args()
    constructor(args: Args) : super(args)
    constructor(intentData: Uri? = null) : this(args=Args(intentData = intentData))
}
