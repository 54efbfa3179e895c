/*
 * Maps Android model enums to their v4 DTO counterparts and back, mostly by constant name: the
 * source value's toString() or name() is passed to the target enum's valueOf. That requires both
 * enums to declare identical names. valueOf throws IllegalArgumentException for any name missing
 * from the target, so adding a constant on one side only breaks conversion of that value. The list
 * and set helpers loop over their input and map each element in turn.
 */
package com.fenlazo.finder.android.common.converter;

import com.fenlazo.finder.android.common.model.AuthSessionType;
import com.fenlazo.finder.android.common.model.Capability;
import com.fenlazo.finder.android.common.model.EventType;
import com.fenlazo.finder.android.common.model.FeatureType;
import com.fenlazo.finder.android.common.model.LimitType;
import com.fenlazo.finder.android.common.model.MessageType;
import com.fenlazo.finder.android.common.model.Period;
import com.fenlazo.finder.android.common.model.Status;
import com.fenlazo.finder.android.common.model.SubscriptionStatusBase;
import com.fenlazo.finder.android.common.model.TimeUnit;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.android.common.model.UnavailableReason;
import com.fenlazo.finder.android.common.model.Weekday;
import com.cydalix.finder.core.v4.dto.TMessageType;
import com.cydalix.finder.core.v4.dto.TPeriod;
import com.cydalix.finder.core.v4.dto.TTimeUnit;
import com.cydalix.finder.core.v4.dto.TTrustState;
import com.cydalix.finder.core.v4.dto.TWeekday;
import com.cydalix.finder.core.v4.dto.account.TCapability;
import com.cydalix.finder.core.v4.dto.account.TCapabilityType;
import com.cydalix.finder.core.v4.dto.account.TFeatureType;
import com.cydalix.finder.core.v4.dto.account.TStatus;
import com.cydalix.finder.core.v4.dto.account.TUnavailableReason;
import com.cydalix.finder.core.v4.dto.auth.TAuthSessionType;
import com.cydalix.finder.core.v4.dto.event.TEventType;
import com.cydalix.finder.core.v4.dto.limits.TLimitType;
import com.cydalix.finder.core.v4.dto.subscription.TMemberStatus;
import com.cydalix.finder.core.v4.dto.subscription.TUpdateStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EnumDTOConverter {

    public static AuthSessionType authSessionTypeFromV4(TAuthSessionType type) {
        return AuthSessionType.valueOf(type.toString());
    }

    public static TAuthSessionType authSessionTypeToV4(AuthSessionType type) {
        return TAuthSessionType.valueOf(type.toString());
    }

    public static Capability capabilityFromV4(TCapability capability) {
        // The v4 side wraps the type in a TCapability object, so its capability type is read
        // first; the reverse direction returns a bare TCapabilityType, not a TCapability.
        return Capability.valueOf(capability.getCapabilityType().toString());
    }

    public static TCapabilityType capabilityToV4(Capability capability) {
        return TCapabilityType.valueOf(capability.toString());
    }

    public static EventType eventTypeFromV4(TEventType type) {
        return EventType.valueOf(type.toString());
    }

    /** Converts from the v4 DTO form to the Android model wrapper form. */
    public static List<EventType> eventTypeFromV4(List<TEventType> eventTypes) {
        List<EventType> androidEventTypes = new ArrayList<EventType>();
        for (TEventType v4EventType : eventTypes) {
            androidEventTypes.add(eventTypeFromV4(v4EventType));
        }
        return androidEventTypes;
    }

    public static TEventType eventTypeToV4(EventType type) {
        return TEventType.valueOf(type.toString());
    }

    /** Converts from the Android model wrapper form to the v4 DTO form. */
    public static List<TEventType> eventTypeToV4(List<EventType> eventTypes) {
        List<TEventType> v4EventTypes = new ArrayList<TEventType>();
        for (EventType androidEventType : eventTypes) {
            v4EventTypes.add(eventTypeToV4(androidEventType));
        }
        return v4EventTypes;
    }

    public static FeatureType featureTypeFromV4(TFeatureType feature) {
        return FeatureType.valueOf(feature.toString());
    }

    public static TFeatureType featureTypeToV4(FeatureType feature) {
        return TFeatureType.valueOf(feature.toString());
    }

    public static LimitType limitTypeFromV4(TLimitType limit) {
        return LimitType.valueOf(limit.toString());
    }

    public static TLimitType limitTypeToV4(LimitType limitType) {
        return TLimitType.valueOf(limitType.toString());
    }

    /**
     * Same order-preserving, duplicate-keeping loop as the event type lists, delegating each
     * element to limitTypeFromV4.
     */
    public static List<LimitType> limitTypeFromV4(List<TLimitType> limits) {
        List<LimitType> androidLimits = new ArrayList<LimitType>();
        for (TLimitType v4Limit : limits) {
            androidLimits.add(limitTypeFromV4(v4Limit));
        }
        return androidLimits;
    }

    public static List<TLimitType> limitTypeToV4(List<LimitType> limits) {
        List<TLimitType> v4Limits = new ArrayList<TLimitType>();
        for (LimitType androidLimit : limits) {
            v4Limits.add(limitTypeToV4(androidLimit));
        }
        return v4Limits;
    }

    public static MessageType messageTypeFromV4(TMessageType messageType) {
        return MessageType.valueOf(messageType.toString());
    }

    public static TMessageType messageTypeToV4(MessageType messageType) {
        return TMessageType.valueOf(messageType.toString());
    }

    public static Period periodFromV4(TPeriod period) {
        // A null period comes back as null instead of throwing; a non-null one must match a Period
        // constant by name.
        return (period == null) ? null : Period.valueOf(period.toString());
    }

    public static TPeriod periodToV4(Period period) {
        // Unlike periodFromV4, this direction has no null check, so a null Period throws
        // NullPointerException.
        return TPeriod.valueOf(period.toString());
    }

    public static TStatus statusToV4(Status status) {
        return TStatus.valueOf(status.toString());
    }

    public static Status statusFromV4(TStatus status) {
        return Status.valueOf(status.toString());
    }

    public static TMemberStatus memberStatusToV4(
            SubscriptionStatusBase.MemberStatus memberStatus) {
        // These member and update status methods use name() instead of toString(), so they match
        // on the declared constant name even when an enum overrides toString().
        return TMemberStatus.valueOf(memberStatus.name());
    }

    public static SubscriptionStatusBase.MemberStatus memberStatusFromV4(
            TMemberStatus memberStatus) {
        return SubscriptionStatusBase.MemberStatus.valueOf(memberStatus.name());
    }

    public static SubscriptionStatusBase.UpdateStatus updateStatusFromV4(
            TUpdateStatus memberStatus) {
        return SubscriptionStatusBase.UpdateStatus.valueOf(memberStatus.name());
    }

    public static TUpdateStatus updateStatusToV4(
            SubscriptionStatusBase.UpdateStatus memberStatus) {
        return TUpdateStatus.valueOf(memberStatus.name());
    }

    public static TimeUnit timeUnitFromV4(TTimeUnit timeUnit) {
        return TimeUnit.valueOf(timeUnit.toString());
    }

    public static TTimeUnit timeUnitToV4(TimeUnit timeUnit) {
        return TTimeUnit.valueOf(timeUnit.toString());
    }

    public static TTrustState trustStateToV4(TrustState trustState) {
        return TTrustState.valueOf(trustState.toString());
    }

    public static TrustState trustStateFromV4(TTrustState trustState) {
        return TrustState.valueOf(trustState.toString());
    }

    public static Set<UnavailableReason> unavailableReasonFromV4Set(Set<TUnavailableReason> tReasons) {
        Set<UnavailableReason> androidReasons = new HashSet<UnavailableReason>();
        for (TUnavailableReason reason : tReasons) {
            // Each reason is parsed with UnavailableReason.fromString rather than valueOf. Results
            // go into a HashSet, so if two v4 reasons map to the same Android value the output
            // holds it once and is smaller than the input. Iteration order is not kept.
            androidReasons.add(UnavailableReason.fromString(reason.toString()));
        }
        return androidReasons;
    }

    /** Changes a list of v4 weekday enums into a list of matching Android weekday enums. */
    public static List<Weekday> weekdayListFromV4(List<TWeekday> tWeekdays) {
        // Order and duplicates of the input are kept, and each name must exist in Weekday or
        // valueOf throws IllegalArgumentException.
        List<Weekday> androidWeekdays = new ArrayList<Weekday>();
        for (TWeekday weekday : tWeekdays) {
            androidWeekdays.add(Weekday.valueOf(weekday.toString()));
        }
        return androidWeekdays;
    }

    public static List<TWeekday> weekdayListToV4(List<Weekday> weekdays) {
        List<TWeekday> v4Weekdays = new ArrayList<TWeekday>();
        for (Weekday weekday : weekdays) {
            v4Weekdays.add(TWeekday.valueOf(weekday.toString()));
        }
        return v4Weekdays;
    }
}
