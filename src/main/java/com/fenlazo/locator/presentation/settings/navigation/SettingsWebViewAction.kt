/*
 * Defines a navigation action whose arguments carry a url and a title, either as plain strings or
 * as integer resource values, depending on which constructor builds it.
 */
package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.ring.navigator.Action

class SettingsWebViewAction : Action<Action.Args> {
    constructor(args: Action.Args) : super(args)

    constructor(url: String, title: String) : this(StringArgs(url = url, title = title))

    constructor(urlRes: Int, titleRes: Int) : this(ResArgs(url = urlRes, title = titleRes))

    class StringArgs(val url: String, val title: String) : Action.Args()

    class ResArgs(val url: Int, val title: Int) : Action.Args()
}
