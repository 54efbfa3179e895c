package com.pelvatix.familybase;

/**
 * Hilt_VerizonSmartApplication casts its component to this type to inject the application.
 */
public interface VerizonSmartApplication_GeneratedInjector {
  void injectVerizonSmartApplication(VerizonSmartApplication verizonSmartApplication);
}
