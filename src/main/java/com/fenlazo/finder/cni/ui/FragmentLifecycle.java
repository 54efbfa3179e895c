package com.fenlazo.finder.cni.ui;

/**
 * Placeholder for fragment life cycle logic
 */
public interface FragmentLifecycle {
  
}
