package com.fenlazo.finder.android.common.model;

/**
 * <p>Feature codes which identify specific family roles an asset can have.</p>
 * 
 */
public enum FeatureCode
{
    /**
     * Names match role strings in FamilyMember's parent and child role lists.
     */
    PRIMARY_PARENT,
    SECONDARY_PARENT,
    CHILD
}
