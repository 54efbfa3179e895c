package com.fenlazo.cni.signin;

public final class BuildConfig {}
