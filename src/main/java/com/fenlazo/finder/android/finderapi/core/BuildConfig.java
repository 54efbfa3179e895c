package com.fenlazo.finder.android.finderapi.core;

public final class BuildConfig {
}
