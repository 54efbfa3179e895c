package com.fenlazo.locator.presentation.invitedevices.onboardingpairing;

public final class BuildConfig {
}
