// Stand-in for the HERE SDK (not served): a postal address as the search stand-in returns it.
package com.here.sdk.search;

import java.io.Serializable;

public final class Address implements Serializable {
    public String addressText;

    public Address(String addressText) {
        this.addressText = addressText;
    }
}
