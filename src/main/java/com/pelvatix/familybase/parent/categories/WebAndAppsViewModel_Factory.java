package com.pelvatix.familybase.parent.categories;

import android.app.Application;

import com.pelvatix.familybase.locations.repository.DashboardEventRepository;

import unnamed.InstanceFactory;
import unnamed.InstanceProvider;
import unnamed.WebAndAppUseCase;

/**
 * Supplies WebAndAppsViewModel instances; each get() builds a new view model from the three
 * providers.
 */
public final class WebAndAppsViewModel_Factory implements InstanceFactory<WebAndAppsViewModel> {
  private final InstanceProvider<Application> appProvider;

  private final InstanceProvider<DashboardEventRepository> repositoryProvider;

  private final InstanceProvider<WebAndAppUseCase> webAndAppUseCaseProvider;

  public WebAndAppsViewModel_Factory(InstanceProvider<Application> appProvider,
      InstanceProvider<DashboardEventRepository> repositoryProvider,
      InstanceProvider<WebAndAppUseCase> webAndAppUseCaseProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
    this.webAndAppUseCaseProvider = webAndAppUseCaseProvider;
  }

  @Override
  public WebAndAppsViewModel get() {
    // Providers are read in constructor order: app, repository, then use case. If one fails, the
    // constructor never runs.
    return newInstance(appProvider.get(), repositoryProvider.get(), webAndAppUseCaseProvider.get());
  }

  public static WebAndAppsViewModel_Factory create(InstanceProvider<Application> appProvider,
      InstanceProvider<DashboardEventRepository> repositoryProvider,
      InstanceProvider<WebAndAppUseCase> webAndAppUseCaseProvider) {
    return new WebAndAppsViewModel_Factory(appProvider, repositoryProvider, webAndAppUseCaseProvider);
  }

  /**
   * Takes dependencies the caller already holds, without going through providers.
   */
  public static WebAndAppsViewModel newInstance(Application app,
      DashboardEventRepository repository, WebAndAppUseCase webAndAppUseCase) {
    return new WebAndAppsViewModel(app, repository, webAndAppUseCase);
  }
}
