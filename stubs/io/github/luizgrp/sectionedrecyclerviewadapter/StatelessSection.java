package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * Stand-in for the sectionedrecyclerviewadapter library's StatelessSection (not served): a section
 * that is always LOADED.
 */
public abstract class StatelessSection extends Section {

    public StatelessSection(int headerResourceId, int itemResourceId) {
        super(headerResourceId, itemResourceId, 0, 0);
    }
}
