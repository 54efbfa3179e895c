/*
 * Declares the contract between the address search screen and its presenter: the presenter takes
 * query text, and the view receives the list of geocoded matches to display.
 */
package com.fenlazo.locator.presentation.maintabs.places.search;

import com.fenlazo.ring.common.geo.GeocodeAddress;
import com.fenlazo.ring.commons.base.ConductorContract;

import java.util.List;

public interface SearchAddressContract {

    interface View extends ConductorContract.View {
        void showAddresses(List<GeocodeAddress> addresses);
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        /**
         * Search input string
         */
        void searchAddress(String searchText);
    }

    interface OnAddressClickListener {
    }

}
