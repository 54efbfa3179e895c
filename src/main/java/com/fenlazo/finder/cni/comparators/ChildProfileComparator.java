/*
 * Sorts child profiles by display name, using the base class's null-first, numeric-after-text
 * ordering.
 */
package com.fenlazo.finder.cni.comparators;

import com.fenlazo.finder.cni.model.ChildProfile;

public class ChildProfileComparator extends AlphaNumericComparator {

    @Override
    public final String getSortKey(Object obj) {
        ChildProfile child = (ChildProfile) obj;
        return child == null ? null : child.getDisplayName();
    }
}
