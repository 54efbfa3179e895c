package com.fenlazo.locator.bizlogic.apptentive

/** Why a feedback-service login was asked for. */
enum class LoginRequestCode { LOGIN, REFRESH, MESSAGE_CENTER }
