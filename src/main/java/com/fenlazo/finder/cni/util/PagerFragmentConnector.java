package com.fenlazo.finder.cni.util;

/**
 * Returns a boxed Integer, so a null result must be checked before unboxing.
 */
public interface PagerFragmentConnector {

    /**
     * Returns the index of the page the ViewPager should go to.
     */
    public abstract Integer getPageIndex ();

}
