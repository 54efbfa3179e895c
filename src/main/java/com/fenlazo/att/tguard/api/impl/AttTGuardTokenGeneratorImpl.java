package com.fenlazo.att.tguard.api.impl;

import com.fenlazo.att.tguard.api.AttTGuardTokenGenerator;

/**
 * Concrete implementation for TokenGenerator
 */
public class AttTGuardTokenGeneratorImpl implements AttTGuardTokenGenerator {

}
