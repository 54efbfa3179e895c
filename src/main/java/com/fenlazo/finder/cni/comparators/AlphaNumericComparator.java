/*
 * Orders objects by a string key that subclasses supply. Null keys sort first, numeric keys sort
 * after non-numeric ones, and non-numeric keys compare case-insensitively.
 */
package com.fenlazo.finder.cni.comparators;

import com.fenlazo.finder.cni.util.FormatUtil;

import java.util.Comparator;

public abstract class AlphaNumericComparator<T> implements Comparator<T> {

    /**
     * May return null. A null key sorts before any non-null key.
     */
    public abstract String getSortKey(T obj);

    @Override
    public int compare(T obj1, T obj2) {
        int rv = -1;
        String lhs = getSortKey(obj1);
        String rhs = getSortKey(obj2);

        if (lhs == null && rhs == null) {
            return 0;
        } else if (lhs == null) {
            return -1;
        } else if (rhs == null) {
            return 1;
        }
        if (FormatUtil.isNumeric(lhs) && FormatUtil.isNumeric(rhs)) {
            String strippedLhs = FormatUtil.stripFormatting(lhs);
            String strippedRhs = FormatUtil.stripFormatting(rhs);

            // The stripped digits are compared as text, not as numbers, so "10" sorts before "9".
            rv = strippedLhs.compareTo(strippedRhs);
        } else if (FormatUtil.isNumeric(lhs) && !FormatUtil.isNumeric(rhs)) {

            rv = 1;
        } else if (!FormatUtil.isNumeric(lhs) && FormatUtil.isNumeric(rhs)) {
            rv = -1;
        } else {
            rv = lhs.compareToIgnoreCase(rhs);
        }

        return rv;
    }
}
