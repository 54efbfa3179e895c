package com.fenlazo.locator.bizlogic.apptentive

/** A feedback-service login that failed, carrying its result. */
class ApptentiveException(message: String, val result: LoginResult) : Exception(message)
