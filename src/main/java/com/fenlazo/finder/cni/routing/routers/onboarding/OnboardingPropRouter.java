package com.fenlazo.finder.cni.routing.routers.onboarding;

/**
 * Onboarding router for prop screens.
 */
public abstract class OnboardingPropRouter extends OnboardingRouter {
}
