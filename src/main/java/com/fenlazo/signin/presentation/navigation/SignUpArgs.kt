package com.fenlazo.signin.presentation.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Arguments for an [SignUpAction].
 * 
 */
open class SignUpArgs(val shouldShowBasicPromo: Boolean) : Action.Args()
