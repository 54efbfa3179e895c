/*
 * Empty marker type that AmplitudeTrackerFactory implements; it declares no methods.
 */
package com.fenlazo.finder.cni.util.analytics;

public interface AnalyticsFactory
{

}
