package com.fenlazo.util.ui;

import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

/**
 * A list adapter which observes list scrolling and provides sections
 * through {@link android.widget.SectionIndexer}.
 */
public abstract class HeaderSeparatedListAdapter extends BaseAdapter
implements AbsListView.OnScrollListener, SectionIndexer {
    /**
     * The number of entries in the list near the end at which point we evaluate for loading more
     * items. Default is 1.
     */
    int visibleThreshold = 1;

    /**
     * The number of list rows that a single section occupies. Default is 1.
     */
    int sectionSpan = 1;

    /**
     * Starts false, so no load is treated as in progress until something sets it.
     */
    boolean loadingMore = false;

    /**
     * Listener that observes whether the list has more pages.
     */
    public interface HasMorePagesListener {
    }
    HasMorePagesListener morePagesListener;

    /**
     * Subclasses supply both mappings. Under SectionIndexer, these two methods must agree so fast
     * scrolling lands on the row a section names.
     */
    @Override
    public abstract int getSectionForPosition(int position);

    @Override
    public abstract int getPositionForSection(int section);
}
