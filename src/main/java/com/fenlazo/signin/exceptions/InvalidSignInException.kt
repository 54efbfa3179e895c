package com.fenlazo.signin.exceptions

/**
 * Exception thrown when invalid authentication credentials are received.
 */
class InvalidSignInException : Exception()
