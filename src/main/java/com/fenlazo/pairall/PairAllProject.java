/*
 * Holds one process-wide PairAllComponent, built from ten externally supplied services and
 * navigation objects. Callers fill a PairAllProject.Builder through its setters in any order and
 * then call build, which hands the values to the single INSTANCE's initialize. Only after that
 * does getInstance stop throwing. initialize puts nine values into a MainModule and the Action
 * into a NavigatorActionsModule, then builds a DaggerPairAllComponent. The component and the
 * initialized flag are the state every later caller reads.
 */
package com.fenlazo.pairall;

import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.me.MeService;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.optimizely.PairingExperimentStore;
import com.fenlazo.locator.bizlogic.tos.TosService;
import com.fenlazo.locator.bizlogic.user.FilterSortUserService;
import com.fenlazo.pairall.dagger.DaggerPairAllComponent;
import com.fenlazo.pairall.dagger.MainModule;
import com.fenlazo.pairall.dagger.NavigatorActionsModule;
import com.fenlazo.pairall.dagger.PairAllComponent;
import com.fenlazo.ring.common.locator.bizlogic.enrollmentstate.EnrollmentStateManager;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.navigator.Action;
import com.fenlazo.ring.navigator.Navigator;
import com.fenlazo.ring.pairall.PairAllService;

public class PairAllProject {

    /**
     * Created eagerly when the class loads, but getInstance refuses to return it until initialize
     * has finished.
     */
    public static final PairAllProject INSTANCE = new PairAllProject();
    /**
     * Null until initialize runs; each initialize call replaces it with a newly built component.
     */
    public PairAllComponent pairAllComponent;
    public boolean initialized = false;

    /**
     * Guards against use before setup: while initialized is false it throws IllegalStateException;
     * otherwise it returns the same INSTANCE every time.
     */
    public static synchronized PairAllProject getInstance() {
        if (!INSTANCE.initialized) {
            throw new IllegalStateException("Need to run builder and configure service before getting instance");
        }
        return INSTANCE;
    }

    public final void initialize(ABExperimentService abExperimentService,
                          CurrentGroupAndUserService currentGroupAndUserService,
                          EnrollmentStateManager enrollmentStateManager,
                          MeService meService,
                          TosService tosService,
                          PairAllService pairAllService,
                          PairingExperimentStore pairingExperimentStore,
                          FilterSortUserService filterSortUserService,
                          Navigator navigator,
                          Action<?> action) {
        Log.log("Initialized PairAllComponent Service");
        // The nine service and navigator values are passed to MainModule by position in this
        // order; the Action goes into its own NavigatorActionsModule.
        pairAllComponent = new DaggerPairAllComponent.Builder()
                .setMainModule(
                        new MainModule(
                                abExperimentService,
                                currentGroupAndUserService,
                                enrollmentStateManager,
                                meService,
                                tosService,
                                pairAllService,
                                pairingExperimentStore,
                                filterSortUserService,
                                navigator))
                .setNavigatorActionsModule(new NavigatorActionsModule(action))
                .build();
        // Set only after build() returns, so if building the component throws, getInstance keeps
        // refusing access.
        initialized = true;
    }

    /**
     * Unlike getInstance, this does no check and returns null before initialize has run.
     */
    public PairAllComponent getPairAllComponent() {
        return this.pairAllComponent;
    }

    /**
     * Collects the values for initialize. Every field starts null, and neither the setters nor
     * build check for null, so unset values reach the modules as null.
     */
    public static class Builder {

        public ABExperimentService abExperimentService;
        public CurrentGroupAndUserService currentGroupAndUserService;
        public EnrollmentStateManager enrollmentStateManager;
        public MeService meService;
        public TosService tosService;
        public PairAllService pairAllService;
        public PairingExperimentStore pairingExperimentStore;
        public FilterSortUserService filterSortUserService;
        public Navigator navigator;
        public Action<?> action;

        /**
         * Does not create a new project; it always configures and returns the single INSTANCE, so
         * build on a second Builder rebuilds the shared component with that Builder's values.
         */
        public PairAllProject build() {
            INSTANCE.initialize(abExperimentService,
                    currentGroupAndUserService,
                    enrollmentStateManager,
                    meService,
                    tosService,
                    pairAllService,
                    pairingExperimentStore,
                    filterSortUserService,
                    navigator,
                    action);
            return INSTANCE;
        }

        /**
         * Each setter stores its value and returns this for chaining; calling one again overwrites
         * the earlier value.
         */
        public Builder setAbExperimentService(ABExperimentService abExperimentService) {
            this.abExperimentService = abExperimentService;
            return this;
        }

        public Builder setMeService(MeService meService) {
            this.meService = meService;
            return this;
        }

        public Builder setTosService(TosService tosService) {
            this.tosService = tosService;
            return this;
        }

        public Builder setPairAllService(PairAllService pairAllService) {
            this.pairAllService = pairAllService;
            return this;
        }

        public Builder setPairingExperimentStore(PairingExperimentStore pairingExperimentStore) {
            this.pairingExperimentStore = pairingExperimentStore;
            return this;
        }

        public Builder setFilterSortUserService(FilterSortUserService filterSortUserService) {
            this.filterSortUserService = filterSortUserService;
            return this;
        }


        public Builder setNavigator(Navigator navigator) {
            this.navigator = navigator;
            return this;
        }

        /**
         * The Action is the only value not passed to MainModule; initialize wraps it in a
         * NavigatorActionsModule.
         */
        public Builder setAction(Action<?> action) {
            this.action = action;
            return this;
        }

        public Builder setCurrentGroupAndUserService(CurrentGroupAndUserService currentGroupAndUserService) {
            this.currentGroupAndUserService = currentGroupAndUserService;
            return this;
        }

        public Builder setEnrollmentStateManager(EnrollmentStateManager enrollmentStateManager) {
            this.enrollmentStateManager = enrollmentStateManager;
            return this;
        }
    }
}
