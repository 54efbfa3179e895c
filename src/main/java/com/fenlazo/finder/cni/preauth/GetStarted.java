/*
 * Concrete subclass of GetStartedActivity that adds no behavior of its own.
 */
package com.fenlazo.finder.cni.preauth;

public class GetStarted extends GetStartedActivity {

}
