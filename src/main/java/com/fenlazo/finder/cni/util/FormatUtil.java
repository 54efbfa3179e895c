package com.fenlazo.finder.cni.util;

import java.util.Calendar;

import com.fenlazo.build.FeatureSettings;
import com.fenlazo.util.java.Conf;
import com.fenlazo.util.java.StrUtil;

/**
 * A null number is returned as null.
 */
public class FormatUtil extends com.fenlazo.util.android.FormatUtil {
  // Formats a 10-digit number (optionally prefixed with 1); other input is returned unchanged.
  public static String formatPhoneNumber(String phoneNumber) {
    if (phoneNumber != null) {
      //Remove all everything except digits from mdn
      String digits = StrUtil.digitsOnly(phoneNumber);
      // Only one leading 1 is removed; "11234567890" becomes "1234567890" and is then formatted.
      if (digits.startsWith("1")) {
        //Remove leading 1 from mdn
        digits = digits.substring(1);
      }
      if (digits.length() == 10) {
        phoneNumber = StrUtil.formatTenDigitNumber(digits);
      }
    }
    return phoneNumber;
  }

  // Extracts only the digits from a phone number.
  // 18005551212 -> 8005551212
  public static String extractDigits(String text) {
    if (text == null) {
      return null;
    }
    if ("".equals(text)) {
      return "";
    }
    // Text that starts with '-' is returned unchanged, with no digit extraction.
    if (text.charAt(0) == '-') {
      return text;
    }
    String digits = StrUtil.keepChars(text, "0123456789");
    // The empty check guards charAt when the text has no digits, for example "abc" gives "".
    if (!"".equals(digits) && digits.charAt(0) == '1') {
      digits = digits.substring(1);
    }
    return digits;
  }

  public static boolean isValidPhoneNumber(String value) {
    // The strict check is used only when the backend needs NANP numbers, and the lenient check
    // otherwise.
    if (Conf.getBoolean("BACKEND_REQUIRES_NANP_NUMBERS", false)) {
      return PhoneNumberUtils.isStrictPhoneNumber(value);
    }
    else {
      return PhoneNumberUtils.isPhoneNumber(value);
    }
  }

  public static boolean matchesNumberPattern(String value) {
    // Returns false for every value when no identifier pattern is configured.
    if (FeatureSettings.identifierPattern != null) {
      return FeatureSettings.identifierPattern.matcher(value).matches();
    }
    else {
      return false;
    }
  }

  /** Whether the text is a phone number once its formatting is taken out. */
  public static boolean isNumber(String value) {
    return value != null && isNumeric(value);
  }

  /** Whether the text holds digits and phone formatting only ("(555) 555-1212", "+1 555"). */
  public static boolean isNumeric(String value) {
    return value != null && value.matches("[\\d\\s()+.\\-]*\\d[\\d\\s()+.\\-]*");
  }

  /** The digits of the text, formatting taken out. */
  public static String stripFormatting(String value) {
    return StrUtil.keepChars(value, "0123456789");
  }

  public static boolean isPhoneNumber(String value) {
    return isValidPhoneNumber(value);
  }

  /** A calendar in the app's time zone. */
  public static Calendar newCalendar() {
    return getCalendarInstance();
  }

  /** Sets the calendar to midnight at the start of its day. */
  public static void resetCalendar(Calendar calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
  }

  /** The hour (0-23) and minute of the given time, in the app's time zone. */
  public static int[] getHourAndMinute(java.util.Date date) {
    Calendar calendar = getCalendarInstance();
    calendar.setTime(date);
    return new int[] { calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) };
  }

  /** The display name of a time zone id, e.g. "America/New_York" gives "Eastern Standard Time". */
  public static String formatTimezone(String timezoneId) {
    return java.util.TimeZone.getTimeZone(timezoneId).getDisplayName();
  }

  /** The display names of the time zone ids, in their order. */
  public static String[] formatTimezones(String[] timezoneIds) {
    String[] names = new String[timezoneIds.length];
    for (int i = 0; i < timezoneIds.length; i++) {
      names[i] = formatTimezone(timezoneIds[i]);
    }
    return names;
  }
}
