/*
 * Wraps display text with a fallback text and an attached object, so lists can show items through
 * toString. The two static helpers turn an array or list of CharSequence into a new ArrayList
 * holding one item per element, in order.
 */
package com.fenlazo.finder.cni.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleItem {

	/** The string to display */
	public CharSequence text;

	/** Alternate string to display, if text == null */
	public CharSequence altText;

	/** Extra field for additional object storage */
	public Object tag;

	public SimpleItem() {
		super();
	}

	public SimpleItem(CharSequence text) {
		super();
		this.text = text;
	}

	public SimpleItem(CharSequence text, Object tag) {
		super();
		this.text = text;
		this.tag = tag;
	}

	@Override
	public String toString() {
		// Uses altText only when text is null, and returns an empty string when both are null, so
		// the result is never null.
		return text != null ? text.toString() : altText != null ? altText.toString() : "";
	}

	public static List<SimpleItem> fromArray(CharSequence[] array) {
		return fromList(Arrays.asList(array));
	}

	public static List<SimpleItem> fromList(List<CharSequence> list) {
		List<SimpleItem> newList = new ArrayList<SimpleItem>();
		for (CharSequence c : list) {
			newList.add(new SimpleItem(c));
		}

		return newList;
	}

}
