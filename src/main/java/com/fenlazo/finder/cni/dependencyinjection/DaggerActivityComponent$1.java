/*
 * Empty package-private class with no fields or methods.
 */
package com.fenlazo.finder.cni.dependencyinjection;

class DaggerActivityComponent$1 {
}
