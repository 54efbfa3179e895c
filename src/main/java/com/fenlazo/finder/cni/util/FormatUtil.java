package com.fenlazo.finder.cni.util;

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
}
