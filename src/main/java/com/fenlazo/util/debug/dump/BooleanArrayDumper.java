/*
 * Renders a boolean array as T or dot per element inside the format's brackets, prefixed by the
 * field name, and wraps rows once the column count passes the format's maximum width.
 */
package com.fenlazo.util.debug.dump;

import java.util.IdentityHashMap;

public class BooleanArrayDumper implements AdjustableDumpMethod {

    @Override
    public final String dumpAdjusted(Dumper dumper, Object o, DumpFormat format, String fieldName, IdentityHashMap objects) {
        boolean a[] = (boolean[]) o;
        String result;  
        if (o == null) {
            result = "null";
        } else {
            StringBuilder sb = new StringBuilder(a.length+10);
            sb.append("boolean[]");
            sb.append(format.open);
            sb.append(fieldName);
            // column to continue from after a wrap; a field name
            // pushes it out by the width of the field name.
            int resetColumn = 0;
            // The count starts at the field name's width, so with a name of 4 characters and
            // maxWidth 10 the first wrap comes after 7 elements (c reaches 11).
            int c = fieldName.length();
            if (c > resetColumn) {
                resetColumn += c;
            }
            for (boolean b : a) {
                if (b) {
                    sb.append("T");
                } else {
                    sb.append(".");
                }
                if (++c > format.maxWidth) {
                    // With an empty indent unit, the Dumper default, nothing is written at a wrap,
                    // so the row runs on and only the column count resets.
                    if (!"".equals(format.indentUnit)) {
                        sb.append(format.separator);
                        sb.append(fieldName);
                    }
                    c = resetColumn;
                }
            }
            sb.append(format.close);
            result = sb.toString();
        }
        return result;
    }

}
