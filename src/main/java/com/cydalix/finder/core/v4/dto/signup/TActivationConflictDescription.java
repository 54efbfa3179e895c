/*
 * A serializable text block that explains an activation conflict. It holds a list of intro
 * paragraphs, a list of headed sections (each a TActivationConflictSection) and a total price, all
 * set through the constructor or setters and returned unchanged.
 */
package com.cydalix.finder.core.v4.dto.signup;

import java.io.Serializable;
import java.util.List;

public class TActivationConflictDescription implements Serializable {
    private List<String> introParagraphs;
    private List<TActivationConflictSection> sections;
    /**
     * A String rather than a number, so it carries text ready to show and supports no arithmetic;
     * any lists stay null until they are set.
     */
    private String totalPrice;

    public TActivationConflictDescription() {}

    public TActivationConflictDescription(List<String> introParagraphs,
            List<TActivationConflictSection> sections, String totalPrice) {
        this.introParagraphs = introParagraphs;
        this.sections = sections;
        this.totalPrice = totalPrice;
    }

    public List<String> getIntroParagraphs() {
        return introParagraphs;
    }

    public void setIntroParagraphs(List<String> introParagraphs) {
        this.introParagraphs = introParagraphs;
    }

    public List<TActivationConflictSection> getSections() {
        return sections;
    }

    public void setSections(List<TActivationConflictSection> sections) {
        this.sections = sections;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }
}
