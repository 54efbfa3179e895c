/*
 * Renders an object array as its class name, then each element dumped recursively through the
 * Dumper, joined by the format's separator.
 */
package com.fenlazo.util.debug.dump;

import java.util.IdentityHashMap;

public class ObjectArrayDumper implements AdjustableDumpMethod {

    @Override
    public final String dumpAdjusted(Dumper dumper, Object o, DumpFormat format, String fieldName, IdentityHashMap objects) {
        Object a[] = (Object[]) o;
        String result;  
        if (a == null) {
            result = "null";
        } else {
            StringBuilder sb = new StringBuilder();
            // formatClassName keeps only the text after the last dot of the binary name, so a
            // String array shows as [String;].
            sb.append(dumper.formatClassName(a.getClass()));
            sb.append(format.open);
            boolean needComma = false;
            for (Object entry : a) {
                if (needComma) {
                    sb.append(format.separator);
                }
                needComma = true;

                sb.append(fieldName);
                String value = dumper.dumpValue(entry, fieldName + format.indentUnit, null, objects);                   
                sb.append(value);
            }
            sb.append(format.close);
            result = sb.toString();
        }
        return result;
    }

}
