/*
 * Contract for dump methods that receive the dumper, format, indent prefix and visited objects.
 */
package com.fenlazo.util.debug.dump;

import java.util.IdentityHashMap;

public interface AdjustableDumpMethod extends DumpMethod {
    public String dumpAdjusted(Dumper dumper, Object o, DumpFormat format, String indent, IdentityHashMap set);
}
