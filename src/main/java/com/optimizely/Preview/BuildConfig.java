package com.optimizely.Preview;

public final class BuildConfig {
}
