/*
 * Renders a Map as its class name, then each entry as the key, the key-value separator and the
 * value, with keys and values dumped recursively through the Dumper.
 */
package com.fenlazo.util.debug.dump;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class MapDumper implements AdjustableDumpMethod {

    @Override
    @SuppressWarnings("unchecked")
	public final String dumpAdjusted(Dumper dumper, Object o, DumpFormat format, String fieldName, IdentityHashMap objects) {
        StringBuilder sb = new StringBuilder();
        Class clazz = o.getClass();
        sb.append(dumper.formatClassName(clazz));
        sb.append(format.open);
        boolean needComma = false;
        Map m = (Map) o;
        // Entries follow the map's own iteration order; with the default format, entries 1 to a
        // and 2 to b read (1=a,2=b).
        for (Map.Entry e : (Set<Map.Entry>) m.entrySet()) {
            Object k = e.getKey();
            Object v = e.getValue();
            if (needComma) {
                sb.append(format.separator);
            }
            needComma = true;

            sb.append(fieldName);
            // Key and value share one visited map, so an object seen earlier as a key or value
            // prints as <dupe>.
            String key = dumper.dumpValue(k, fieldName + format.indentUnit, null, objects);                   
            sb.append(key);
            sb.append(format.keyValueSeparator);
            String value = dumper.dumpValue(v, fieldName + format.indentUnit, null, objects);                   
            sb.append(value);
        }
        sb.append(format.close);
        return sb.toString();
    }

}
