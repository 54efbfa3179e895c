/*
 * Dumps an object by returning its own toString text.
 */
package com.fenlazo.util.debug.dump;

public class ToStringDumper implements SimpleDumpMethod {
    @Override
    public final String dump(Object o) {
        return o.toString();
    }
}
