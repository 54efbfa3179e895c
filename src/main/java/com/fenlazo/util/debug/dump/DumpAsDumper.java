package com.fenlazo.util.debug.dump;

import java.util.IdentityHashMap;

/**
 * dumps an object with its getters and fields starting at the class
 * named by {@code indent}, skipping the classes below it.
 */
public class DumpAsDumper implements SimpleDumpMethod {
    protected String indent;
    protected Dumper dumper;
    @Override
    public final String dump(Object o) {
        // dumper must be set before dump is called. Each call starts a fresh visited set, so
        // nothing is marked a dupe across calls.
        return dumper.dumpValue(o, dumper.format.indentUnit /* indent */, indent, new IdentityHashMap());
    }
}
