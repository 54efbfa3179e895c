/*
 * This Dagger Factory makes a new no-op item mapper on every get(). create() always returns one
 * shared factory, held in a nested holder class that is initialised on first use.
 */
package com.fenlazo.locator.presentation.bottomnavigation.smarthome.di;

import dagger.internal.Factory;

public final class NoOpBottomNavigationItemMapper_Factory implements Factory<NoOpBottomNavigationItemMapper> {
  @Override
  public NoOpBottomNavigationItemMapper get() {
    return new NoOpBottomNavigationItemMapper();
  }

  public static NoOpBottomNavigationItemMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final NoOpBottomNavigationItemMapper_Factory INSTANCE = new NoOpBottomNavigationItemMapper_Factory();
  }
}
