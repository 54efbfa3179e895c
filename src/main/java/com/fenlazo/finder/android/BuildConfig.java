package com.fenlazo.finder.android;

public final class BuildConfig {
}
