/*
 * Holds the activity, its controller container, its UI state handler and the launch arguments for
 * the factories. Each string getter reads one key from the arguments bundle, createRouter attaches
 * a Conductor router to the container, and getUiStateHandler returns the handler as given.
 */
package com.fenlazo.cni.contentfiltering;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.cni.models.UiStateHandler;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;

/**
 * Module that provides dependencies for the Activity
 */
public class AppControlsConductorModule {
    public final Activity activity;
    public final Bundle arguments;
    public final ViewGroup container;
    public final UiStateHandler uiStateHandler;

    /**
     * AppControlsInjector.Builder passes the activity both as activity and as uiStateHandler, and
     * the intent's extras as arguments.
     */
    public AppControlsConductorModule(Activity activity, UiStateHandler uiStateHandler, ViewGroup container, Bundle arguments) {
        this.activity = activity;
        this.uiStateHandler = uiStateHandler;
        this.container = container;
        this.arguments = arguments;
    }

    /**
     * Bundle.getString returns null for a missing key; if arguments is null because the intent had
     * no extras, every string getter throws NullPointerException.
     */
    @ActivityScope
    public String getUserId() {
        return arguments.getString("stallone.USER_ID");
    }

    @ActivityScope
    public String getCategoryId() {
        return arguments.getString("stallone.CATEGORY_ID");
    }

    @ActivityScope
    public String getCategoryName() {
        return arguments.getString("stallone.CATEGORY_NAME");
    }

    @ActivityScope
    public String getUserName() {
        return arguments.getString("stallone.USER_NAME");
    }

    @ActivityScope
    public String getPolicyId() {
        return arguments.getString("stallone.POLICY_ID");
    }

    @ActivityScope
    public Router createRouter() {
        return Conductor.attachRouter(activity, container, arguments);
    }

    @ActivityScope
    public String getSource() {
        return arguments.getString("stallone.SOURCE");
    }

    @ActivityScope
    public UiStateHandler getUiStateHandler() {
        return uiStateHandler;
    }

    public abstract class MvpModule {
    }
}
