/*
 * Renders any Iterable as its short class name followed by each element, dumped recursively
 * through the Dumper and joined by the format's separator.
 */
package com.fenlazo.util.debug.dump;

import java.util.IdentityHashMap;

public class IterableDumper implements AdjustableDumpMethod {

    @Override
    public final String dumpAdjusted(Dumper dumper, Object o, DumpFormat format, String fieldName, IdentityHashMap objects) {
        StringBuilder sb = new StringBuilder();
        Class clazz = o.getClass();
        sb.append(dumper.formatClassName(clazz));
        sb.append(format.open);
        boolean needComma = false;
        Iterable iterable = (Iterable) o;
        for (Object entry : iterable) {
            if (needComma) {
                sb.append(format.separator);
            }
            needComma = true;

            sb.append(fieldName);
            // Passing the shared visited map means an element object already dumped elsewhere
            // shows as <dupe> instead of being expanded again.
            String value = dumper.dumpValue(entry, fieldName + format.indentUnit, null, objects);                   
            sb.append(value);
        }
        sb.append(format.close);
        return sb.toString();
    }

}
