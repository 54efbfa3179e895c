package com.fenlazo.signin.account

import io.reactivex.n_2

/**
 * Release implementation of the test account service; it is never meant to be called.
 */
object TestAccountService {

    /**
     * Always throws, so no caller ever receives a token or an n_2.
     */
    fun loadAccountToken(accountType: AccountType): n_2<String> {
        throw IllegalStateException("not used in release")
    }
}
