/*
 * Abstract adapter base that also receives list scroll events and maps sections to positions,
 * holding package-visible paging state that starts at page 1 of 1, not loading.
 */
package com.fenlazo.finder.cni.util;

import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

public abstract class CustomListAdapter extends BaseAdapter implements AbsListView.OnScrollListener, SectionIndexer {

    HasMorePagesListener morePagesListener;
    int currentPage = 1;
    int pageCount = 1;
    boolean loading = false;

    @Override
    public abstract int getPositionForSection(int position);

    @Override
    public abstract int getSectionForPosition(int i);

    public interface HasMorePagesListener {
    }
}
