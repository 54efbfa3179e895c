/*
 * Dump contract mapping a single object to text, without format or context.
 */
package com.fenlazo.util.debug.dump;

public interface SimpleDumpMethod extends DumpMethod {
    public String dump(Object o);
}
