/*
 * Dagger AndroidInjector for AppControlsActivity: inject delegates to injectAppControlsActivity,
 * and the builder seeds the module from the activity before build.
 */
package com.fenlazo.cni.contentfiltering;

import com.fenlazo.ring.common.dagger.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Conductor Injector for AppControlsActivity
 */
@ActivityScope
public interface AppControlsInjector extends AndroidInjector<AppControlsActivity> {

    void injectAppControlsActivity(AppControlsActivity instance);

    @Override
    default void inject(AppControlsActivity instance) {
        injectAppControlsActivity(instance);
    }

    /**
     * Builder implementation for AppControlsInjector
     */
    abstract class Builder extends AndroidInjector.Builder<AppControlsActivity> {
        public abstract void setConductorModule(AppControlsConductorModule module);

        @Override
        public abstract AppControlsInjector build();

        @Override
        public void seedInstance(AppControlsActivity instance) {
            // Reads conductorContainer and the intent extras at seed time, so onCreate must look
            // up the container before calling inject; the activity also serves as the
            // UiStateHandler.
            setConductorModule(new AppControlsConductorModule(instance, instance, instance.conductorContainer, instance
                    .getIntent().getExtras()));
        }
    }
}
