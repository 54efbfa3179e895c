package com.fenlazo.ring.gateway;

/**
 * String helpers for gateway callers.
 */
public class StringUtil {
  /**
   * Joins the items with the separator between them, e.g. ["A", "B"] and "\n" give "A\nB". An empty
   * array gives "".
   */
  public static String join(String[] array, String separator) {
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < array.length; i++) {
      if (i > 0) {
        out.append(separator);
      }
      out.append(array[i]);
    }
    return out.toString();
  }
}
