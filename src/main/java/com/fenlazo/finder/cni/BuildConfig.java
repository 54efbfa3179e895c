package com.fenlazo.finder.cni;

public final class BuildConfig {
}
