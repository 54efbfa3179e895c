@file:JvmName("InviteDevicesViewKt")

package com.fenlazo.onboardingpairing.presentation.invitedevices

/**
 * Bundle key for the onboarding flag passed to InviteDevicesView.
 */
internal const val IS_ONBOARDING = "IS_ONBOARDING"

/**
 * Id of the dialog asking whether to send the invites later.
 */
internal const val DIALOG_INVITE_NOT_SENT_DIALOG_TAG = 1
