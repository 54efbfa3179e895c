/*
 * Concrete duration that converts to and from the v4 TDuration object and turns a TDuration into
 * seconds or minutes through MathUtil.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.finder.android.common.converter.EnumDTOConverter;
import com.fenlazo.util.java.MathUtil;
import com.cydalix.finder.core.v4.dto.TDuration;

public class Duration extends DurationBase {

    public Duration() {}

    public Duration(long amount, TimeUnit units) {
        super(amount, units);
    }

    public Duration(Period period) {
        super(period);
    }

    /**
     * A present period takes priority, so the result holds either a period or an amount and unit
     * pair, never both; null input yields null.
     */
    public static DurationBase fromV4(TDuration duration) {
        if (duration == null) {
            return null;
        } else if (duration.getPeriod() != null) {
            return new Duration(EnumDTOConverter.periodFromV4(duration.getPeriod()));
        } else {
            return new Duration(duration.getAmount(), EnumDTOConverter.timeUnitFromV4(duration.getUnits()));
        }
    }

    /**
     * Sends only amount and units; an instance built from a period has null units at this point.
     */
    public TDuration toV4() {
        return new TDuration(amount, EnumDTOConverter.timeUnitToV4(units));
    }

    /**
     * Returns -1 for a missing duration; otherwise the unit is passed to MathUtil by its string
     * name.
     */
    public static long toSeconds(TDuration duration) {
        return (duration == null) ? -1 : MathUtil.toSeconds(duration.getAmount(), duration.getUnits().toString());
    }

    public static long toMinutes(TDuration duration) {
        return (duration == null) ? -1 : MathUtil.toMinutes(duration.getAmount(), duration.getUnits().toString());
    }

}
