package com.fenlazo.finder.cni.util;

/**
 * NameNumberViewHolder implements these by reading the current text of its name and number views.
 */
public interface ViewHolderPerson {

    /**
     * Returns the displayed name
     */
    public String getName ();

    /**
     * Returns the displayed number
     */
    public String getNumber ();
}
