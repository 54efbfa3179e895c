/*
 * Has no members; the private constructor blocks creating instances.
 */
package com.fenlazo.finder.cni.ui;

public class TextBitmapFactory {
	/** Prevent instantiation */
	private TextBitmapFactory() {
	}
}
