package com.fenlazo.signin.account

import io.reactivex.Maybe

/**
 * Release implementation of the test account service; it is never meant to be called.
 */
object TestAccountService {

    /**
     * Always throws, so no caller ever receives a token or a Maybe.
     */
    fun loadAccountToken(accountType: AccountType): Maybe<String> {
        throw IllegalStateException("not used in release")
    }
}
