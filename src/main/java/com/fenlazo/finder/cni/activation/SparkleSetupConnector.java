/*
 * Callbacks that a setup screen's host must supply on top of the dialog callbacks.
 */
package com.fenlazo.finder.cni.activation;

import com.fenlazo.finder.cni.util.DialogFragmentConnector;

public interface SparkleSetupConnector extends DialogFragmentConnector {
    void getPageIndex();
    void stopShakeDetector();
    String getTamperedDescription();
}
