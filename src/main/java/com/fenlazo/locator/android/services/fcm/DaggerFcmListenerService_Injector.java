/*
 * Builds the member injector for the push-message service from a single SdkProvisions source. The
 * Builder must be given a non-null SdkProvisions before build() is called. Each inject call then
 * pulls three services straight from that source and builds two more objects from further
 * provisions, assigning all five to the service's public fields. Every provision is null-checked
 * before use, and nothing is cached between inject calls.
 */
package com.fenlazo.locator.android.services.fcm;

import android.content.Context;

import com.fenlazo.android_location.WhereUtil;
import com.fenlazo.locator.bizlogic.CurrentGroupAndUserService;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.bizlogic.encryption.PubNubCryptoService;
import com.fenlazo.locator.bizlogic.geofence.GeofencePublisherService;
import com.fenlazo.locator.bizlogic.loginstate.LoginStateService;
import com.fenlazo.locator.data.network.pubsub.EventPublisher;
import com.fenlazo.locator.data.network.pubsub.impl.EventProcessor;
import com.fenlazo.locator.util.ChuckerFakeInterceptor;

/**
 * This Injector class handles the retrieval of the required [SdkProvisions]
 * contract and injects the provisions received into the target object.
 */
public final class DaggerFcmListenerService_Injector implements FcmListenerService.Injector {
  /**
   * Holds every dependency this injector hands out; it is set once by the Builder and read again
   * on each inject call.
   */
  public final SdkProvisions sdkProvisions;

  private DaggerFcmListenerService_Injector(SdkProvisions sdkProvisions) {
    this.sdkProvisions = sdkProvisions;
  }

  /**
   * The two helper calls each construct a new object, so injecting the same service twice replaces
   * its diagnostic handler and interceptor with fresh instances.
   */
  @Override
  public void inject(FcmListenerService fcmListenerService) {
    LoginStateService loginStateService = sdkProvisions.getLoginStateService();
    WhereUtil.checkNotNull(loginStateService, "Cannot return null from a non-@Nullable component method");
    fcmListenerService.loginStateService = loginStateService;
    PubNubCryptoService pubNubCryptoService = sdkProvisions.getPubNubCryptoService();
    WhereUtil.checkNotNull(pubNubCryptoService, "Cannot return null from a non-@Nullable component method");
    fcmListenerService.pubNubCryptoService = pubNubCryptoService;
    EventProcessor eventProcessor = sdkProvisions.getEventProcessor();
    WhereUtil.checkNotNull(eventProcessor, "Cannot return null from a non-@Nullable component method");
    fcmListenerService.eventProcessor = eventProcessor;
    fcmListenerService.diagnosticHandler = getDiagnosticHandler();
    fcmListenerService.chuckerFakeInterceptor = getChuckerFakeInterceptor();
  }

  /**
   * Creates a new interceptor bound to the provided Context on every call, so instances are not
   * shared across injections.
   */
  private ChuckerFakeInterceptor getChuckerFakeInterceptor() {
    Context context = sdkProvisions.getContext();
    WhereUtil.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    ChuckerFakeInterceptor result = new ChuckerFakeInterceptor(context);
    return result;
  }

  /**
   * Combines three provisions into a new DiagnosticHandler, and each of the three is null-checked
   * before the handler is built.
   */
  private DiagnosticHandler getDiagnosticHandler() {
    GeofencePublisherService geofencePublisherService = sdkProvisions.getGeofencePublisherService();
    WhereUtil.checkNotNull(geofencePublisherService, "Cannot return null from a non-@Nullable component method");
    EventPublisher eventPublisher = sdkProvisions.getEventPublisher();
    WhereUtil.checkNotNull(eventPublisher, "Cannot return null from a non-@Nullable component method");
    CurrentGroupAndUserService currentGroupAndUserService = sdkProvisions.getCurrentGroupAndUserService();
    WhereUtil.checkNotNull(currentGroupAndUserService, "Cannot return null from a non-@Nullable component method");
    DiagnosticHandler result = new DiagnosticHandler(geofencePublisherService, eventPublisher, currentGroupAndUserService);
    return result;
  }

  public static final class Builder {
    public SdkProvisions sdkProvisions;

    public Builder() {
    }

    /**
     * Rejects null right away, so a missing provision fails here rather than later; it returns
     * this so calls can be chained.
     */
    public Builder setSdkProvisions(SdkProvisions provisions) {
      if (provisions == null) {
        throw new NullPointerException();
      }
      this.sdkProvisions = provisions;
      return this;
    }

    public FcmListenerService.Injector build() {
      // Checks that setSdkProvisions was called first; the constructor is private, so outside code
      // can only create the injector through this method.
      WhereUtil.checkBuilderRequirement(sdkProvisions, SdkProvisions.class);
      return new DaggerFcmListenerService_Injector(sdkProvisions);
    }
  }
}
