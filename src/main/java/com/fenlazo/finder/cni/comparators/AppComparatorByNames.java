/*
 * Orders ChildApp objects by name. Empty names go last, and names starting with a letter go before
 * others.
 */
package com.fenlazo.finder.cni.comparators;

import com.fenlazo.finder.cni.model.ChildApp;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
public class AppComparatorByNames implements Comparator{
	public AppComparatorByNames() {
	}

	/**
	 * Both names must be non-null, since length() is called on them.
	 */
	public int compare(Object obj1, Object obj2) {
		int rv = 0;
		ChildApp app1 = (ChildApp) obj1;
		ChildApp app2 = (ChildApp) obj2;

		String name1 = app1.getName();
		String name2 = app2.getName();

		if (name1.length() == 0 && name2.length() == 0) {
			return 0;
		} else if (name1.length() == 0) {
			return 1;
		} else if (name2.length() == 0) {
			return -1;
		}

		char name1First = name1.charAt(0);
		char name2First = name2.charAt(0);

		// For example, "Zoo" sorts before "3D" because only "Zoo" starts with a letter; two
		// letter-first names fall through to a case-insensitive compare.
		if (!Character.isLetter(name1First) && Character.isLetter(name2First)) {
			return 1;
		} else if (Character.isLetter(name1First)
				&& !Character.isLetter(name2First)) {
			return -1;
		} else {
			rv = name1.compareToIgnoreCase(name2);
		}



		return rv;
	}
}
