/*
 * Dagger module holding only an Activity field, which the activity factory reads directly.
 */
package com.fenlazo.finder.cni.dependencyinjection;

import android.app.Activity;

@dagger.Module
public class ActivityModule {

    Activity activity;
}
