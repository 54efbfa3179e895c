package com.fenlazo.locator.bizlogic.apptentive

import com.fenlazo.ring.commons.entities.User

/** How a feedback-service login ended; a success names the user it was for. */
sealed class LoginResult(open val requestCode: LoginRequestCode) {
    class Success(override val requestCode: LoginRequestCode, val user: User?, val analyticsId: String?) : LoginResult(requestCode)
    class Failed(override val requestCode: LoginRequestCode) : LoginResult(requestCode)
}
