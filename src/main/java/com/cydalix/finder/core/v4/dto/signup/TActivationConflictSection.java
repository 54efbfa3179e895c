/*
 * One headed group inside a TActivationConflictDescription: a heading string plus its list of
 * conflict items. The list is stored by reference, and it and the heading stay null until they are
 * set.
 */
package com.cydalix.finder.core.v4.dto.signup;

import java.io.Serializable;
import java.util.List;

public class TActivationConflictSection implements Serializable {
    private String heading;
    private List<TActivationConflictItem> items;

    public TActivationConflictSection() {}

    public TActivationConflictSection(String heading, List<TActivationConflictItem> items) {
        this.heading = heading;
        this.items = items;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public List<TActivationConflictItem> getItems() {
        return items;
    }

    public void setItems(List<TActivationConflictItem> items) {
        this.items = items;
    }
}
