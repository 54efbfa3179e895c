/*
 * Pairs a line's mdn with the roles that line could take, using mutable bean accessors and a
 * compact toString.
 */
package com.fenlazo.finder.android.common.model;

import java.util.List;

public class PotentialChildInfo {

    public enum Type {
        CHILD,
        SECONDARY_PARENT,
        PRIMARY_PARENT
    }

    /**
     * Protected so subclasses in other packages can read and set these fields without the
     * accessors.
     */
    protected String mdn;
    protected List<Type> possibleTypesForLine;

    public PotentialChildInfo() {
    }

    public PotentialChildInfo(String mdn, List<Type> possibleTypesForLine) {
        this.mdn = mdn;
        this.possibleTypesForLine = possibleTypesForLine;
    }

    public String getMdn() {
        return mdn;
    }

    public void setMdn(String mdn) {
        this.mdn = mdn;
    }

    public List<Type> getPossibleTypesForLine() {
        return possibleTypesForLine;
    }

    public void setPossibleTypesForLine(List<Type> possibleTypesForLine) {
        this.possibleTypesForLine = possibleTypesForLine;
    }

    /**
     * Requires possibleTypesForLine to be non-null, which the no-arg constructor does not ensure;
     * for mdn "123" with [CHILD, PRIMARY_PARENT] it yields "mdn=123,types=[CHILD,PRIMARY_PARENT]".
     */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("mdn=");
        s.append(mdn);
        s.append(",types=[");
        for (int i = 0; i < possibleTypesForLine.size(); i++) {
            s.append(possibleTypesForLine.get(i));
            // Adds a comma after every element but the last, so an empty list prints as
            // "types=[]".
            if (i < possibleTypesForLine.size() - 1) {
                s.append(",");
            }
        }
        s.append("]");
        return s.toString();
    }
}
