/*
 * Private constructor blocks instantiation; the class declares no other members.
 */
package com.fenlazo.finder.cni.util;

public class BitmapUtil {
	private BitmapUtil() {}
}
