/*
 * Groups marker annotation types, one per kind of event value, in a class that cannot be
 * instantiated. None of them declares elements, so each marks a declaration only by being present.
 * All but two keep SOURCE retention and are discarded by the compiler, leaving nothing of them in
 * class files or at runtime.
 */
package com.fenlazo.finder.cni.util.analytics;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds only nested annotation types, with no constants or state of its own.
 */
public class AnalyticsValueConstants
{

    /**
     * Private and empty, so the class serves only as a namespace for the nested annotations.
     */
    private AnalyticsValueConstants()
    {}

    /**
     * SOURCE retention makes this marker visible only to the compiler and source tools; code
     * cannot read it through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueSuccess {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueToggleAction {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueSignInCredSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueSignInSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueSignInType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueSignInForgotCredentialType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueSignInForgotCredentialSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueTermsAppSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueCarrierTermsSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValuePrivacySource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueAccountUnsubscribeAction {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueAccountUnsubscribeSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueEmailEditSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueNotificationEditType {}

    public @interface EventValueLinesEditAction {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueLinesEditSource {}

    /**
     * Also falls back to the default CLASS retention, unlike its neighbours marked SOURCE.
     */
    public @interface EventValueLinesRemoveSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValuePhoneEditSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueLogOutSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValuePasswordEditSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueAppRatingPromptSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueAppRatingPromptAction {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueActivityListSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueTipViewedSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueAboutViewedSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueOSPermissions {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueContactListContactEditType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueChildContactSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueControlsDataBlockSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueControlsDataBlockLimit {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueControlsLockType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueControlsLockAction {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueControlsLockSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueControlsAllowSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueControlsAllowAction {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueControlsBlockSource {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueControlsBlockAction {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventValueControlsLockDays {}

}
