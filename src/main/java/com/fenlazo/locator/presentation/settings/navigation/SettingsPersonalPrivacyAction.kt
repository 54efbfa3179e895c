package com.fenlazo.locator.presentation.settings.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Opens exporting or deleting personal data.
 */
class SettingsPersonalPrivacyAction : Action<Action.Args>(Action.Args())
