/*
 * Conductor-based activity that hosts the sign-in screen, starting from the sign-in view as its
 * first controller.
 */
package com.fenlazo.signin.presentation.signin

import com.fenlazo.ring.commons.base.BaseViewController
import com.fenlazo.ring.commons.base.ConductorActivity
import com.fenlazo.ring.commons.base.ConductorContract

/**
 * The Activity that displays the SignIn view.
 *
 */
class SignInActivity : ConductorActivity() {

    /**
     * Creates a new SignInView on each call rather than reusing one.
     */
    override fun getFirstController(): BaseViewController<*, out ConductorContract.Presenter<*>> {
        return SignInView()
    }
}
