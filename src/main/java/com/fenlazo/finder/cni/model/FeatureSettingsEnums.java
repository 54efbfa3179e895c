/*
 * Groups two menu enums: MenuHeaderType carries a varargs array of header stubs, and
 * MenuBottomType a fixed negative offset counted from the end.
 */
package com.fenlazo.finder.cni.model;

/**
 * Holds enums for FeatureSettings
 */
public class FeatureSettingsEnums {

    public enum MenuHeaderType{
        /**
         * No arguments, so getHeadersAvailable returns an empty array rather than null.
         */
        NONE(),
        SHOW_BRAND(0);

        private int[] headerStubs;
        private MenuHeaderType(int... headerStubs) {
            this.headerStubs = headerStubs;
        }

        public final int[] getHeadersAvailable() {
            return headerStubs;
        }
    }

    public enum MenuBottomType {
        SETTINGS(-2),
        CONTROLS(-3);

        private int bottomId;

        public final int getIndexFromLast(){
            return this.bottomId;
        }

        private MenuBottomType(int bottomId){
            this.bottomId = bottomId;
        }
    }
}
