/*
 * Navigator action that carries SignUpArgs to start the experimental signup flow.
 */
package com.fenlazo.signin.presentation.navigation

import com.fenlazo.ring.navigator.Action

/**
 * Action to start experimental signup.
 *
 */
class ExperimentalSignUpAction(args: SignUpArgs) : Action<SignUpArgs>(args) {
    
    /**
     * Builds the SignUpArgs from only the basic promo flag.
     */
    constructor(shouldShowBasicPromo: Boolean) : this(SignUpArgs(shouldShowBasicPromo))
}
