/*
 * Factory for NoteworthyEventsActionHandler: create returns one shared factory, and get constructs
 * a fresh handler on each call.
 */
package com.fenlazo.cni.noteworthyevents.presentation.navigation;

import dagger.internal.Factory;

/**
 * Builds a new NoteworthyEventsActionHandler on every get.
 */
public final class NoteworthyEventsActionHandler_Factory implements Factory<NoteworthyEventsActionHandler> {
  @Override
  public NoteworthyEventsActionHandler get() {
    return new NoteworthyEventsActionHandler();
  }

  public static NoteworthyEventsActionHandler_Factory create() {
    // The holder class is loaded on first use, so the shared factory is built lazily and once.
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final NoteworthyEventsActionHandler_Factory INSTANCE = new NoteworthyEventsActionHandler_Factory();
  }
}
