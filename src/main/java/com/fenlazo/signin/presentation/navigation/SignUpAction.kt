/*
 * Navigator action that carries SignUpArgs to start signup; the class is open for subclassing.
 */
package com.fenlazo.signin.presentation.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action to start signup.
 *
 */
open class SignUpAction(args: SignUpArgs) : Action<SignUpArgs>(args) {

    /**
     * Builds new SignUpArgs from only the basic promo flag.
     */
    constructor(shouldShowBasicPromo: Boolean) : this(SignUpArgs(shouldShowBasicPromo))
}
