package com.fenlazo

/**
 * A member's adaptive pairing state: whether adaptive pairing is on, whether the member's app is
 * reported installed (null while nothing was reported) and whether its set-up was left unfinished.
 */
data class ActivationStatus(
        private val adaptivePairingEnabled: Boolean,
        private val appInstalled: Boolean?,
        private val finishSetupIncomplete: Boolean) {

    fun isAdaptivePairingEnabled(): Boolean = adaptivePairingEnabled

    fun isAppInstalled(): Boolean? = appInstalled

    fun isAdaptivePairingFinishSetupIncomplete(): Boolean = adaptivePairingEnabled && finishSetupIncomplete
}
