/*
 * Navigation action whose only argument is a URL string, packed into Args.
 */
package com.fenlazo.locator.presentation.dashboard.navigation

import com.fenlazo.ring.navigator.Action

class WebPageAction(args: Args) : Action<WebPageAction.Args>(args) {

    constructor(url: String) : this(Args(url))

    class Args(val url: String) : Action.Args()
}
