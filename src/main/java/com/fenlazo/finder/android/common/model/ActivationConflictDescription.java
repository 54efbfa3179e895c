/*
 * A serializable holder for an activation conflict message: intro paragraphs, a total price kept
 * as a String, and a list of ActivationConflictSection entries. All three are set through plain
 * setters.
 */
package com.fenlazo.finder.android.common.model;

import com.fenlazo.util.java.StrUtil;

import java.io.Serializable;
import java.util.List;

public class ActivationConflictDescription implements Serializable {
    /**
     * With a fixed version id, class changes that keep the field layout do not break deserializing
     * existing data.
     */
    private static final long serialVersionUID = 100001L;

    private List<String> introParagraphs;
    private String totalPrice;
    private List<ActivationConflictSection> sections;

    public ActivationConflictDescription() {
    }

    public void setIntroParagraphs(List<String> introParagraphs) {
        this.introParagraphs = introParagraphs;
    }

    public List<String> getIntroParagraphs() {
        return introParagraphs;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setSections(List<ActivationConflictSection> sections) {
        this.sections = sections;
    }

    public List<ActivationConflictSection> getSections() {
        return sections;
    }

    @Override
    public String toString() {
        // Both lists must be set before this is called, because toArray on a null introParagraphs
        // or sections throws NullPointerException. The items of each list are joined with commas
        // via StrUtil.join.
        return "[ActivationConflictDescription: introParagraphs = [" + StrUtil.join(introParagraphs.toArray(), ",")
            + "], totalPrice = "+ totalPrice
            + ", sections = " + StrUtil.join(sections.toArray(), ",") + "]";
    }
}
