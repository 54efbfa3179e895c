/*
 * Injector for the child-sync-started screen that wires a presenter from a Module and a
 * ParentContactSyncComponent. Callers set both through the Builder and call build. getPresenter
 * then asks the module for the selected child id, builds a new ChildSyncStartedPresenter with a
 * new SyncAnalytics, and lets the module turn it into the contract Presenter. Nothing is cached,
 * so each getPresenter call yields new objects.
 */
package com.fenlazo.parent.contacts.started;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.parent.contacts.SyncAnalytics;
import com.fenlazo.parent.contacts.di.ParentContactSyncComponent;

public final class DaggerInjector implements Injector {
    public final Module module;

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public Module module;
        public ParentContactSyncComponent component;

        public Builder() {
        }

        public Builder setComponent(ParentContactSyncComponent parentContactSyncComponent) {
            if (parentContactSyncComponent != null) {
                this.component = parentContactSyncComponent;
                return this;
            }
            throw new NullPointerException();
        }

        public Builder setModule(Module module) {
            if (module != null) {
                this.module = module;
                return this;
            }
            throw new NullPointerException();
        }

        /**
         * Both values must be set before this call; module is checked before component.
         */
        public Injector build() {
            WhereUtil.checkBuilderRequirement(this.module, Module.class);
            WhereUtil.checkBuilderRequirement(this.component, ParentContactSyncComponent.class);
            return new DaggerInjector(this.module, this.component);
        }
    }

    @Override // com.fenlazo.parent.contacts.started.Injector
    public ChildSyncStartedContract.Presenter getPresenter() {
        // The concrete presenter is built first and then handed to module.providePresenter, whose
        // result passes WhereUtil.checkNotNull before being returned.
        ChildSyncStartedContract.Presenter presenter = this.module.providePresenter(getChildSyncStartedPresenter());
        WhereUtil.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
        return presenter;
    }

    /**
     * Reads provideSelectedChildId afresh on each call, so if the module later returns a different
     * id, later presenters receive that id.
     */
    private ChildSyncStartedPresenter getChildSyncStartedPresenter() {
        String userId = this.module.provideSelectedChildId();
        WhereUtil.checkNotNull(userId, "Cannot return null from a non-@Nullable @Provides method");
        return new ChildSyncStartedPresenter(userId, new SyncAnalytics());
    }

    private DaggerInjector(Module module, ParentContactSyncComponent parentContactSyncComponent) {
        this.module = module;
    }
}
