/*
 * Dagger factory that builds a new DefaultDeviceRegistrationResponseHandler with its no-argument
 * constructor on every get() call. InstanceHolder keeps one shared factory instance, created when
 * that holder class is first loaded.
 */
package com.fenlazo.locator.bizlogic.auth.impl;

import dagger.internal.Factory;

public final class DefaultDeviceRegistrationResponseHandler_Factory implements Factory<DefaultDeviceRegistrationResponseHandler> {
  @Override
  public DefaultDeviceRegistrationResponseHandler get() {
    return new DefaultDeviceRegistrationResponseHandler();
  }

  public static final class InstanceHolder {
    public static final DefaultDeviceRegistrationResponseHandler_Factory INSTANCE = new DefaultDeviceRegistrationResponseHandler_Factory();
  }
}
