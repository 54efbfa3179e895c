/*
 * Gives each section four view types from its index in typeOwners (header, item, loading, failed),
 * so viewType / 4 finds the section and viewType % 4 the row kind; the library reserves six per
 * section and also has footer and empty views, which this stub lacks.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the sectionedrecyclerviewadapter library's SectionedRecyclerViewAdapter (not
 * served): one list made of the sections added, in order, each a header and its rows.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int LOADING = 2;
    private static final int FAILED = 3;
    private static final int TYPES = 4;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    private final List<Section> typeOwners = new ArrayList<>();

    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
        if (!typeOwners.contains(section)) {
            typeOwners.add(section);
        }
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public void removeSection(String tag) {
        sections.remove(tag);
    }

    public void removeAllSections() {
        sections.clear();
    }

    public Map<String, Section> getSectionsMap() {
        return sections;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int base = typeIndex(section) * TYPES;
                int offset = position - start;
                if (section.hasHeader() && offset == 0) {
                    return base + HEADER;
                }
                switch (section.getState()) {
                    case LOADING: return base + LOADING;
                    case FAILED: return base + FAILED;
                    default: return base + ITEM;
                }
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("No section at " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = typeOwners.get(viewType / TYPES);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % TYPES) {
            case HEADER: return section.getHeaderViewHolder(inflate(inflater, section.headerResourceId, parent));
            case LOADING: return section.getLoadingViewHolder(inflate(inflater, section.loadingResourceId, parent));
            case FAILED: return section.getFailedViewHolder(inflate(inflater, section.failedResourceId, parent));
            default: return section.getItemViewHolder(inflate(inflater, section.itemResourceId, parent));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int offset = position - start;
                if (section.hasHeader()) {
                    if (offset == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    offset--;
                }
                switch (section.getState()) {
                    case LOADING: section.onBindLoadingViewHolder(holder); return;
                    case FAILED: section.onBindFailedViewHolder(holder); return;
                    // A section in the EMPTY state falls to this branch and is bound as content
                    // row 0, whereas the library binds its empty view.
                    default: section.onBindItemViewHolder(holder, offset); return;
                }
            }
            start += total;
        }
    }

    private int typeIndex(Section section) {
        int index = typeOwners.indexOf(section);
        if (index < 0) {
            typeOwners.add(section);
            index = typeOwners.size() - 1;
        }
        return index;
    }

    private static View inflate(LayoutInflater inflater, int layout, ViewGroup parent) {
        return inflater.inflate(layout, parent, false);
    }
}
