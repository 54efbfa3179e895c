package com.fenlazo.util.debug.dump;

/** Turns an object into text for a dump. */
public interface DumpMethod {
}
