/*
 * Declares the analytics event trackers as abstract nested classes of Trackers, each extending
 * AnalyticsTracker and carrying public, nullable fields that a caller fills in before the tracker
 * is used. Where a class overrides isEnabled, the override is final and returns true only when its
 * own fixed set of fields is non-null. Fields outside that set, such as source or resultCode in
 * many classes, never change the result. Classes with an empty body inherit isEnabled unchanged.
 * ChildContactCallTracker and ChildContactSmsTracker share childId and contactNumber through
 * ChildContactTracker, declared last.
 */
package com.fenlazo.finder.cni.util.analytics;

import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.util.android.api.ResultCode;

public class Trackers {

    public static abstract class SignInTracker extends AnalyticsTracker {
        public String credSource;
        public String lastAction;
        public String location;
        public ResultCode resultCode;
        public Boolean savePassword;
        public String source;
        public String type;
        public ResultCode result;
        public String email;
        public String provider;
        public String method;
        /**
         * Boxed Boolean, so null means not reported; false still counts as set for isEnabled.
         */
        public Boolean rememberMe;

        @Override
        public final boolean isEnabled() {
            // A non-null result alone makes this true; without it, email, method, provider and
            // rememberMe must all be non-null. For example, result null with email, method and
            // provider set but rememberMe null gives false. credSource, lastAction, location,
            // resultCode, savePassword, source and type are never consulted.
            return result != null || (
                    email != null && method != null && provider != null && rememberMe != null);
        }
    }

    /**
     * This and the other empty trackers add no fields and no override, so they differ from
     * AnalyticsTracker only by type, and isEnabled comes from the superclass.
     */
    public static abstract class SignUpStartFunnelTracker extends AnalyticsTracker {
    }

    public static abstract class SignUpCompleteTracker extends AnalyticsTracker {
    }

    public static abstract class LandingViewTracker extends AnalyticsTracker {
    }

    public static abstract class LandingCallToActionTracker extends AnalyticsTracker {
    }

    public static abstract class LandingPreloadViewTracker extends AnalyticsTracker {
    }

    public static abstract class LandingPreloadUpgradeViewTracker extends AnalyticsTracker {
    }

    public static abstract class LandingCarouselViewTracker extends AnalyticsTracker {
        public Integer step;
        public Integer slideIndex;

        @Override
        public final boolean isEnabled() {
            // Only slideIndex decides; step may stay null. The test is for null, not for a
            // positive value, so slideIndex 0 with step null gives true.
            return slideIndex != null;
        }
    }

    public static abstract class LandingCarouselExitTracker extends AnalyticsTracker {
        public Integer step;
        public Integer slideIndex;

        @Override
        public final boolean isEnabled() {
            // Same rule as LandingCarouselViewTracker: slideIndex alone decides and step is
            // ignored.
            return slideIndex != null;
        }
    }

    public static abstract class LandingCarouselCompleteTracker extends AnalyticsTracker {
    }

    public static abstract class SignInForgotCredentialsTracker extends AnalyticsTracker {
        public String type;
        public String email;
        public String method;

        @Override
        public final boolean isEnabled() {
            // email and method are both required; type plays no part, so type set with method null
            // still gives false.
            return email != null && method != null;
        }
    }

    public static abstract class SignUpChooseLinesViewTracker extends AnalyticsTracker {
    }

    public static abstract class SignUpChooseLinesTracker extends AnalyticsTracker {
        public Integer lineCount;
        public Integer linesNamed;
        public ResultCode resultCode;
        public ResultCode result;
        public Integer selectedLines;
        public Integer availableLines;

        @Override
        public final boolean isEnabled() {
            // A non-null result short-circuits the check; otherwise selectedLines and
            // availableLines must both be set, and zero counts (0 and 0) still count as set.
            // lineCount, linesNamed and resultCode are ignored.
            return result != null || (selectedLines != null && availableLines != null);
        }
    }

    public static abstract class OnboardingInfoViewTracker extends AnalyticsTracker {
    }

    public static abstract class OnboardingInfoTracker extends AnalyticsTracker {
    }

    public static abstract class OnboardingNightRestrictionsCallToActionTracker extends AnalyticsTracker {
    }

    public static abstract class OnboardingNightRestrictionsExitTracker extends AnalyticsTracker {
    }

    public static abstract class OnboardingNightRestrictionsSetTracker extends AnalyticsTracker {
        public Integer lineCount;
        public ResultCode resultCode;
        public ResultCode result;
        public Integer restrictionCount;

        @Override
        public final boolean isEnabled() {
            // Here result is required together with restrictionCount, not instead of it: result
            // set but restrictionCount null gives false. lineCount and resultCode are ignored.
            return result != null && restrictionCount != null;
        }
    }

    public static abstract class OnboardingNightRestrictionsViewTracker extends AnalyticsTracker {
    }

    public static abstract class OnboardingWelcomeCallToActionTracker extends AnalyticsTracker {
    }

    public static abstract class OnboardingWelcomeViewTracker extends AnalyticsTracker {
    }

    public static abstract class OnboardingWifiRemindersCallToActionTracker extends AnalyticsTracker {
    }

    public static abstract class OnboardingWifiRemindersExitTracker extends AnalyticsTracker {
    }

    public static abstract class OnboardingWifiRemindersSetTracker extends AnalyticsTracker {
        public Integer lineCount;
        public ResultCode resultCode;
        public ResultCode result;
        public Integer reminderCount;

        @Override
        public final boolean isEnabled() {
            // Same rule as the night restrictions tracker: result and reminderCount must both be
            // non-null.
            return result != null && reminderCount != null;
        }
    }

    public static abstract class OnboardingWifiRemindersViewTracker extends AnalyticsTracker {
    }

    public static abstract class TermsAppAcceptTracker extends AnalyticsTracker {
    }

    public static abstract class TermsAppViewedTracker extends AnalyticsTracker {
        public String source;
        public String appName;

        @Override
        public final boolean isEnabled() {
            // appName alone decides; source is optional.
            return appName != null;
        }
    }

    public static abstract class TermsCarrierTracker extends AnalyticsTracker {
        public String source;
        public String carrier;

        @Override
        public final boolean isEnabled() {
            // carrier alone decides; source is optional.
            return carrier != null;
        }
    }

    public static abstract class PrivacyTracker extends AnalyticsTracker {
        public String source;
        public String policyVersion;

        @Override
        public final boolean isEnabled() {
            // policyVersion alone decides; source is optional.
            return policyVersion != null;
        }
    }

    public static abstract class AccountUnsubscribeTracker extends AnalyticsTracker {
        public String action;
        public ResultCode resultCode;
        public String source;
        public ResultCode result;
        public String accountId;
        public String reason;

        @Override
        public final boolean isEnabled() {
            // accountId and reason are required; action, source, result and resultCode are not
            // checked, so the tracker can report enabled before any result is known.
            return accountId != null && reason != null;
        }
    }

    public static abstract class EmailEditTracker extends AnalyticsTracker {
        public ResultCode resultCode;
        public String source;
        public ResultCode result;
        public String email;

        @Override
        public final boolean isEnabled() {
            // email alone decides; source and both result fields are optional.
            return email != null;
        }
    }

    public static abstract class NotificationEditTracker extends AnalyticsTracker {
        public Boolean emailToggle;
        public Long lineId;
        public Boolean pushToggle;
        public ResultCode resultCode;
        public Boolean smsToggle;
        public String type;
        public ResultCode result;
        public String notificationType;
        public String setting;
        public String channel;
        public String address;
        public Long timestamp;

        @Override
        public final boolean isEnabled() {
            // All five of notificationType, setting, channel, address and timestamp must be
            // non-null; the three toggles, lineId, type and both result fields are not checked.
            return notificationType != null && setting != null && channel != null && address != null && timestamp != null;
        }
    }

    public static abstract class LinesEditTracker extends AnalyticsTracker {
        public Integer lineCount;
        public Integer linesNamed;
        public Integer nameChangeCount;
        public ResultCode resultCode;
        public Integer selectedLineCount;
        public String source;
        public ResultCode result;
        public String lineNumber;
        @AnalyticsValueConstants.EventValueLinesEditAction
        public String action;
        /**
         * previousCount and newCount are primitive ints, so they default to 0 and can never be
         * null; nothing here can tell an unset count from a real 0, and isEnabled ignores them.
         */
        public int previousCount;
        public int newCount;

        @Override
        public final boolean isEnabled() {
            // A non-null result alone enables; otherwise lineNumber and action are both needed.
            return result != null || (lineNumber != null && action != null);
        }
    }

    public static abstract class LinesRemoveTracker extends AnalyticsTracker {
        public ResultCode resultCode;
        public ResultCode result;
        @AnalyticsValueConstants.EventValueLinesRemoveSource
        public String source;

        @Override
        public final boolean isEnabled() {
            // source alone decides, so unlike most trackers in this file the source field is the
            // required one; both result fields are optional.
            return source != null;
        }
    }

    public static abstract class PhoneEditTracker extends AnalyticsTracker {
        public String source;
        public String phoneNumber;

        @Override
        public final boolean isEnabled() {
            // phoneNumber alone decides.
            return phoneNumber != null;
        }
    }

    public static abstract class LogOutTracker extends AnalyticsTracker {
        public String source;
        public String reason;

        @Override
        public final boolean isEnabled() {
            // reason alone decides.
            return reason != null;
        }
    }

    public static abstract class PasswordEditTracker extends AnalyticsTracker {
        public String source;
        public String field;

        @Override
        public final boolean isEnabled() {
            // field alone decides.
            return field != null;
        }
    }

    public static abstract class AppRatingPromptTracker extends AnalyticsTracker {
        public String action;
        public String source;
        public String trigger;
        public String promptType;
        public String response;

        @Override
        public final boolean isEnabled() {
            // promptType alone decides; action, source, trigger and response are optional.
            return promptType != null;
        }
    }

    public static abstract class ActivityListTracker extends AnalyticsTracker {
        public Integer day;
        public Long lineId;
        public String source;
        public Integer pageIndex;
        public Long timestamp;
        public String activityType;

        @Override
        public final boolean isEnabled() {
            // pageIndex, timestamp and activityType are required; pageIndex 0 counts as set. day,
            // lineId and source are optional.
            return pageIndex != null && timestamp != null && activityType != null;
        }
    }

    public static abstract class ControlsLimitsTracker extends AnalyticsTracker {
        public String action;
        /**
         * Typed Object, so any value can be stored and nothing in this class checks its type.
         */
        public Object limit;
        public Long lineId;
        public ResultCode resultCode;
        public ResultCode result;
        public String limitId;
        public LimitType limitType;
        public Long limitStart;
        public Long limitEnd;

        @Override
        public final boolean isEnabled() {
            // limitId, result, limitType, limitStart and limitEnd must all be set; a start of 0
            // counts as set, and nothing compares limitStart with limitEnd.
            return limitId != null && result != null && limitType != null && limitStart != null && limitEnd != null;
        }
    }

    public static abstract class TipViewedTracker extends AnalyticsTracker {
        public String source;
        public String tipId;

        @Override
        public final boolean isEnabled() {
            // tipId alone decides.
            return tipId != null;
        }
    }

    public static abstract class ControlsAboutViewedTracker extends AnalyticsTracker {
        public String source;
        public String section;

        @Override
        public final boolean isEnabled() {
            // section alone decides.
            return section != null;
        }
    }

    public static abstract class ControlsBlockTracker extends AnalyticsTracker {
        public String adjustmentType;
        public String currentView;
        public String appId;
        public String appName;
        public String category;

        @Override
        public final boolean isEnabled() {
            // appId, appName and category must all be set; adjustmentType and currentView are
            // ignored.
            return appId != null && appName != null && category != null;
        }
    }

    public static abstract class ControlsAllowTracker extends AnalyticsTracker {
        public String adjustmentType;
        public Integer allowedNumberCount;
        public Integer contactCount;
        public String currentView;
        /**
         * Primitive int, default 0, never null, and not part of the check.
         */
        public int allowedCount;
        public String appId;
        public String appName;
        public String category;

        @Override
        public final boolean isEnabled() {
            // Same three-field rule as ControlsBlockTracker; the count fields are ignored.
            return appId != null && appName != null && category != null;
        }
    }

    public static abstract class ControlsLockTracker extends AnalyticsTracker {
        public String action;
        public Integer day;
        public Object endTime;
        public Long lineId;
        public ResultCode resultCode;
        public String source;
        public Object startTime;
        public String type;
        public String lockId;
        public ResultCode result;
        public String deviceId;
        public String accountId;
        public String lockMethod;
        public String scheduleId;
        public String scheduleName;
        public Long durationMillis;

        @Override
        public final boolean isEnabled() {
            // All seven of lockId, accountId, deviceId, lockMethod, scheduleId, scheduleName and
            // durationMillis must be non-null, and any one null disables the tracker;
            // durationMillis 0 still counts. action, day, startTime, endTime, lineId, source, type
            // and both result fields are unchecked.
            return lockId != null && accountId != null && deviceId != null && lockMethod != null && scheduleId != null && scheduleName != null && durationMillis != null;
        }
    }

    public static abstract class ControlsDataBlockTracker extends AnalyticsTracker {
        public String action;
        public Object limit;
        public Long lineId;
        public ResultCode resultCode;
        public String screenName;
        public String toggleState;
        public ResultCode result;
        public String blockId;
        public String duration;
        public String dataType;
        public String source;

        @Override
        public final boolean isEnabled() {
            // dataType, blockId and source are required; here source is mandatory, unlike in most
            // trackers above.
            return dataType != null && blockId != null && source != null;
        }
    }

    public static abstract class OSPermissionsTracker extends AnalyticsTracker {
        public Boolean granted;
        public Boolean success;
        public String permission;
        public String permissionStatus;

        @Override
        public final boolean isEnabled() {
            // Only the two strings decide; granted and success are not read, so granted true with
            // permissionStatus null gives false.
            return permission != null && permissionStatus != null;
        }
    }

    public static abstract class ContactListListViewedTracker extends AnalyticsTracker {
    }

    public static abstract class ContactListContactViewedTracker extends AnalyticsTracker {
        public Integer rank;
        public Integer contactPosition;

        @Override
        public final boolean isEnabled() {
            // contactPosition alone decides; rank is optional.
            return contactPosition != null;
        }
    }

    public static abstract class ContactListContactEditTracker extends AnalyticsTracker {
        public Boolean success;
        public String type;
        public String contactId;
        public String editedField;

        @Override
        public final boolean isEnabled() {
            // contactId and editedField are required; success and type are optional.
            return contactId != null && editedField != null;
        }
    }

    /**
     * Reuses childId and contactNumber declared in ChildContactTracker.
     */
    public static abstract class ChildContactCallTracker extends ChildContactTracker {
        public Long familyMemberId;
        public String source;
        public Integer callDuration;

        @Override
        public final boolean isEnabled() {
            // Needs childId and contactNumber from the base class plus callDuration; a
            // callDuration of 0 counts as set.
            return childId != null && contactNumber != null && callDuration != null;
        }
    }

    public static abstract class ChildContactSmsTracker extends ChildContactTracker {
        public Long familyMemberId;
        public String source;
        public Integer slotIndex;

        @Override
        public final boolean isEnabled() {
            // Uses non-short-circuit & on booleans, so all three null tests always run; with no
            // side effects the result matches &&, true only when all three are non-null.
            return (childId != null) & (contactNumber != null) & (slotIndex != null);
        }
    }

    /**
     * Holds the fields both child contact trackers test; it declares no isEnabled, so each
     * subclass supplies its own check over childId and contactNumber.
     */
    public static abstract class ChildContactTracker extends AnalyticsTracker {
        public Long childId;
        public String contactNumber;
    }
}
