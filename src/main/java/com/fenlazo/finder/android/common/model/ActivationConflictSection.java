/*
 * A serializable section of a sign-up conflict: a header plus two parallel lists, texts and
 * prices, matched by index.
 */
package com.fenlazo.finder.android.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One section of a sign-up conflict: a header and its items, each a text with a price. */
public class ActivationConflictSection implements Serializable {

    private String header;
    /**
     * Both lists start empty, so getItemCount is 0 until setTexts is called.
     */
    private List<String> texts = new ArrayList<String>();
    private List<String> prices = new ArrayList<String>();

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public List<String> getTexts() {
        return texts;
    }

    public void setTexts(List<String> texts) {
        this.texts = texts;
    }

    public List<String> getPrices() {
        return prices;
    }

    public void setPrices(List<String> prices) {
        this.prices = prices;
    }

    /**
     * Counts texts only; getPriceAt with an index below this count throws
     * IndexOutOfBoundsException if prices is shorter.
     */
    public int getItemCount() {
        return texts.size();
    }

    public String getTextAt(int index) {
        return texts.get(index);
    }

    public String getPriceAt(int index) {
        return prices.get(index);
    }

    @Override
    public String toString() {
        // Joins the header and both lists with spaces, each list in its bracketed toString form; a
        // null header prints as "null".
        return header + " " + texts + " " + prices;
    }
}
