/*
 * Navigation action carrying an optional Uri to the web-and-app introduction screen;
 * SplashActionHandler shows it and then finishes the current activity.
 */
package com.fenlazo.locator.presentation.splash.navigation

import android.net.Uri
import com.fenlazo.ring.navigator.Action

/**
 * Web and app intro action
 */
internal class WebAndAppIntroduceAction : Action<WebAndAppIntroduceAction.Args> {
    class Args(val intentData: Uri? = null) : Action.Args()
    constructor(args: Args) : super(args)
    constructor(intentData: Uri? = null) : this(args=Args(intentData = intentData))
    constructor() : this(args=Args())
}
