/*
 * Translates app tracking events into Amplitude calls: each nested subclass extends a tracker type
 * from Trackers and overrides sendEvent, which reads the fields its base class holds. sendEvent
 * usually builds a key-to-value map, turns it into JSON through toJson, may set user properties
 * through identify, logs an event under a fixed name, and may then remove the tracker registered
 * under that name from AmplitudeTrackerFactory. init must run before the other calls, and it
 * applies the opt-out derived from sendToAmplitude. Every identify and logEvent call ignores
 * NotInitializedException, so a failed send drops the event without reaching the caller.
 */
package com.fenlazo.finder.cni.util.analytics;

import android.app.Activity;

import com.amplitude.api.Identify;
import com.fenlazo.amplitude.AmplitudeUtil;
import com.fenlazo.util.android.api.ResultCode;
import com.fenlazo.util.java.Conf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static members and nested tracker subclasses; each subclass declares sendEvent final, so
 * the mapping to event names and keys cannot be changed by a further subclass.
 */
public class AmplitudeAnalytics
{
    /**
     * Static and final, so it is read once when the class loads; a later change to
     * ANALYTICS_SEND_AMPLITUDE has no effect while the process lives.
     */
    private final static boolean sendToAmplitude =
            Conf.getBoolean("ANALYTICS_SEND_AMPLITUDE", true);


    /**
     * Private so the class is never instantiated; callers use the static methods and nested
     * classes.
     */
    private AmplitudeAnalytics()
    {
    }

    /**
     * Sets up the Amplitude helper for the given activity, then applies the configured opt-out, so
     * it belongs early in startup, before any tracker sends.
     */
    public static void init(Activity ctx)
    {
        // Runs first because setOptOut throws NotInitializedException when the helper is not
        // ready; this call is not wrapped, so its failures reach the caller.
        AmplitudeUtil.init(ctx);
        // The opt-out flag is the inverse of the setting: with ANALYTICS_SEND_AMPLITUDE false,
        // opt-out is true and sending is disabled.
        try { AmplitudeUtil.setOptOut(!sendToAmplitude); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
    }

    /**
     * Converts the numeric id to its decimal text, so 42L becomes "42".
     */
    public static void setUserId(Long userId)
    {
        // A null id is skipped and leaves any user id set earlier in place, rather than clearing
        // it.
        if (userId != null)
        {
            try { AmplitudeUtil.setUserId(String.valueOf(userId)); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    /**
     * Shared by every subclass that sends properties; on a JSONException it returns null, and
     * logEvent is then called with null, exactly as the trackers that send no properties do.
     */
    private static JSONObject toJson(Map<String, Object> properties)
    {
        JSONObject amplitudeProperties = null;
        try
        {
            amplitudeProperties = AmplitudeUtil.toJsonObject(properties);
        }
        catch (JSONException e)
        {
            // ignore
        }
        return amplitudeProperties;
    }

    /**
     * Sends slotIndex both as the childSMSCount event property and as the childSMSCount user
     * property.
     */
    public static class AmpChildContactSmsTracker extends Trackers.ChildContactSmsTracker
    {
        @Override
        final void sendEvent() {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("familyMemberId", familyMemberId);
            properties.put("source", source);
            properties.put("childSMSCount", slotIndex);
            JSONObject amplitudeProperties = toJson(properties);

            // slotIndex (the count the caller sets) must be non-null, since intValue is called. The user property gets the
            // int, while the event property keeps the boxed value.
            try { AmplitudeUtil.identify(new Identify().set("childSMSCount", slotIndex.intValue())); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            try { AmplitudeUtil.logEvent("child_contactSMS", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            // Removal runs whether or not the send succeeded, so a tracker is dropped even when
            // Amplitude was not initialized and the event was lost.
            AmplitudeTrackerFactory.getInstance().removeTracker("child_contactSMS");
        }
    }

    /**
     * Same shape as the SMS tracker, with callDuration used as childCallCount for both the event
     * and the user property.
     */
    public static class AmpChildContactCallTracker extends Trackers.ChildContactCallTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("familyMemberId", familyMemberId);
            properties.put("source", source);
            properties.put("childCallCount", callDuration);
            JSONObject amplitudeProperties = toJson(properties);

            // callDuration (the count the caller sets) must be non-null for intValue; the event property keeps the boxed
            // value.
            try { AmplitudeUtil.identify(new Identify().set("childCallCount", callDuration.intValue())); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            try { AmplitudeUtil.logEvent("child_contactCall", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            AmplitudeTrackerFactory.getInstance().removeTracker("child_contactCall");
        }
    }

    /**
     * Logs the edit type and the success field as given; the tracker is removed after each send,
     * whatever the success value.
     */
    public static class AmpContactListContactEditTracker extends Trackers.ContactListContactEditTracker
    {
        @Override
        final void sendEvent() {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("type", type);
            properties.put("success", success);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("contactList_contactEdit", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            AmplitudeTrackerFactory.getInstance().removeTracker("contactList_contactEdit");
        }
    }

    /**
     * Sends only the rank field of the viewed contact under the key rank.
     */
    public static class AmpContactListContactViewedTracker extends Trackers.ContactListContactViewedTracker
    {
        @Override
        final void sendEvent()
        {
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("rank", rank);
            JSONObject amplitudeProperties = toJson(properties);
            try { AmplitudeUtil.logEvent("contactList_contactViewed", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("contactList_contactViewed");
        }
    }

    /**
     * Sends no properties: logEvent receives null directly, without going through toJson.
     */
    public static class AmpContactListListViewedTracker extends Trackers.ContactListListViewedTracker
    {
        @Override
        final void sendEvent()
        {
            try { AmplitudeUtil.logEvent("contactList_listViewed", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("contactList_listViewed");
        }
    }

    /**
     * Logs which permission was prompted and the success field, then removes the tracker
     * unconditionally.
     */
    public static class AmpOSPermissionsTracker extends Trackers.OSPermissionsTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("permission", permission);
            properties.put("success", success);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("osPermission_prompt", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("osPermission_prompt");
        }
    }

    /**
     * Sends the limit edit with an error code only on failure, sets the data-limit user properties
     * and keeps the tracker registered after a failure; unlike the lines trackers, it leaves
     * resultCode unchanged then.
     */
    public static class AmpControlsDataBlockTracker extends Trackers.ControlsDataBlockTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("source", source);
            properties.put("action", action);
            properties.put("limit", limit);
            properties.put("lineId", lineId);
            // A null resultCode counts as success, like RESULT_OK, so error is null in both cases;
            // any other code sends its getErrorCode value.
            properties.put("error", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    null : resultCode.getErrorCode());
            JSONObject amplitudeProperties = toJson(properties);

            // Identify.set overwrites, so dataLimitCount is set to 1 on every send rather than
            // counting edits.
            try { AmplitudeUtil.identify(new Identify().set("dataLimitEngagement", true).set("dataLimitCount", 1)); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            try { AmplitudeUtil.logEvent("controls_limitsDataEdit", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            // Only success removes the tracker; after a failure it stays registered, so a retry
            // can send through the same instance.
            if (resultCode == null || resultCode == ResultCode.RESULT_OK)
            {
                AmplitudeTrackerFactory.getInstance().removeTracker("controls_limitsDataEdit");
            }
        }
    }

    /**
     * The only tracker here with a constructor argument; the flag decides whether a successful
     * send removes it.
     */
    public static class AmpControlsLockTracker extends Trackers.ControlsLockTracker
    {
        /**
         * Package-private and mutable; read only in sendEvent when deciding removal.
         */
        boolean enabled;

        AmpControlsLockTracker(boolean enabled)
        {
            this.enabled = enabled;
        }

        @Override
        final void sendEvent() {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("source", source);
            properties.put("action", action);
            properties.put("type", type);
            properties.put("day", day);
            // success is sent as the text "true" or "false", not a boolean, using the same
            // null-or-RESULT_OK rule as error.
            properties.put("success", (resultCode == null || resultCode == ResultCode.RESULT_OK) ? "true" : "false");
            properties.put("error", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    null : resultCode.getErrorCode());
            properties.put("startTime", startTime);
            properties.put("endTime", endTime);
            properties.put("lineId", lineId);
            JSONObject amplitudeProperties = toJson(properties);

            // Marks restrictionEngagement on every send, success or failure, before the event is
            // logged.
            try { AmplitudeUtil.identify(new Identify().set("restrictionEngagement", true)); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            try { AmplitudeUtil.logEvent("controls_restrictionsEdit", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            // Removal needs both the flag and success: with enabled false the tracker stays
            // registered even when resultCode is RESULT_OK.
            if (enabled && (resultCode == null || resultCode == ResultCode.RESULT_OK)) {
                AmplitudeTrackerFactory.getInstance().removeTracker("controls_restrictionsEdit");
            }
        }
    }

    /**
     * The base class's appName, appId and category fields are sent under the keys source, action
     * and success.
     */
    public static class AmpControlsAllowTracker extends Trackers.ControlsAllowTracker
    {
        @Override
        final void sendEvent() {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("source", appName);
            properties.put("action", appId);
            properties.put("success", category);
            JSONObject amplitudeProperties = toJson(properties);

            // allowedNumberCount comes from the base class and overwrites the user property on
            // each send.
            try { AmplitudeUtil.identify(new Identify().set("allowNumberEngagement", true).set("allowedNumberCount", allowedNumberCount)); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            try { AmplitudeUtil.logEvent("controls_allowedEdit", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            // category must be non-null because equals is called on it; only the exact text "true"
            // removes the tracker, so "false" or "TRUE" keeps it.
            if (category.equals("true")) {
                AmplitudeTrackerFactory.getInstance().removeTracker("controls_allowedEdit");
            }
        }
    }

    /**
     * Same key mapping as the allow tracker, plus a numbersBlocked user property derived from
     * appId.
     */
    public static class AmpControlsBlockTracker extends Trackers.ControlsBlockTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("source", appName);
            properties.put("action", appId);
            properties.put("success", category);
            JSONObject amplitudeProperties = toJson(properties);

            // appId must be non-null; "remove" gives 0 and any other value gives 1, so appId "add"
            // sets numbersBlocked to 1.
            int value = (appId.equals("remove")) ? 0 : 1;
            try { AmplitudeUtil.identify(new Identify().set("blockEngagement", true).set("numbersBlocked", value)); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            try { AmplitudeUtil.logEvent("controls_numberBlockEdit", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            // As in the allow tracker, only a category of exactly "true" removes it, and category
            // must be non-null.
            if (category.equals("true")) {
                AmplitudeTrackerFactory.getInstance().removeTracker("controls_numberBlockEdit");
            }
        }
    }

    /**
     * Logs the about screen view with its source and always removes the tracker afterwards.
     */
    public static class AmpAboutViewedTracker extends Trackers.ControlsAboutViewedTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("source", source);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("about_viewed", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("about_viewed");
        }
    }

    /**
     * Logs a tip view with its source and always removes the tracker afterwards.
     */
    public static class AmpTipViewedTracker extends Trackers.TipViewedTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("source", source);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("tip_viewed", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("tip_viewed");
        }
    }

    /**
     * Builds one property map, then chooses the event name, user properties and removal key from
     * limitType.
     */
    public static class AmpControlsLimitsTracker extends Trackers.ControlsLimitsTracker
    {
        @Override
        final void sendEvent() {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("action", action);
            // Error is null for success or a missing resultCode; otherwise the code's error value
            // is sent.
            properties.put("error", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    null : resultCode.getErrorCode());
            properties.put("limit", limit);
            properties.put("lineId", lineId);
            JSONObject amplitudeProperties = toJson(properties);

            // limitType must be non-null, since a switch on a null enum throws
            // NullPointerException; for any value other than PURCHASE or SMS the map is built but
            // nothing is sent and nothing is removed.
            switch (limitType) {
                case PURCHASE:
                    try
                    {
                        // Both purchase user properties are overwritten, so purchaseLimitCount is
                        // always 1 after this send.
                        AmplitudeUtil.identify(new Identify().set("purchaseLimitEngagement", true)
                                .set("purchaseLimitCount", 1));
                    }
                    catch (AmplitudeUtil.NotInitializedException e)
                    {
                    /* ignore */
                    }
                    try
                    {
                        AmplitudeUtil.logEvent("controls_limitsPurchaseEdit", amplitudeProperties);
                    }
                    catch (AmplitudeUtil.NotInitializedException e)
                    {
                    /* ignore */
                    }

                    // A failed purchase edit keeps the tracker and its resultCode, so a repeat
                    // send reports the same error unless the code is replaced.
                    if (resultCode == null || resultCode == ResultCode.RESULT_OK)
                    {
                        AmplitudeTrackerFactory.getInstance().removeTracker("controls_limitsPurchaseEdit");
                    }
                    break;

                case SMS:
                    try
                    {
                        // Mirrors the purchase branch with the text-limit user properties, again
                        // setting the count to 1.
                        AmplitudeUtil.identify(new Identify().set("textLimitEngagement", true)
                                .set("textLimitCount", 1));
                    }
                    catch (AmplitudeUtil.NotInitializedException e)
                    {
                    /* ignore */
                    }
                    try
                    {
                        AmplitudeUtil.logEvent("controls_limitsTextEdit", amplitudeProperties);
                    }
                    catch (AmplitudeUtil.NotInitializedException e)
                    {
                    /* ignore */
                    }

                    // Same success-only removal as the purchase branch, under the text-limit event
                    // name.
                    if (resultCode == null || resultCode == ResultCode.RESULT_OK)
                    {
                        AmplitudeTrackerFactory.getInstance().removeTracker("controls_limitsTextEdit");
                    }
                    break;
                default: break;
            }
        }
    }

    /**
     * Sends the activity list view with the page offset, timestamp and activity type; pageIndex
     * must be non-null for intValue.
     */
    public static class AmpActivityListTracker extends Trackers.ActivityListTracker
    {
        @Override
        final void sendEvent() {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            // The day property is sent negated, so a day of 3 goes out as -3. The day is
            // the page's day offset, and the line is the child's asset id.
            properties.put("day", -pageIndex.intValue());
            properties.put("lineId", timestamp);
            properties.put("source", activityType);
            JSONObject amplitudeProperties = toJson(properties);

            // activityListViews is set to 1 on each view, not increased.
            try { AmplitudeUtil.identify(new Identify().set("activityListViews", 1)); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            try { AmplitudeUtil.logEvent("activity_listViewed", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            // The removal key appends pageIndex to the event name, so page 3 removes
            // "activity_listViewed3"; each page is kept under its own key.
            AmplitudeTrackerFactory.getInstance().removeTracker("activity_listViewed" + pageIndex);
        }
    }

    /**
     * Logs the prompt outcome, and only for a positive or negative answer also records a user
     * property.
     */
    public static class AmpAppRatingPromptTracker extends Trackers.AppRatingPromptTracker
    {
        @Override
        final void sendEvent() {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("source", source);
            properties.put("action", action);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("appRating_prompt", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            // action must be non-null; any other action is logged as an event but leaves the
            // positiveRating user property unchanged.
            if (action.equals("positive") || action.equals("negative"))
            {
                // true for "positive", false for "negative"; no other value reaches this line.
                boolean positiveAmp = action.equals("positive");
                try { AmplitudeUtil.identify(new Identify().set("positiveRating", positiveAmp)); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            }
            AmplitudeTrackerFactory.getInstance().removeTracker("appRating_prompt");
        }
    }

    /**
     * Logs a password edit with its source and always removes the tracker afterwards.
     */
    public static class AmpPasswordEditTracker extends Trackers.PasswordEditTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("source", source);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("password_edit", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("password_edit");
        }
    }

    /**
     * Logs the logout with its source and always removes the tracker afterwards.
     */
    public static class AmpLogOutTracker extends Trackers.LogOutTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("source", source);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("logout", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("logout");
        }
    }

    /**
     * Logs a phone edit with its source and always removes the tracker afterwards.
     */
    public static class AmpPhoneEditTracker extends Trackers.PhoneEditTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("source", source);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("phone_edit", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("phone_edit");
        }
    }

    /**
     * Sends error and success derived from resultCode, then keeps the tracker on failure and
     * resets its code.
     */
    public static class AmpLinesRemoveTracker extends Trackers.LinesRemoveTracker
    {
        @Override
        final void sendEvent() {
            // Send to Amplitude
            Map<String,Object> properties = new HashMap<String,Object>();
            // Like the other result-based trackers, null and RESULT_OK both mean success, so error
            // is null and success is "true".
            properties.put("error", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    null : resultCode.getErrorCode());
            properties.put("success", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    "true" : "false");
            properties.put("source", source);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("lines_remove", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            if (resultCode == null || resultCode == ResultCode.RESULT_OK)
            {
                AmplitudeTrackerFactory.getInstance().removeTracker("lines_remove");
            } else {
                // Resetting means a later send on the same instance with no new resultCode reports
                // success; the tracker stays registered so a retry can reuse it.
                resultCode = null;
            }
        }
    }

    /**
     * Sends linesNamed and lineCount both as event properties and as user properties, then follows
     * the lines-remove pattern for removal and reset.
     */
    public static class AmpLinesEditTracker extends Trackers.LinesEditTracker
    {
        @Override
        final void sendEvent() {
            // Send to Amplitude
            Map<String,Object> properties = new HashMap<String,Object>();
            properties.put("action", action);
            properties.put("error", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    null : resultCode.getErrorCode());
            properties.put("success", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    "true" : "false");
            properties.put("source", source);
            properties.put("linesNamed", linesNamed);
            properties.put("lineCount", lineCount);
            JSONObject amplitudeProperties = toJson(properties);

            // Unlike the sign-up tracker, no intValue is called, so the values are passed to
            // Identify.set as they are.
            try { AmplitudeUtil.identify(new Identify().set("linesNamed", linesNamed).set("lineCount", lineCount)); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            try { AmplitudeUtil.logEvent("lines_edit", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            if (resultCode == null || resultCode == ResultCode.RESULT_OK)
            {
                AmplitudeTrackerFactory.getInstance().removeTracker("lines_edit");
            } else {
                // Clears the failure so the next send on this tracker starts from success unless a
                // new code is set.
                resultCode = null;
            }
        }
    }

    /**
     * Sends the three toggles, type and line, with the source always fixed to "settings" instead
     * of a field.
     */
    public static class AmpNotificationEditTracker extends Trackers.NotificationEditTracker
    {
        @Override
        final void sendEvent() {
            // Send to Amplitude
            Map<String,Object> properties = new HashMap<String,Object>();
            properties.put("emailToggle", emailToggle);
            properties.put("pushToggle", pushToggle);
            properties.put("smsToggle", smsToggle);
            properties.put("type", type);
            properties.put("lineId", lineId);
            properties.put("error", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    null : resultCode.getErrorCode());
            properties.put("success", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    "true" : "false");
            properties.put("source", "settings");
            JSONObject amplitudeProperties = toJson(properties);

            // Marks notificationUser on every send, including failed ones.
            try { AmplitudeUtil.identify(new Identify().set("notificationUser", true)); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            try { AmplitudeUtil.logEvent("notifications_edit", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            if (resultCode == null || resultCode == ResultCode.RESULT_OK)
            {
                AmplitudeTrackerFactory.getInstance().removeTracker("notifications_edit");
            } else {
                // Keeps the tracker after a failure and clears resultCode, as in the lines
                // trackers.
                resultCode = null;
            }
        }
    }

    /**
     * Sends error, success and source only; removal and reset follow the result, as in the lines
     * trackers.
     */
    public static class AmpEmailEditTracker extends Trackers.EmailEditTracker
    {
        @Override
        final void sendEvent() {
            // Send to Amplitude
            Map<String,Object> properties = new HashMap<String,Object>();
            properties.put("error", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    null : resultCode.getErrorCode());
            properties.put("success", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    "true" : "false");
            properties.put("source", source);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("email_edit", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            if (resultCode == null || resultCode == ResultCode.RESULT_OK)
            {
                AmplitudeTrackerFactory.getInstance().removeTracker("email_edit");
            } else {
                resultCode = null;
            }
        }
    }

    /**
     * Adds the action field to the same result-based error, success and removal pattern.
     */
    public static class AmpAccountUnsubscribeTracker extends Trackers.AccountUnsubscribeTracker
    {
        @Override
        final void sendEvent() {
            // Send to Amplitude
            Map<String,Object> properties = new HashMap<String,Object>();
            properties.put("action", action);
            properties.put("error", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    null : resultCode.getErrorCode());
            properties.put("success", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    "true" : "false");
            properties.put("source", source);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("account_unsubscribe", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            if (resultCode == null || resultCode == ResultCode.RESULT_OK)
            {
                AmplitudeTrackerFactory.getInstance().removeTracker("account_unsubscribe");
            } else {
                // Clearing resultCode here makes a retry through this tracker report success
                // unless a new code is assigned.
                resultCode = null;
            }
        }
    }

    /**
     * Logs the privacy view with its source and always removes the tracker afterwards.
     */
    public static class AmpPrivacyTracker extends Trackers.PrivacyTracker
    {
        @Override
        final void sendEvent() {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("source", source);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("privacy_viewed", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("privacy_viewed");
        }
    }

    /**
     * Logs the carrier terms view with its source and always removes the tracker afterwards.
     */
    public static class AmpTermsCarrierTracker extends Trackers.TermsCarrierTracker
    {
        @Override
        final void sendEvent() {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("source", source);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("terms_carrierViewed", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("terms_carrierViewed");
        }
    }

    /**
     * Logs the acceptance with no properties and always removes the tracker afterwards.
     */
    public static class AmpTermsAppAcceptTracker extends Trackers.TermsAppAcceptTracker
    {
        @Override
        final void sendEvent() {
            // Send the event to Amplitude
            try { AmplitudeUtil.logEvent("terms_appAccept", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("terms_appAccept");
        }
    }

    /**
     * Logs the app terms view with its source and always removes the tracker afterwards.
     */
    public static class AmpTermsAppViewedTracker extends Trackers.TermsAppViewedTracker
    {
        @Override
        final void sendEvent() {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("source", source);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("terms_appViewed", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("terms_appViewed");
        }
    }

    /**
     * Logs with no properties and does not remove itself from the factory; the other onboarding
     * view, exit, call-to-action and info trackers below do the same.
     */
    public static class AmpOnboardingWifiRemindersViewTracker extends Trackers.OnboardingWifiRemindersViewTracker
    {
        @Override
        final void sendEvent() {
            try { AmplitudeUtil.logEvent("onboarding_wifiRemindersView", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    /**
     * Sends success, error and lineCount, then removes the tracker whether the result was success
     * or failure, without resetting resultCode.
     */
    public static class AmpOnboardingWifiRemindersSetTracker extends Trackers.OnboardingWifiRemindersSetTracker
    {
        @Override
        final void sendEvent() {
            // Send to Amplitude
            Map<String,Object> properties = new HashMap<String,Object>();
            // A null resultCode reports "true", the same as RESULT_OK.
            properties.put("success", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    "true" : "false");
            properties.put("error", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    null : resultCode.getErrorCode());
            properties.put("lineCount", lineCount);
            JSONObject amplitudeProperties = toJson(properties);
            try { AmplitudeUtil.logEvent("onboarding_wifiRemindersSet", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("onboarding_wifiRemindersSet");
        }
    }

    /**
     * Logs the exit with no properties and leaves the tracker registered.
     */
    public static class AmpOnboardingWifiRemindersExitTracker extends Trackers.OnboardingWifiRemindersExitTracker
    {
        @Override
        final void sendEvent() {
            try { AmplitudeUtil.logEvent("onboarding_wifiRemindersExit", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    /**
     * Logs the call to action with no properties and leaves the tracker registered.
     */
    public static class AmpOnboardingWifiRemindersCallToActionTracker extends Trackers.OnboardingWifiRemindersCallToActionTracker
    {
        @Override
        final void sendEvent() {
            try { AmplitudeUtil.logEvent("onboarding_wifiRemindersCTA", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    public static class AmpOnboardingWelcomeViewTracker extends Trackers.OnboardingWelcomeViewTracker
    {
        @Override
        final void sendEvent() {
            try { AmplitudeUtil.logEvent("onboarding_welcomeView", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    public static class AmpOnboardingWelcomeCallToActionTracker extends Trackers.OnboardingWelcomeCallToActionTracker
    {
        @Override
        final void sendEvent() {
            try { AmplitudeUtil.logEvent("onboarding_welcomeCTA", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    public static class AmpOnboardingNightRestrictionsViewTracker extends Trackers.OnboardingNightRestrictionsViewTracker
    {
        @Override
        final void sendEvent() {
            try { AmplitudeUtil.logEvent("onboarding_nightRestrictionsView", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    /**
     * Same pattern as the Wi-Fi reminders set tracker: the result is reported and the tracker is
     * removed unconditionally.
     */
    public static class AmpOnboardingNightRestrictionsSetTracker extends Trackers.OnboardingNightRestrictionsSetTracker
    {
        @Override
        final void sendEvent() {
            // Send to Amplitude
            Map<String,Object> properties = new HashMap<String,Object>();
            properties.put("success", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    "true" : "false");
            properties.put("error", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    null : resultCode.getErrorCode());
            properties.put("lineCount", lineCount);
            JSONObject amplitudeProperties = toJson(properties);
            try { AmplitudeUtil.logEvent("onboarding_nightRestrictionsSet", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("onboarding_nightRestrictionsSet");
        }
    }

    public static class AmpOnboardingNightRestrictionsExitTracker extends Trackers.OnboardingNightRestrictionsExitTracker
    {
        @Override
        final void sendEvent() {
            try { AmplitudeUtil.logEvent("onboarding_nightRestrictionsExit", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    public static class AmpOnboardingNightRestrictionsCallToActionTracker extends Trackers.OnboardingNightRestrictionsCallToActionTracker
    {
        @Override
        final void sendEvent() {
            try { AmplitudeUtil.logEvent("onboarding_nightRestrictionsCTA", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    public static class AmpOnboardingInfoTracker extends Trackers.OnboardingInfoTracker
    {
        @Override
        final void sendEvent() {
            try { AmplitudeUtil.logEvent("onboarding_info", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    public static class AmpOnboardingInfoViewTracker extends Trackers.OnboardingInfoViewTracker
    {
        @Override
        final void sendEvent() {
            try { AmplitudeUtil.logEvent("onboarding_infoView", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    /**
     * lineCount and linesNamed must both be non-null because intValue is called on them for the
     * user properties; the event properties keep the boxed values.
     */
    public static class AmpSignUpChooseLinesTracker extends Trackers.SignUpChooseLinesTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("lineCount", lineCount);
            properties.put("linesNamed", linesNamed);
            properties.put("error", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    null : resultCode.getErrorCode());
            JSONObject amplitudeProperties = toJson(properties);

            // If either value is null, the NullPointerException here is not caught, so neither the
            // identify nor the event is sent.
            try { AmplitudeUtil.identify(new Identify().set("lineCount", lineCount.intValue()).set("linesNamed", linesNamed.intValue())); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            try { AmplitudeUtil.logEvent("signup_chooseLines", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }

            // Success removes the tracker; failure keeps it and clears resultCode, so a repeat
            // send reports success unless a new code is set.
            if (resultCode == null || resultCode == ResultCode.RESULT_OK)
            {
                AmplitudeTrackerFactory.getInstance().removeTracker("signup_chooseLines");
            }
            else
            {
                resultCode = null;
            }
        }
    }

    /**
     * Logs the view with no properties and leaves the tracker registered.
     */
    public static class AmpSignUpChooseLinesViewTracker extends Trackers.SignUpChooseLinesViewTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            try { AmplitudeUtil.logEvent("signup_chooseLinesView", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    /**
     * Logs the forgotten-credential type and always removes the tracker afterwards.
     */
    public static class AmpSignInForgotCredentialsTracker extends Trackers.SignInForgotCredentialsTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("type", type);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("signin_forgotCredentials", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("signin_forgotCredentials");
        }
    }

    /**
     * Logs completion with no properties and leaves the tracker registered.
     */
    public static class AmpLandingCarouselCompleteTracker extends Trackers.LandingCarouselCompleteTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            try { AmplitudeUtil.logEvent("landing_carouselComplete", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    /**
     * Logs the carousel step at which the user left and always removes the tracker afterwards.
     */
    public static class AmpLandingCarouselExitTracker extends Trackers.LandingCarouselExitTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("step", step);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("landing_carouselExit", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("landing_carouselExit");
        }
    }

    /**
     * Logs the carousel step being viewed; the tracker is removed after each send, so each step
     * view needs a registered tracker.
     */
    public static class AmpLandingCarouselViewTracker extends Trackers.LandingCarouselViewTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("step", step);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("landing_carouselView", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            AmplitudeTrackerFactory.getInstance().removeTracker("landing_carouselView");
        }
    }

    /**
     * The landing trackers that send no properties also never remove themselves from the factory.
     */
    public static class AmpLandingPreloadUpgradeViewTracker extends Trackers.LandingPreloadUpgradeViewTracker
    {
        @Override
        final void sendEvent()
        {
            try { AmplitudeUtil.logEvent("landing_preloadUpgradeView", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    public static class AmpLandingPreloadViewTracker extends Trackers.LandingPreloadViewTracker
    {
        @Override
        final void sendEvent()
        {
            try { AmplitudeUtil.logEvent("landing_preloadView", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    public static class AmpLandingCallToActionTracker extends Trackers.LandingCallToActionTracker
    {
        @Override
        final void sendEvent()
        {
            try { AmplitudeUtil.logEvent("landing_CTA", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    public static class AmpLandingViewTracker extends Trackers.LandingViewTracker
    {
        @Override
        final void sendEvent()
        {
            try { AmplitudeUtil.logEvent("landing_view", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    /**
     * Sets completedSignUp before logging, so the user property is sent ahead of the event; the
     * tracker is not removed.
     */
    public static class AmpSignUpCompleteTracker extends Trackers.SignUpCompleteTracker
    {
        @Override
        final void sendEvent() {
            try { AmplitudeUtil.identify(new Identify().set("completedSignUp", true)); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            try { AmplitudeUtil.logEvent("signup_complete", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    /**
     * Logs the funnel start with no properties and leaves the tracker registered.
     */
    public static class AmpSignUpStartFunnelTracker extends Trackers.SignUpStartFunnelTracker
    {
        @Override
        final void sendEvent() {
            try { AmplitudeUtil.logEvent("signup_startFunnel", null); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
        }
    }

    /**
     * Sends the sign-in type, source, credential source, error and save-password choice, then
     * removes on success or clears resultCode on failure.
     */
    public static class AmpSignInTracker extends Trackers.SignInTracker
    {
        @Override
        final void sendEvent()
        {
            // Send the event to Amplitude
            Map<String,Object> properties = new HashMap<String,Object>();
            properties.put("type", type);
            properties.put("source", source);
            properties.put("credSource", credSource);
            // The error key is null on success or a missing resultCode; this tracker sends no
            // separate success key.
            properties.put("error", (resultCode == null || resultCode == ResultCode.RESULT_OK) ?
                    null : resultCode.getErrorCode());
            properties.put("savePassword", savePassword);
            JSONObject amplitudeProperties = toJson(properties);

            try { AmplitudeUtil.logEvent("signin", amplitudeProperties); } catch (AmplitudeUtil.NotInitializedException e) { /* ignore */ }
            if (resultCode == null || resultCode == ResultCode.RESULT_OK)
            {
                AmplitudeTrackerFactory.getInstance().removeTracker("signin");
            }
            else
            {
                // The tracker stays registered after a failed sign-in, and clearing the code makes
                // a retry through it report success unless a new code is set.
                resultCode = null;
            }
        }
    }
}
