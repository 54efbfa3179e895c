package com.example.jdeffibaugh.view;

public final class BuildConfig {
}
