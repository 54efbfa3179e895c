/*
 * Hands out analytics tracker objects from one shared instance. Most of them are cached in a
 * static map keyed by an event-style string, so repeated requests for the same key return the same
 * object. Each cached getter looks its key up, builds the tracker on a miss, stores it and returns
 * it; a few getters instead build a fresh tracker on every call. Instance getters are synchronized
 * on the singleton, and the two static getters lock that same object explicitly, so every getter
 * reads and writes the map under one monitor. Because cached trackers are reused, any state a
 * caller sets on one is seen by the next caller of that getter.
 */
package com.fenlazo.finder.cni.util.analytics;

import com.fenlazo.finder.android.common.model.LimitType;

import java.util.HashMap;
import java.util.Map;

public class AmplitudeTrackerFactory implements AnalyticsFactory
{

    /**
     * Built eagerly when the class loads and the only instance, since the constructor is private;
     * it also serves as the lock object that every getter holds while touching the map.
     */
    private static final AmplitudeTrackerFactory instance = new AmplitudeTrackerFactory();
    /**
     * Shared cache of trackers keyed by event name. It is static and package-visible, so it
     * outlives any caller and other classes in this package can read or change it. A HashMap has
     * no locking of its own, and the getters here reach it only while holding the singleton's
     * monitor.
     */
    static final Map<String, AnalyticsTracker> trackers = new HashMap<>();

    /**
     * Private, so the eagerly built field is the only instance and getInstance always returns that
     * same object.
     */
    private AmplitudeTrackerFactory()
    {

    }

    /**
     * The field is already set at class load, so this only returns it; holding the lock here adds
     * no setup step.
     */
    public static synchronized AmplitudeTrackerFactory getInstance()
    {
        return instance;
    }

    /**
     * Builds the sign-in tracker on the first call and returns that same object afterwards. The
     * cast holds because, within this class, only this getter writes the "signin" key.
     */
    public final synchronized Trackers.SignInTracker getSignInTracker()
    {
        Trackers.SignInTracker tracker =
                (Trackers.SignInTracker) trackers.get("signin");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpSignInTracker();
            trackers.put("signin", tracker);
        }
        return tracker;
    }

    /**
     * Not cached: each call builds a new landing-view tracker, so nothing set on one instance
     * carries over to the next, and the map is left untouched.
     */
    public final synchronized Trackers.LandingViewTracker getLandingViewTracker()
    {
        return new AmplitudeAnalytics.AmpLandingViewTracker();
    }

    /**
     * Like the landing-view getter, this returns a new tracker on every call and stores nothing.
     */
    public final synchronized Trackers.LandingCallToActionTracker getLandingCallToActionTracker()
    {
        return new AmplitudeAnalytics.AmpLandingCallToActionTracker();
    }

    public final synchronized Trackers.LandingPreloadViewTracker getLandingPreloadViewTracker()
    {
        return new AmplitudeAnalytics.AmpLandingPreloadViewTracker();
    }

    public final synchronized Trackers.LandingPreloadUpgradeViewTracker getLandingPreloadUpgradeViewTracker()
    {
        return new AmplitudeAnalytics.AmpLandingPreloadUpgradeViewTracker();
    }

    /**
     * Static rather than instance-level, so it takes the singleton's monitor explicitly. That is
     * the same lock the synchronized instance getters hold, which keeps this map access serialized
     * with theirs.
     */
    public static Trackers.OnboardingNightRestrictionsSetTracker getOnboardingNightRestrictionsSetTracker()
    {
        synchronized (instance) {
            Trackers.OnboardingNightRestrictionsSetTracker tracker =
                    (Trackers.OnboardingNightRestrictionsSetTracker) trackers.get("onboarding_nightRestrictionsSet");
            if (tracker == null) {
                tracker = new AmplitudeAnalytics.AmpOnboardingNightRestrictionsSetTracker();
                trackers.put("onboarding_nightRestrictionsSet", tracker);
            }
            return tracker;
        }
    }

    /**
     * Returns a new welcome call-to-action tracker on every call; unlike the static onboarding
     * getters, it stores nothing in the map.
     */
    public final synchronized Trackers.OnboardingWelcomeCallToActionTracker getOnboardingWelcomeCallToActionTracker()
    {
        return new AmplitudeAnalytics.AmpOnboardingWelcomeCallToActionTracker();
    }

    public final synchronized Trackers.OnboardingWelcomeViewTracker getOnboardingWelcomeViewTracker()
    {
        return new AmplitudeAnalytics.AmpOnboardingWelcomeViewTracker();
    }

    /**
     * Same explicitly locked, lazily cached lookup as the night-restrictions getter, under its own
     * key.
     */
    public static Trackers.OnboardingWifiRemindersSetTracker getOnboardingWifiRemindersSetTracker()
    {
        synchronized (instance) {
            Trackers.OnboardingWifiRemindersSetTracker tracker =
                    (Trackers.OnboardingWifiRemindersSetTracker) trackers.get("onboarding_wifiRemindersSet");
            if (tracker == null) {
                tracker = new AmplitudeAnalytics.AmpOnboardingWifiRemindersSetTracker();
                trackers.put("onboarding_wifiRemindersSet", tracker);
            }
            return tracker;
        }
    }

    /**
     * The key string is the only link between this getter and its map entry. Changing it leaves
     * any old entry unused, and a later removeTracker call must use the new name.
     */
    public final synchronized Trackers.TermsCarrierTracker getTermsCarrierTracker()
    {
        Trackers.TermsCarrierTracker tracker =
                (Trackers.TermsCarrierTracker) trackers.get("terms_carrierViewed");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpTermsCarrierTracker();
            trackers.put("terms_carrierViewed", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.PrivacyTracker getPrivacyTracker()
    {
        Trackers.PrivacyTracker tracker =
                (Trackers.PrivacyTracker) trackers.get("privacy_viewed");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpPrivacyTracker();
            trackers.put("privacy_viewed", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.AccountUnsubscribeTracker getAccountUnsubscribeTracker()
    {
        Trackers.AccountUnsubscribeTracker tracker =
                (Trackers.AccountUnsubscribeTracker) trackers.get("account_unsubscribe");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpAccountUnsubscribeTracker();
            trackers.put("account_unsubscribe", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.EmailEditTracker getEmailEditTracker()
    {
        Trackers.EmailEditTracker tracker =
                (Trackers.EmailEditTracker) trackers.get("email_edit");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpEmailEditTracker();
            trackers.put("email_edit", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.NotificationEditTracker getNotificationEditTracker()
    {
        Trackers.NotificationEditTracker tracker =
                (Trackers.NotificationEditTracker) trackers.get("notifications_edit");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpNotificationEditTracker();
            trackers.put("notifications_edit", tracker);
        }
        return tracker;
    }

    /**
     * Line edits and line removals are cached under separate keys, so each has its own instance.
     */
    public final synchronized Trackers.LinesEditTracker getLinesEditTracker()
    {
        Trackers.LinesEditTracker tracker =
                (Trackers.LinesEditTracker) trackers.get("lines_edit");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpLinesEditTracker();
            trackers.put("lines_edit", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.LinesRemoveTracker getLinesRemoveTracker()
    {
        Trackers.LinesRemoveTracker tracker =
                (Trackers.LinesRemoveTracker) trackers.get("lines_remove");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpLinesRemoveTracker();
            trackers.put("lines_remove", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.PhoneEditTracker getPhoneEditTracker()
    {
        Trackers.PhoneEditTracker tracker =
                (Trackers.PhoneEditTracker) trackers.get("phone_edit");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpPhoneEditTracker();
            trackers.put("phone_edit", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.LogOutTracker getLogOutTracker()
    {
        Trackers.LogOutTracker tracker =
                (Trackers.LogOutTracker) trackers.get("logout");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpLogOutTracker();
            trackers.put("logout", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.PasswordEditTracker getPasswordEditTracker()
    {
        Trackers.PasswordEditTracker tracker =
                (Trackers.PasswordEditTracker) trackers.get("password_edit");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpPasswordEditTracker();
            trackers.put("password_edit", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.AppRatingPromptTracker getAppRatingPromptTracker()
    {
        Trackers.AppRatingPromptTracker tracker =
                (Trackers.AppRatingPromptTracker) trackers.get("appRating_prompt");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpAppRatingPromptTracker();
            trackers.put("appRating_prompt", tracker);
        }
        return tracker;
    }

    /**
     * Keeps one tracker per page by appending the index to the key: pageIndex 2 gives
     * "activity_listViewed2" and pageIndex 10 gives "activity_listViewed10". Each distinct index
     * adds a map entry that stays until it is removed.
     */
    public final synchronized Trackers.ActivityListTracker getActivityListTracker(int pageIndex)
    {
        String activityTrackerId = "activity_listViewed" + pageIndex;
        Trackers.ActivityListTracker tracker =
                (Trackers.ActivityListTracker) trackers.get(activityTrackerId);
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpActivityListTracker();
            trackers.put(activityTrackerId, tracker);
        }
        // Set on every call, not only on creation, so the returned tracker always carries the
        // index it was asked for; on a cache hit the field already holds that value, because the
        // key encodes it.
        tracker.pageIndex = pageIndex;
        return tracker;
    }

    /**
     * Only SMS and PURCHASE map to keys; any other limit type keeps the empty default and yields
     * null, so callers must check the result before tracking. A null limitType makes the switch
     * throw a NullPointerException.
     */
    public final synchronized Trackers.ControlsLimitsTracker getControlsLimitsTracker(LimitType limitType)
    {
        String limitId = "";
        switch (limitType) {
            case SMS:
                limitId = "controls_limitsTextEdit";
                break;
            case PURCHASE:
                limitId = "controls_limitsPurchaseEdit";
                break;
            default:
                break;
        }
        // The empty string marks an unmapped type, so this early return keeps other limit types
        // out of the cache.
        if (limitId.isEmpty()) {
            return null;
        }
        // SMS and PURCHASE get separate instances of the same tracker class; an SMS request never
        // returns the object cached under "controls_limitsPurchaseEdit".
        Trackers.ControlsLimitsTracker tracker =
                (Trackers.ControlsLimitsTracker) trackers.get(limitId);
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpControlsLimitsTracker();
            trackers.put(limitId, tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.ControlsBlockTracker getControlsBlockTracker()
    {
        Trackers.ControlsBlockTracker tracker =
                (Trackers.ControlsBlockTracker) trackers.get("controls_numberBlockEdit");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpControlsBlockTracker();
            trackers.put("controls_numberBlockEdit", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.ControlsAllowTracker getControlsAllowTracker()
    {
        Trackers.ControlsAllowTracker tracker =
                (Trackers.ControlsAllowTracker) trackers.get("controls_allowedEdit");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpControlsAllowTracker();
            trackers.put("controls_allowedEdit", tracker);
        }
        return tracker;
    }

    /**
     * A locked request gets the tracker cached under "controls_restrictionsEdit", built with true.
     * The false path never touches the map, so that cached entry can only hold a locked tracker.
     */
    public final synchronized Trackers.ControlsLockTracker getControlsLockTracker(boolean isLocked)
    {
        Trackers.ControlsLockTracker tracker;
        if (!isLocked) {
            // unlock trackers are not cached
            tracker = new AmplitudeAnalytics.AmpControlsLockTracker(isLocked);
        } else {
            tracker =
                    (Trackers.ControlsLockTracker) trackers.get("controls_restrictionsEdit");
            if (tracker == null) {
                tracker = new AmplitudeAnalytics.AmpControlsLockTracker(isLocked);
                trackers.put("controls_restrictionsEdit", tracker);
            }
        }
        return tracker;
    }

    public final synchronized Trackers.ControlsDataBlockTracker getControlsDataBlockTracker()
    {
        Trackers.ControlsDataBlockTracker tracker =
                (Trackers.ControlsDataBlockTracker) trackers.get("controls_limitsDataEdit");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpControlsDataBlockTracker();
            trackers.put("controls_limitsDataEdit", tracker);
        }
        return tracker;
    }

    /**
     * Cached like the other single-key getters; the first call fixes the instance that every later
     * permission-prompt caller shares.
     */
    public final synchronized Trackers.OSPermissionsTracker getOSPermissionsTracker()
    {
        Trackers.OSPermissionsTracker tracker =
                (Trackers.OSPermissionsTracker) trackers.get("osPermission_prompt");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpOSPermissionsTracker();
            trackers.put("osPermission_prompt", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.ContactListListViewedTracker getContactListListViewedTracker()
    {
        Trackers.ContactListListViewedTracker tracker =
                (Trackers.ContactListListViewedTracker) trackers.get("contactList_listViewed");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpContactListListViewedTracker();
            trackers.put("contactList_listViewed", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.ContactListContactViewedTracker getContactListContactViewedTracker()
    {
        Trackers.ContactListContactViewedTracker tracker =
                (Trackers.ContactListContactViewedTracker) trackers.get("contactList_contactViewed");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpContactListContactViewedTracker();
            trackers.put("contactList_contactViewed", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.ContactListContactEditTracker getContactListContactEditTracker()
    {
        Trackers.ContactListContactEditTracker tracker =
                (Trackers.ContactListContactEditTracker) trackers.get("contactList_contactEdit");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpContactListContactEditTracker();
            trackers.put("contactList_contactEdit", tracker);
        }
        return tracker;
    }

    /**
     * Call and SMS contact actions use separate keys, so each keeps its own cached instance.
     */
    public final synchronized Trackers.ChildContactCallTracker getChildContactCallTracker()
    {
        Trackers.ChildContactCallTracker tracker =
                (Trackers.ChildContactCallTracker) trackers.get("child_contactCall");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpChildContactCallTracker();
            trackers.put("child_contactCall", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.ChildContactSmsTracker getChildContactSmsTracker()
    {
        Trackers.ChildContactSmsTracker tracker =
                (Trackers.ChildContactSmsTracker) trackers.get("child_contactSMS");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpChildContactSmsTracker();
            trackers.put("child_contactSMS", tracker);
        }
        return tracker;
    }

    public final synchronized Trackers.TipViewedTracker getTipViewedTracker()
    {
        Trackers.TipViewedTracker tracker =
                (Trackers.TipViewedTracker) trackers.get("tip_viewed");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpTipViewedTracker();
            trackers.put("tip_viewed", tracker);
        }
        return tracker;
    }

    /**
     * The stored object is an AmpAboutViewedTracker returned under the ControlsAboutViewedTracker
     * type, cached under "about_viewed".
     */
    public final synchronized Trackers.ControlsAboutViewedTracker getControlsAboutViewedTracker()
    {
        Trackers.ControlsAboutViewedTracker tracker =
                (Trackers.ControlsAboutViewedTracker) trackers.get("about_viewed");
        if (tracker == null) {
            tracker = new AmplitudeAnalytics.AmpAboutViewedTracker();
            trackers.put("about_viewed", tracker);
        }
        return tracker;
    }

    /**
     * Drops the cached entry so the next getter call for that key builds a new tracker; an absent
     * name changes nothing. Activity-list names must include the page index, e.g.
     * "activity_listViewed2".
     */
    static void removeTracker(String name)
    {
        trackers.remove(name);
    }
}
