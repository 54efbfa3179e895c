package com.fenlazo.signin.exceptions

/**
 * Exception thrown when user needs to be redirected to signup
 */
class SignUpRequiredException : Exception()
