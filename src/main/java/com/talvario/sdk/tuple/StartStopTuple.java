package com.talvario.sdk.tuple;

import com.talvario.sdk.internal.types.PhoneOnlyStartReason;
import com.talvario.sdk.types.DriveStartStopMethod;
import com.talvario.sdk.types.RecordingLevel;

import java.io.Serializable;

/**
 * The start or the end of a recorded drive: HIGH recording level starts it, LOW ends it.
 */
public class StartStopTuple implements WritableTuple, Serializable {
    public final RecordingLevel level;
    public final DriveStartStopMethod method;
    public final boolean noLo;
    public final PhoneOnlyStartReason reason;
    public final long ts;

    private StartStopTuple(RecordingLevel level, DriveStartStopMethod method, boolean noLo, PhoneOnlyStartReason reason) {
        this.level = level;
        this.method = method;
        this.noLo = noLo;
        this.reason = reason;
        this.ts = System.currentTimeMillis();
    }

    @Override
    public String getName() {
        return "start_stop";
    }

    public static StartStopTuple getStart(DriveStartStopMethod how) {
        return new StartStopTuple(RecordingLevel.HIGH, how, false, null);
    }

    public static StartStopTuple getStop(DriveStartStopMethod how) {
        return new StartStopTuple(RecordingLevel.LOW, how, false, null);
    }

    /** A start by the phone-only detector; noLo marks a start without location. */
    public static StartStopTuple getAutomaticStart(boolean noLo, PhoneOnlyStartReason reason) {
        return new StartStopTuple(RecordingLevel.HIGH, DriveStartStopMethod.AUTOMATIC, noLo, reason);
    }
}
