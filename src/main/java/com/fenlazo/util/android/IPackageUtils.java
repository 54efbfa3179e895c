package com.fenlazo.util.android;

/**
 * Facts about the installed packages, handed to the permission checks and the contact sync. It
 * holds the members that the app's code calls; no present file calls one yet.
 */
public interface IPackageUtils {
}
