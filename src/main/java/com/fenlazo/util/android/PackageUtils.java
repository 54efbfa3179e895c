package com.fenlazo.util.android;

/**
 * The app's IPackageUtils; it holds the members that the app's code calls, and no present file
 * calls one yet.
 */
public class PackageUtils implements IPackageUtils {
}
