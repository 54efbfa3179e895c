/*
 * Holds one add-website row: its type and a counter of restrictions. Each Type constant bundles
 * the resource ids for its name, description, image and action row.
 */
package com.fenlazo.cni.contentfiltering.screens.websites.add;

import com.fenlazo.locator.R;

/**
 * Combined data class used for the add website rows.
 */
public class AddWebsiteData {
    /**
     * Add website type.
     */
    public enum Type {

        /**
         * The arguments follow the constructor order: name, description, image, action row id.
         * This differs from the order in which the fields are declared.
         */
        BLOCKED(R.string.cf_blocked_websites_model_title,
                R.string.cf_website_blocked_description,
                R.drawable.add_website_blocked,
                R.id.blocked_websites_action_row),
        TRUSTED(R.string.cf_trusted_websites_model_title,
                R.string.cf_website_trusted_description,
                R.drawable.add_website_trusted,
                R.id.trusted_websites_action_row);

        public final int descriptionRes;
        public final int imageRes;
        public final int actionRowIdRes;
        public final int nameRes;

        Type(int nameRes, int descriptionRes, int imageRes, int actionRowIdRes) {
            this.nameRes = nameRes;
            this.descriptionRes = descriptionRes;
            this.imageRes = imageRes;
            this.actionRowIdRes = actionRowIdRes;
        }

        public int getActionRowId() {
            return actionRowIdRes;
        }

        public int getDescription() {
            return descriptionRes;
        }

        public int getImage() {
            return imageRes;
        }

        public int getName() {
            return nameRes;
        }
    }

    public final Type websiteType;
    public int numRestrictions;

    public AddWebsiteData(Type websiteType) {
        this.websiteType = websiteType;
        // Every row starts at zero. incrementRestrictions adds one per call, and nothing caps the
        // count.
        numRestrictions = 0;
    }

    public void incrementRestrictions() {
        ++numRestrictions;
    }

    public int getNumRestrictions() {
        return numRestrictions;
    }

    public Type getWebsiteType() {
        return websiteType;
    }

    @Override
    public String toString() {
        return "AddWebsiteData{"
                + "websiteType=" + websiteType
                + ", numRestrictions=" + numRestrictions
                + '}';
    }
}
