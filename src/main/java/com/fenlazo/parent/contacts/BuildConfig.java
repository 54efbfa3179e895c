package com.fenlazo.parent.contacts;

public final class BuildConfig {
}
