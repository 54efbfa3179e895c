package com.crashlytics.android.beta;

import io.fabric.sdk.android.Kit;

/** Stand-in for Fabric's Beta (test build distribution) kit; it does nothing. */
public class Beta extends Kit {
}
