/*
 * Concrete hub that getInstance creates; it adds nothing to OnboardingRouterHubBase.
 */
package com.fenlazo.finder.cni.routing.routers.onboarding;

public class OnboardingRouterHub extends OnboardingRouterHubBase {
}
