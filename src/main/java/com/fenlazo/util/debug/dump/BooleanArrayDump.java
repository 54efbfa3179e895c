/*
 * Renders a boolean array as one character per element, a star for true and a dot for false.
 */
package com.fenlazo.util.debug.dump;

public class BooleanArrayDump implements SimpleDumpMethod {
    @Override
    public final String dump(Object o) {
        StringBuilder sb = new StringBuilder();
        // Any other object, null included, yields an empty string instead of an error.
        if (o instanceof boolean[]) {
            boolean a[] = (boolean[]) o;
            for (boolean b : a) {
                if (b) {
                    sb.append("*");
                } else {
                    sb.append(".");
                }
            }
        }
        return sb.toString();
    }
}
