/*
 * Username rule: 6–255 allowed characters, and not all digits.
 */
@file:JvmName("SignInPresenterKt")

package com.fenlazo.signin.presentation.signin

import java.util.regex.Pattern

internal val USERNAME_PATTERN: Pattern = Pattern.compile("(?=(?!^\\d+$)^.+\$)^[a-zA-Z0-9-_@'\\.\\+]{6,255}\$")
