package com.fenlazo.att.tguard.api;

/**
 * The abstract T-Guard token generator.
 */
public interface AttTGuardTokenGenerator {


}
