/*
 * Sorts child profiles by formatted phone number, using the base class's null-first and
 * numeric-after-text rules.
 */
package com.fenlazo.finder.cni.comparators;

import com.fenlazo.finder.cni.model.ChildProfile;

public class ChildNumberComparator extends AlphaNumericComparator {

    @Override
    public final String getSortKey(Object obj) {
        ChildProfile child = (ChildProfile) obj;
        return child == null ? null : child.getFormattedPhoneNumber();
    }
}
