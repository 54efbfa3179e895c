/*
 * Holds one display line and its price, both as Strings. The price is kept as preformatted text,
 * so no arithmetic or currency handling happens here, and either value may be null.
 */
package com.cydalix.finder.core.v4.dto.signup;

import java.io.Serializable;

/** One line of a sign-up conflict section: a text and its price. */
public class TActivationConflictItem implements Serializable {
    private String text;
    private String price;

    public TActivationConflictItem() {
    }

    public TActivationConflictItem(String text, String price) {
        this.text = text;
        this.price = price;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
