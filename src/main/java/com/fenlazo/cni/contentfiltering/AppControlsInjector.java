package com.fenlazo.cni.contentfiltering;

import com.fenlazo.ring.common.dagger.ActivityScope;

import i.c.a;

/**
 * Conductor Injector for AppControlsActivity
 */
@ActivityScope
public interface AppControlsInjector extends a<AppControlsActivity> {

    /**
     * Builder implementation for AppControlsInjector
     */
    abstract class Builder extends a.a_2<AppControlsActivity> {
        public abstract void setConductorModule(AppControlsConductorModule module);

        @Override
        public abstract AppControlsInjector a();

        /**
         * The activity serves as both Activity and UiStateHandler. conductorContainer must already
         * be assigned, which is why onCreate sets it before injecting.
         */
        @Override
        public void b(AppControlsActivity instance) {
            setConductorModule(new AppControlsConductorModule(instance, instance, instance.conductorContainer, instance
                    .getIntent().getExtras()));
        }
    }
}
