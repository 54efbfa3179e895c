/*
 * Orders ChildContact objects in one of three ways chosen at construction: by name, by numbers
 * string, or by unblock date with the latest first.
 */
package com.fenlazo.finder.cni.comparators;

import com.fenlazo.finder.cni.model.ChildContact;

import java.util.Comparator;
import java.util.Date;

public class ContactComparator implements Comparator {

	/**
	 * Only 1, 2 and 3 select an ordering; any other value makes every pair compare equal.
	 */
	private int sortType;

	public ContactComparator(int type) {
		sortType = type;
	}

	public int compare(Object obj1, Object obj2) {
		ChildContact contact1 = (ChildContact) obj1;
		ChildContact contact2 = (ChildContact) obj2;
		switch (sortType) {
		default:
			break;
		// Names must be non-null. Empty names go last, then letter-first names come before the
		// rest, and ties compare case-insensitively.
		case 1: // by name
			String name1 = contact1.getName();
			String name2 = contact2.getName();

			if (name1.length() == 0 && name2.length() == 0) {
				return 0;
			} else if (name1.length() == 0) {
				return 1;
			} else if (name2.length() == 0) {
				return -1;
			}

			char name1First = name1.charAt(0);
			char name2First = name2.charAt(0);
			if (!Character.isLetter(name1First) && Character.isLetter(name2First)) {
				return 1;
			} else if (Character.isLetter(name1First)
					&& !Character.isLetter(name2First)) {
				return -1;
			}

			return name1.compareToIgnoreCase(name2);

		// Null number strings go last, and the rest compare as plain case-sensitive text.
		case 2: // by numbers
			String numbers1 = contact1.numbersAsString();
			String numbers2 = contact2.numbersAsString();

			if (numbers1 == null && numbers2 == null) {
				return 0;
			} else if (numbers1 == null) {
				return 1;
			} else if (numbers2 == null) {
				return -1;
			}

			return numbers1.compareTo(numbers2);

		case 3: // by unblock date, latest first
			// The two contacts are read swapped, which reverses the order so that later dates come
			// first. Tracing the null checks, a contact without an unblock date sorts after one
			// with a date.
			Date date1 = contact2.getDateUnblocked();
			Date date2 = contact1.getDateUnblocked();

			if (date1 == null && date2 == null) {
				return 0;
			} else if (date1 == null) {
				return -1;
			} else if (date2 == null) {
				return 1;
			}

			return date1.compareTo(date2);
		}
		return 0;
	}
}
