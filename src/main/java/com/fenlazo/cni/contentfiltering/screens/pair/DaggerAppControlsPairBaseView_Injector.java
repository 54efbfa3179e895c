/*
 * Builds AppControlsPairPresenter instances for AppControlsPairBaseView from five inputs supplied
 * through the nested Builder. Three modules yield the user id, display name and source strings, an
 * IncompleteModule yields the incomplete flag, and an SdkProvisions supplies the service objects.
 * Builder.build needs all five set, and the resulting injector keeps them in final fields and
 * reads from them again on every createPresenter call. createPresenter collects the strings and
 * flag, gets a PoliciesInteractor from getPoliciesInteractor, pulls the other services from
 * sdkProvisions, and passes all thirteen values to the presenter constructor in a fixed positional
 * order.
 */
package com.fenlazo.cni.contentfiltering.screens.pair;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.cni.contentfiltering.OnboardingHelper;
import com.fenlazo.cni.contentfiltering.screens.websites.PoliciesInteractor;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule;
import com.fenlazo.cni.dependencyinjection.DisplayNameModule_ProvideDisplayNameFactory;
import com.fenlazo.cni.dependencyinjection.SourceModule;
import com.fenlazo.cni.dependencyinjection.SourceModule_ProvideSourceFactory;
import com.fenlazo.cni.dependencyinjection.UserIdModule;
import com.fenlazo.cni.dependencyinjection.UserIdModule_ProvideUserIdFactory;
import com.fenlazo.cni.retrofit.contentfiltering.EnrollmentManager;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.contentfiltering.ControlsService;
import com.fenlazo.locator.bizlogic.contentfiltering.PoliciesService;
import com.fenlazo.locator.bizlogic.contentfiltering.SingleDeviceService;
import com.fenlazo.locator.bizlogic.directpair.DirectPairService;
import com.fenlazo.locator.bizlogic.optimizely.ABExperimentService;
import com.fenlazo.locator.bizlogic.pairing.PairingActionResolver;
import com.fenlazo.locator.dagger.ResourceProvider;
import com.fenlazo.locator.data.manager.CurrentGroupDataManager;
import com.fenlazo.locator.events.CFOnboardingEvents;

public final class DaggerAppControlsPairBaseView_Injector implements AppControlsPairBaseView.Injector {
  /**
   * Modules and provisions are held exactly as given to the constructor, and no value derived from
   * them is kept between calls.
   */
  public final UserIdModule userIdModule;

  public final DisplayNameModule displayNameModule;

  public final SourceModule sourceModule;

  public final AppControlsPairContract.IncompleteModule incompleteModule;

  public final SdkProvisions sdkProvisions;

  /**
   * Private, so instances come only from Builder.build, which checks every argument first. The
   * parameter order here puts source first and differs from the field order, and build passes its
   * fields in this order, so reordering one means changing both.
   */
  private DaggerAppControlsPairBaseView_Injector(SourceModule sourceModuleParam, UserIdModule userIdModuleParam, DisplayNameModule displayNameModuleParam, AppControlsPairContract.IncompleteModule incompleteModuleParam, SdkProvisions sdkProvisionsParam) {
    this.userIdModule = userIdModuleParam;
    this.displayNameModule = displayNameModuleParam;
    this.sourceModule = sourceModuleParam;
    this.incompleteModule = incompleteModuleParam;
    this.sdkProvisions = sdkProvisionsParam;
  }

  @Override
  public void inject(AppControlsPairBaseView view) {
  }

  @Override
  public AppControlsPairPresenter createPresenter() {
    // The three strings and the incomplete flag are read from their modules on each
    // createPresenter call rather than once when the injector is built.
    String providedUserId = UserIdModule_ProvideUserIdFactory.provideUserId(userIdModule);

    String providedDisplayName = DisplayNameModule_ProvideDisplayNameFactory.provideDisplayName(displayNameModule);

    String providedSource = SourceModule_ProvideSourceFactory.provideSource(sourceModule);

    boolean providedIncomplete = incompleteModule.isIncomplete();

    // A new PoliciesInteractor is made for each presenter, and none is shared between presenters.
    PoliciesInteractor policiesInteractor = getPoliciesInteractor();

    // Each service taken from sdkProvisions is passed to WhereUtil.checkNotNull along with a
    // message saying a non-@Nullable component method may not return null, and only then is it
    // given to the presenter.
    OnboardingHelper sdkProvisionsOnboardingHelper = sdkProvisions.getOnboardingHelper();
    WhereUtil.checkNotNull(sdkProvisionsOnboardingHelper, "Cannot return null from a non-@Nullable component method");
    OnboardingHelper castedSdkProvisionsOnboardingHelper = (OnboardingHelper) sdkProvisionsOnboardingHelper;

    EnrollmentManager sdkProvisionsEnrollmentManager = sdkProvisions.getEnrollmentManager();
    WhereUtil.checkNotNull(sdkProvisionsEnrollmentManager, "Cannot return null from a non-@Nullable component method");
    EnrollmentManager castedSdkProvisionsEnrollmentManager = (EnrollmentManager) sdkProvisionsEnrollmentManager;

    SingleDeviceService sdkProvisionsSingleDeviceService = sdkProvisions.getSingleDeviceService();
    WhereUtil.checkNotNull(sdkProvisionsSingleDeviceService, "Cannot return null from a non-@Nullable component method");
    SingleDeviceService castedSdkProvisionsSingleDeviceService = (SingleDeviceService) sdkProvisionsSingleDeviceService;

    // CFOnboardingEvents does not come from sdkProvisions, and a fresh instance is created for
    // every presenter.
    CFOnboardingEvents cFOnboardingEvents = new CFOnboardingEvents();

    ResourceProvider sdkProvisionsResourceProvider = sdkProvisions.getResourceProvider();
    WhereUtil.checkNotNull(sdkProvisionsResourceProvider, "Cannot return null from a non-@Nullable component method");
    ResourceProvider castedSdkProvisionsResourceProvider = (ResourceProvider) sdkProvisionsResourceProvider;

    DirectPairService sdkProvisionsDirectPairService = sdkProvisions.getDirectPairService();
    WhereUtil.checkNotNull(sdkProvisionsDirectPairService, "Cannot return null from a non-@Nullable component method");
    DirectPairService castedSdkProvisionsDirectPairService = (DirectPairService) sdkProvisionsDirectPairService;

    PairingActionResolver pairingActionResolver = sdkProvisions.getPairingActionResolver();
    WhereUtil.checkNotNull(pairingActionResolver, "Cannot return null from a non-@Nullable component method");
    PairingActionResolver castedPairingActionResolver = (PairingActionResolver) pairingActionResolver;

    ABExperimentService abExperimentService = sdkProvisions.getAbExperimentService();
    WhereUtil.checkNotNull(abExperimentService, "Cannot return null from a non-@Nullable component method");
    ABExperimentService castedAbExperimentService = (ABExperimentService) abExperimentService;

    // The argument order must match the AppControlsPairPresenter constructor. The three Strings
    // are adjacent and share a type, so swapping any two of them would still compile.
    return new AppControlsPairPresenter(providedUserId, providedDisplayName, providedSource, providedIncomplete, policiesInteractor, castedSdkProvisionsOnboardingHelper, castedSdkProvisionsEnrollmentManager, castedSdkProvisionsSingleDeviceService, cFOnboardingEvents, castedSdkProvisionsResourceProvider, castedSdkProvisionsDirectPairService, castedPairingActionResolver, castedAbExperimentService);
  }

  /**
   * Assembles a PoliciesInteractor from the current-group data manager, the policies service and
   * the controls service of sdkProvisions, checking each value the same way as createPresenter
   * does.
   */
  private PoliciesInteractor getPoliciesInteractor() {
    CurrentGroupDataManager sdkProvisionsCurrentGroupDataManager = sdkProvisions.getCurrentGroupDataManager();
    WhereUtil.checkNotNull(sdkProvisionsCurrentGroupDataManager, "Cannot return null from a non-@Nullable component method");
    CurrentGroupDataManager castedSdkProvisionsCurrentGroupDataManager = (CurrentGroupDataManager) sdkProvisionsCurrentGroupDataManager;

    PoliciesService sdkProvisionsPoliciesService = sdkProvisions.getPoliciesService();
    WhereUtil.checkNotNull(sdkProvisionsPoliciesService, "Cannot return null from a non-@Nullable component method");
    PoliciesService castedSdkProvisionsPoliciesService = (PoliciesService) sdkProvisionsPoliciesService;

    ControlsService sdkProvisionsControlsService = sdkProvisions.getControlsService();
    WhereUtil.checkNotNull(sdkProvisionsControlsService, "Cannot return null from a non-@Nullable component method");
    ControlsService castedSdkProvisionsControlsService = (ControlsService) sdkProvisionsControlsService;

    return new PoliciesInteractor(castedSdkProvisionsCurrentGroupDataManager, castedSdkProvisionsPoliciesService, castedSdkProvisionsControlsService);
  }

  /**
   * Collects the five inputs. Each setter rejects null at once with NullPointerException and
   * returns this for chaining, while build rejects any input that was never set.
   */
  public static final class Builder {
    public SourceModule sourceModule;

    public UserIdModule userIdModule;

    public DisplayNameModule displayNameModule;

    public AppControlsPairContract.IncompleteModule incompleteModule;

    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    public Builder setSourceModule(SourceModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.sourceModule = module;
      return this;
    }

    public Builder setUserIdModule(UserIdModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.userIdModule = module;
      return this;
    }

    public Builder setDisplayNameModule(DisplayNameModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.displayNameModule = module;
      return this;
    }

    public Builder setIncompleteModule(AppControlsPairContract.IncompleteModule module) {
      if (module == null) {
        throw new NullPointerException();
      }
      this.incompleteModule = module;
      return this;
    }

    public Builder setSdkProvisions(SdkProvisions sdkProvisionsParam) {
      if (sdkProvisionsParam == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = sdkProvisionsParam;
      return this;
    }

    /**
     * Calls WhereUtil.checkBuilderRequirement on each of the five fields with its class before
     * constructing. For example, if setIncompleteModule was skipped, incompleteModule is still
     * null and the check receives it together with IncompleteModule.class.
     */
    public AppControlsPairBaseView.Injector build() {
      WhereUtil.checkBuilderRequirement(sourceModule, SourceModule.class);
      WhereUtil.checkBuilderRequirement(userIdModule, UserIdModule.class);
      WhereUtil.checkBuilderRequirement(displayNameModule, DisplayNameModule.class);
      WhereUtil.checkBuilderRequirement(incompleteModule, AppControlsPairContract.IncompleteModule.class);
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerAppControlsPairBaseView_Injector(sourceModule, userIdModule, displayNameModule, incompleteModule, sdkProvisions);
    }
  }
}
