/*
 * Static helpers that turn contact records into display values and ChildContact lists. indexById
 * wraps each ContactBase in a ChildContact keyed by id, and the filter methods pick from such
 * collections by weekly activity, trust state or unblocking; two of them sort with
 * ContactComparator. isValidNumberFor decides whether a number can be stored for a trust state,
 * and getInvalidNumberMessage supplies the text shown when it cannot.
 */
package com.fenlazo.finder.cni.util;

import android.content.res.Resources;

import com.fenlazo.finder.android.common.model.ContactBase;
import com.fenlazo.finder.android.common.model.ContactNumberBase;
import com.fenlazo.finder.android.common.model.TrustState;
import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.comparators.ContactComparator;
import com.fenlazo.finder.cni.model.ChildContact;
import com.fenlazo.util.android.FenlaZoApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static method helpers
 */
public class ContactUtil {

    /**
     * Returns a new list, never null: an absent or empty number list gives an empty result,
     * otherwise one formatted string per number in the contact's own order.
     */
    public static List<String> formatContactNumbers(ContactBase contactBase) {
        List<ContactNumberBase> contactNumberBases = contactBase.getContactNumbers();
        List<String> numbers;
        if (contactNumberBases != null && contactNumberBases.size() > 0) {
            numbers = new ArrayList<String>(contactNumberBases.size());
            for (ContactNumberBase numberBase : contactNumberBases) {
                numbers.add(FormatUtil.formatPhoneNumber(numberBase.getPhoneNumber()));
            }
        } else {
            numbers = new ArrayList<String>();
        }
        return numbers;
    }

    public static boolean isNameNumbersOnly(ChildContact item) {
        final String name = item.getName();
        final String numbersStr = item.numbersAsString();
        // A null name counts as numbers-only, as does a name equal to numbersAsString(), meaning
        // the contact has no separate display name.
        return (name == null || name.equals(numbersStr));
    }

    /**
     * Convenience Method; returns an id indexed Map of ChildContacts given List of ContactBases
     */
    public static Map<Long, ChildContact> indexById(List<ContactBase> contacts) {
        // LinkedHashMap keeps the input order; if two contacts share an id, the later ChildContact
        // replaces the earlier one but the key keeps its first position.
        Map<Long, ChildContact> indexedContacts = new LinkedHashMap<Long, ChildContact>();
        for (ContactBase contactBase : contacts) {
            final ChildContact contact = new ChildContact(contactBase);
            indexedContacts.put(contactBase.getId(), contact);
        }
        return indexedContacts;
    }

    public static List<ChildContact> filterActiveThisWeek(Collection<ChildContact> contacts) {
        List<ChildContact> activeList = new ArrayList<ChildContact>();
        // Keeps the collection's iteration order; unlike the trust-state filters, this one does
        // not sort.
        for (ChildContact contact : contacts) {
            if (contact.isActiveThisWeek()) {
                activeList.add(contact);
            }
        }
        return activeList;
    }

    public static List<ChildContact> filterByTrustState(Collection<ChildContact> contacts, TrustState state) {
        List<ChildContact> list = new ArrayList<ChildContact>();
        for (ChildContact contact : contacts) {
            if (contact.getTrustState() == state) {
                list.add(contact);
            }
        }
        // Sorted with comparator argument 1, while filterRecentlyUnblocked uses 3, so the two
        // lists need not share an order.
        Collections.sort(list, new ContactComparator(1));
        return list;
    }

    public static List<ChildContact> filterRecentlyUnblocked(Collection<ChildContact> allContacts) {
        List<ChildContact> recentlyUnblocked = new ArrayList<ChildContact>();
        for (ChildContact contact : allContacts) {
            // Any non-blocked state qualifies, provided an unblock date is recorded.
            if (contact.getTrustState() != TrustState.BLOCKED && contact.getDateUnblocked() != null) {
                recentlyUnblocked.add(contact);
            }
        }
        Collections.sort(recentlyUnblocked, new ContactComparator(3));
        return recentlyUnblocked;
    }

    /**
     * Returns true if number is valid for allow/block entries in the cloud
     */
    public static boolean isValidNumberFor(String number, TrustState state) {
        // Stays true for any state other than BLOCKED or WHITELIST, so those states accept every
        // number.
        boolean isValidNumber = true;
        String digits = FormatUtil.extractDigits(number);
        if (state == TrustState.BLOCKED) {
            // Blocking takes exactly ten digits or the three-digit 411, and allowing takes only
            // ten digits, so 411 can be blocked but not allowed, and an eleven-digit 15551234567
            // fails both.
            if (!digits.matches("[0-9]{10}") && !digits.equals("411")) {
                isValidNumber = false;
            }
        } else if (state == TrustState.WHITELIST) {
            if (!digits.matches("[0-9]{10}")) {
                isValidNumber = false;
            }
        }

        return isValidNumber;
    }

    /**
     * Returns the message shown when a number cannot be used for the given trust state
     */
    public static String getInvalidNumberMessage(TrustState state) {
        // Fallback text for any state other than BLOCKED or WHITELIST.
        String message = "This setting cannot be applied to this number.";
        Resources resources = FenlaZoApplication.getAppContext().getResources();
        if (state == TrustState.BLOCKED) {
            message = resources.getString(R.string.invalid_block_number);
        } else if (state == TrustState.WHITELIST) {
            message = resources.getString(R.string.invalid_allow_number);
        }
        return message;
    }
}
