/*
 * Provides phone-number checks, hand-built time and duration strings, and day labels. Three shared
 * SimpleDateFormat instances hold one time zone, which setTimeZone changes for all three together.
 * getCalendarInstance reads that zone back, so the day arithmetic in formatDayLabel and the
 * formatting use the same zone.
 */
package com.fenlazo.util.android;

import android.content.Context;

import com.fenlazo.ring.commons.monolith.R;
import com.fenlazo.util.java.StrUtil;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Various formatting utilities.
 */
public class FormatUtil {
    
    /**
     * Removes every non-digit, then requires exactly ten digits. For example, "(222) 333-4444"
     * gives "2223334444", while "+1 222 333 4444" has 11 digits and gives "?". A null number
     * throws.
     */
    public static String normalizePhoneNumber(String number) {
        String normalizedNumber = number.replaceAll("\\D", "");
        if (normalizedNumber.length() != 10) {
            normalizedNumber = "?";
        }
        return normalizedNumber;
    }
    
    /**
     * Checks if the phone {@code number} provided is of the correct
     * format.
     */
    public static boolean isValidPhoneNumber(String number) {
        // A number counts as valid only when it has exactly ten digits once non-digits are
        // removed.
        return !"?".equals(normalizePhoneNumber(number));
    }
    
    /**
     * Strip any non-digits from the input. 
     */
    public static String keepDigits(String input) {
        return StrUtil.retainChars(input, "0123456789");
        
    }
    
    public static SimpleDateFormat shortDateFormat = new SimpleDateFormat("EEEEEE, MMM d");
    public static SimpleDateFormat longDateFormat = new SimpleDateFormat("EEEE, MMM d");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
    
    public static TimeZone getTimeZone(){
    	// timeFormat's zone stands for all three formats, because setTimeZone always changes them
    	// together. Until it is called, the zone is the device's default at class load.
    	return timeFormat.getTimeZone();
    }
       
    /** Makes the given zone (an id such as "America/New_York") the zone of the app's formats. */
    public static void setTimeZone(String timeZoneId) {
        // A null id leaves all three zones unchanged. An id Java does not recognize makes
        // TimeZone.getTimeZone return GMT.
        if (timeZoneId != null) {
            TimeZone tz = TimeZone.getTimeZone(timeZoneId);
            timeFormat.setTimeZone(tz);
            shortDateFormat.setTimeZone(tz);
            longDateFormat.setTimeZone(tz);
        }
    }

    /** The id of the zone as Java knows it; null gives the device's zone. */
    public static String toTimeZoneId(String timeZoneId) {
        // An unrecognized id also comes back as "GMT".
        return timeZoneId == null ? TimeZone.getDefault().getID() : TimeZone.getTimeZone(timeZoneId).getID();
    }

    public static Calendar getCalendarInstance(){
    	Calendar instance = Calendar.getInstance();
    	if(getTimeZone() != null){
    		instance.setTimeZone(getTimeZone());
    	}
    	return instance;
    }
    
    static {
        // Must stay below the timeFormat declaration, because static initializers run in textual
        // order. Only timeFormat gets the lowercase "am" and "pm"; the other formats keep their
        // defaults.
        DateFormatSymbols symbols = timeFormat.getDateFormatSymbols();
        symbols.setAmPmStrings(new String[] {"am", "pm"});
        timeFormat.setDateFormatSymbols(symbols);
    }

    /**
     * Takes a 24-hour time. For example, 0:05 gives "12:05 am", 12:30 stays "12:30 pm", and 15:07
     * becomes "3:07 pm". Only minutes below 10 get a leading zero.
     */
    public static String formatTime(int hours, int minutes) {
        StringBuilder txt = new StringBuilder();
        String period = hours >= 12 ? " pm" : " am";

        hours = (hours > 12) ? hours - 12 : hours;

        txt.append(hours == 0 ? 12 : hours);
        txt.append(":");
        if (minutes < 10) {
            txt.append("0");
        }
        txt.append(minutes + period);
        return txt.toString();
    }

    /**
     * Take a duration in seconds and format to X min format.
     */ 
    public static String formatDuration(long seconds) {
        StringBuilder txt = new StringBuilder();
        // Anything over 59 seconds is rounded up to whole minutes: 60 gives "1 min" and 61 gives
        // "2 min". 45 gives "45 sec", and a negative value also falls through to "sec".
        if (seconds > 59) {
            txt.append((int)Math.ceil((double)seconds/60));
            txt.append(" min");
        } else if (seconds == 0) {
            txt.append("0 min");
        } else {
            txt.append(seconds);
            txt.append(" sec");
        }
        return txt.toString();
    }    

    public static String formatDayLabel(Context context, int daysOffset, boolean useShortName) {
        // 0 gives "today" and 1 gives "yesterday". Any other offset is counted back from now in
        // the formats' zone, so a negative offset produces a future date.
        if (daysOffset == 0) {
            return context.getString(com.fenlazo.ring.commons.monolith.R.string.today);
        } else if (daysOffset == 1) {
            return context.getString(com.fenlazo.ring.commons.monolith.R.string.yesterday);
        } else {
            Calendar oldDate = FormatUtil.getCalendarInstance();
            oldDate.add(Calendar.DAY_OF_MONTH, -daysOffset);
            return useShortName ? shortDateFormat.format(oldDate.getTime()) : longDateFormat.format(oldDate.getTime());
        }
    }
    
    public enum TimeUnit {
        
        HOUR("H"), MINUTE("m");
        
        public String symbol;
        
        TimeUnit(String symbol) {
            this.symbol = symbol;
        }
        
        public String getTimeString() {
            return symbol;
        }
           
    }

}
