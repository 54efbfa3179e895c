package com.fenlazo.locator.presentation.settings.diagnostics;

/**
 * Creates a DiagnosticsPresenter on each call; the presenter needs nothing from the provisions.
 */
public final class DaggerDiagnosticsView_Injector implements DiagnosticsView.Injector {

  private DaggerDiagnosticsView_Injector() {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public DiagnosticsPresenter buildPresenter() {
    return new DiagnosticsPresenter(new DiagnosticsAnalytics());
  }

  public static final class Builder {
    private Builder() {
    }

    public DiagnosticsView.Injector build() {
      return new DaggerDiagnosticsView_Injector();
    }
  }
}
