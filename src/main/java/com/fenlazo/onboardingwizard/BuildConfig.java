package com.fenlazo.onboardingwizard;

public final class BuildConfig {
}
