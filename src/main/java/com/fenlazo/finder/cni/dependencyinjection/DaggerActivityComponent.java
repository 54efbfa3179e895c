/*
 * ActivityComponent implementation with nothing to inject; its Builder has only a private
 * constructor.
 */
package com.fenlazo.finder.cni.dependencyinjection;

public final class DaggerActivityComponent implements ActivityComponent {

  public static final class Builder {
    private Builder() {}
  }
}
