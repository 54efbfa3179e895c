package com.fenlazo.ring.commons.entities.converter;

import com.fenlazo.locator.data.network.pubsub.PubNubEventType;
import com.fenlazo.ring.commons.cni.converters.DayOfWeekConverter;
import com.fenlazo.ring.commons.cni.converters.TimeLimitConverter;
import com.fenlazo.ring.commons.cni.converters.TimeOfDayConverter;
import com.fenlazo.ring.commons.cni.models.limits.TimeRestrictionEntity;
import com.fenlazo.ring.commons.entities.event.Event;
import com.fenlazo.ring.gateway.model.TimeRestriction;

import javax.inject.Inject;

/**
 * Converts between the gateway's models and the app's entities. The networking classes take it
 * from the graph; the conversions they call are added here as their callers join the build.
 */
public class ConverterFactory {

    private final TimeLimitConverter timeLimitConverter = new TimeLimitConverter(new DayOfWeekConverter(), new TimeOfDayConverter());

    @Inject
    public ConverterFactory() {
    }

    /** The app's form of a time restriction the gateway sent for that device. */
    public TimeRestrictionEntity toEntity(TimeRestriction timeRestriction, String deviceId) {
        return timeLimitConverter.toEntity(timeRestriction, deviceId);
    }

    /**
     * The form an event is published in: the events that travel over PubNub go as they are, as
     * the event listener reads them back; null for any other event.
     */
    public Object toDto(Event event) {
        return PubNubEventType.fromEventClass(event.getClass()) != null ? event : null;
    }
}
