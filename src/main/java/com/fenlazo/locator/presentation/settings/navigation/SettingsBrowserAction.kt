package com.fenlazo.locator.presentation.settings.navigation

import androidx.annotation.StringRes

import com.fenlazo.ring.navigator.Action

/**
 * Opens the web page whose address is the string [Args.urlRes] in the device's browser.
 */
class SettingsBrowserAction(args: Args) : Action<SettingsBrowserAction.Args>(args) {

    constructor(@StringRes urlRes: Int) : this(Args(urlRes))

    class Args(@StringRes val urlRes: Int) : Action.Args()
}
