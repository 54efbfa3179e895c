/*
 * Implements ApplicationComponent by wiring the module factories into providers once, in
 * initialize, and handing those providers to member injectors for CNIApplication, Dialogs and
 * Router. The Application and DataStore providers are wrapped in DoubleCheck. Each component
 * instance therefore holds one Application and one DataStore, shared by the reporter and all three
 * injectors, while the handler and reporter are rebuilt on each request. The public constructor is
 * the shown way in, and Builder.applicationModule must be set before it runs.
 */
package com.fenlazo.finder.cni.dependencyinjection;

import android.app.Application;

import com.fenlazo.finder.cni.application.CNIApplication;
import com.fenlazo.finder.cni.application.CNIApplication_MembersInjector;
import com.fenlazo.finder.cni.routing.Router;
import com.fenlazo.finder.cni.routing.Router_MembersInjector;
import com.fenlazo.finder.cni.util.DataStore;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.finder.cni.util.Dialogs_MembersInjector;
import com.fenlazo.util.android.ExceptionReporter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Application> provideApplicationProvider;

  private Provider<DataStore> provideDataStoreProvider;

  private Provider<Thread.UncaughtExceptionHandler> provideUncaughtExceptionHandlerProvider;

  private Provider<ExceptionReporter> exceptionReporterProvider;

  private MembersInjector<CNIApplication> cNIApplicationMembersInjector;

  private MembersInjector<Dialogs> dialogsMembersInjector;

  private MembersInjector<Router> routerMembersInjector;

  /**
   * The tag byte is never read; this only forwards to the private constructor.
   */
  public DaggerApplicationComponent(Builder builder, byte tag) {
    this(builder);
  }

  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider must exist before a later factory captures it; moving a
   * line up would hand null to a factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // If applicationModule was never set, the null module is captured here and the Application
    // provider fails on its first get.
    this.provideApplicationProvider =
        DoubleCheck.provider(ApplicationModule_ProvidesApplicationFactory.create(builder.applicationModule));
    this.provideDataStoreProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvidesDataStoreFactory.create(
                builder.applicationModule, provideApplicationProvider));
    // Not wrapped in DoubleCheck, so every injection gets a fresh handler; the same holds for the
    // exception reporter below.
    this.provideUncaughtExceptionHandlerProvider =
        ApplicationModule_ProvidesUncaughtExceptionHandlerFactory.create(
            builder.applicationModule);
    this.exceptionReporterProvider =
        ApplicationModule_ProvideExceptionReporterFactory.create(
            builder.applicationModule, provideDataStoreProvider);
    this.cNIApplicationMembersInjector =
        CNIApplication_MembersInjector.create(
            provideDataStoreProvider,
            provideUncaughtExceptionHandlerProvider,
            exceptionReporterProvider);
    // The Dialogs and Router injectors depend only on the shared DataStore provider.
    this.dialogsMembersInjector = Dialogs_MembersInjector.create(provideDataStoreProvider);
    this.routerMembersInjector = Router_MembersInjector.create(provideDataStoreProvider);
  }

  @Override
  public void injectApplication(CNIApplication application) {
    // Each call injects members into the given instance again, using the providers built in
    // initialize.
    cNIApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void injectDialogs(Dialogs dialogs) {
    dialogsMembersInjector.injectMembers(dialogs);
  }

  @Override
  public void injectRouter(Router router) {
    routerMembersInjector.injectMembers(router);
  }

  public static final class Builder {
    /**
     * Must be assigned before the component is constructed; nothing here checks it.
     */
    public ApplicationModule applicationModule;

    private Builder() {}
  }
}
