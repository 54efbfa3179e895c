package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

/** Stand-in for Fabric's Answers analytics kit; it records nothing and sends nothing. */
public class Answers extends Kit {
}
