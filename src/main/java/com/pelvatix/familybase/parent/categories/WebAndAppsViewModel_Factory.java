/*
 * Supplies WebAndAppsViewModel objects to Dagger by resolving three dependencies, the Application,
 * a DashboardEventRepository and a WebAndAppUseCase, from providers fixed at construction. get()
 * resolves all three and passes them to the static newInstance, which calls the view model's
 * constructor, while the static create builds the factory itself from the same three providers.
 */
package com.pelvatix.familybase.parent.categories;

import android.app.Application;

import com.pelvatix.familybase.locations.repository.DashboardEventRepository;

import dagger.internal.Factory;
import javax.inject.Provider;
import unnamed.WebAndAppUseCase;

public final class WebAndAppsViewModel_Factory implements Factory<WebAndAppsViewModel> {
  private final Provider<Application> appProvider;

  private final Provider<DashboardEventRepository> repositoryProvider;

  private final Provider<WebAndAppUseCase> webAndAppUseCaseProvider;

  public WebAndAppsViewModel_Factory(Provider<Application> appProvider,
      Provider<DashboardEventRepository> repositoryProvider,
      Provider<WebAndAppUseCase> webAndAppUseCaseProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
    this.webAndAppUseCaseProvider = webAndAppUseCaseProvider;
  }

  @Override
  public WebAndAppsViewModel get() {
    // Each call builds a new view model, querying the providers in argument order: app, then
    // repository, then use case.
    return newInstance(appProvider.get(), repositoryProvider.get(), webAndAppUseCaseProvider.get());
  }

  public static WebAndAppsViewModel_Factory create(Provider<Application> appProvider,
      Provider<DashboardEventRepository> repositoryProvider,
      Provider<WebAndAppUseCase> webAndAppUseCaseProvider) {
    return new WebAndAppsViewModel_Factory(appProvider, repositoryProvider, webAndAppUseCaseProvider);
  }

  public static WebAndAppsViewModel newInstance(Application app,
      DashboardEventRepository repository, WebAndAppUseCase webAndAppUseCase) {
    return new WebAndAppsViewModel(app, repository, webAndAppUseCase);
  }
}
