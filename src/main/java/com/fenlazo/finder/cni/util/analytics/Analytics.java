/*
 * Adds app-specific event and timing helpers on top of a library analytics class bound to a
 * tracked activity. Most helpers fix a category, action and label and send through
 * trackLabeledEvent with no value, while the sign-up and legacy helpers pass a Long as the event
 * value. Every timing goes through the overridden trackTiming, which drops long intervals before
 * the base class receives them.
 */
package com.fenlazo.finder.cni.util.analytics;

import com.fenlazo.gavfour.android.analytics.TrackedAppCompatActivity;

public class Analytics extends com.fenlazo.gavfour.android.analytics.Analytics
{

    public Analytics(TrackedAppCompatActivity activity)
    {
        super(activity);
    }

    /**
     * Sends the event with a null value, so helpers that only need a label don't have to supply
     * one.
     */
    public final void trackLabeledEvent(String category, String action, String label)
    {
        // track event
        trackEvent(category, action, label, null);
    }

    /**
     * The cutoff is 3,600,000 ms: an interval of 3,600,000 is forwarded, but 3,600,001 is dropped
     * without notice. Every timing this class sends, WebView load times included, passes through
     * this check.
     */
    @Override
    public void trackTiming(String category, long interval, String variable, String label)
    {
        // ignore timing events that seem egregious/invalid (ie: duration > 1 hour)
        if (interval <= 3600000L) {
            super.trackTiming(category, interval, variable, label);
        }
    }

    public final void trackNotificationSettingsChanged()
    {
        trackLabeledEvent("Notification Settings", "Button Press", "Notification Settings Changed");
    }

    /**
     * The URL becomes the timing label, and the one-hour cap in trackTiming applies to loadTime.
     */
    public final void trackWebViewLoadTime(String url, long loadTime)
    {
        trackTiming("WebView", loadTime, "Load Time", url);
    }

    /**
     * The boolean picks one of two labels under the same category and action, so saves and cancels
     * are counted as separate events.
     */
    public final void trackChildNameEntry(boolean saveClicked)
    {
        if (saveClicked) {
            trackLabeledEvent("Sign Up", "Button Press", "Name Child");
        } else {
            trackLabeledEvent("Sign Up", "Button Press", "Name Child Cancel");
        }
    }

    /**
     * Unlike the labeled helpers, this passes userId as the event value rather than in the label.
     */
    public final void trackRegistrationCompleted(Long userId)
    {
        trackEvent("Sign Up", "Button Press", "Registration Completed", userId);
    }

    /**
     * The sign-up's duration in ms is passed as the event value and may be null.
     */
    public final void trackSignUpDuration(Long durationMs)
    {
        trackEvent("Sign Up", "Button Press", "Sign Up Duration", durationMs);
    }

    public final void trackLegacyTosAccept(Long userId)
    {
        trackEvent("Legacy Migration", "Button Press", "Legacy TOS Accept", userId);
    }

    public final void trackTermsOfUseLinkTap()
    {
        trackLabeledEvent("TOS", "Button Press", "signup_termsTermsOfUseLink");
    }

    public final void trackPrivacyPolicyLinkTap()
    {
        trackLabeledEvent("TOS", "Button Press", "signup_termsPrivacyPolicyLink");
    }

    public final void trackSavePassToggle(boolean checked)
    {
        if (checked) {
            trackLabeledEvent("Sign In", "Button Press", "SavePass Enabled");
        } else {
            trackLabeledEvent("Sign In", "Button Press", "SavePass Disabled");
        }
    }

    public final void trackMultiLineNoChildren()
    {
        trackLabeledEvent("Sign In", "App Event", "Multi Line No Children");
    }

    public final void trackLockScreenOverridesToggle(boolean checked)
    {
        if (checked) {
            trackLabeledEvent("Lock Screen Settings", "Toggle", "Turn On Overrides");
        } else {
            trackLabeledEvent("Lock Screen Settings", "Toggle", "Turn Off Overrides");
        }
    }

    public final void trackLogOut()
    {
        trackLabeledEvent("App Settings", "Button Press", "Log Out");
    }

    /**
     * The caller's string is used as the label unchanged, so each distinct type string shows up as
     * its own label.
     */
    public final void trackShare(String type)
    {
        trackLabeledEvent("Share", "Button Press", type);
    }

    public final void trackDeepLink(String linkType)
    {
        trackLabeledEvent("Deep Link", "Redirect Launch", linkType);
    }
}
