/*
 * Lists three account kinds; TestAccountService.loadAccountToken takes one as its argument.
 */
package com.fenlazo.signin.account

enum class AccountType {
    SIGNED_UP, SIGNED_UP_WITH_TABLETS, SIGN_UP
}
