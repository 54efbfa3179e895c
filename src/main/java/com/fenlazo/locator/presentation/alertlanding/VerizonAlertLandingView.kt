package com.fenlazo.locator.presentation.alertlanding

import android.os.Bundle

/**
 * The alerts landing screen of the Verizon app; it behaves as [AlertLandingView].
 */
class VerizonAlertLandingView : AlertLandingView {
    constructor(userId: String, userName: String) : super(userId, userName)

    constructor(bundle: Bundle) : super(bundle)
}
