package com.bluelinelabs.conductor.support;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;

/**
 * Stand-in for conductor-support 2.1.5's RouterPagerAdapter: the served artifact extends the old
 * android.support.v4 PagerAdapter, while this build's ViewPager is androidx's (what Jetifier would
 * make of it). Each page is a child router of the host controller; a page's state is kept when it
 * leaves the pager and given back when it returns.
 */
public abstract class RouterPagerAdapter extends PagerAdapter {
    private final Controller host;
    private int maxPagesToStateSave = Integer.MAX_VALUE;
    private final SparseArray<Bundle> savedPages = new SparseArray<>();
    private final SparseArray<Router> visibleRouters = new SparseArray<>();

    public RouterPagerAdapter(@NonNull Controller host) {
        this.host = host;
    }

    /** Sets the page's root controller on its router (when it has none yet). */
    public abstract void configureRouter(@NonNull Router router, int position);

    public void setMaxPagesToStateSave(int maxPagesToStateSave) {
        this.maxPagesToStateSave = maxPagesToStateSave;
        while (savedPages.size() > maxPagesToStateSave) {
            savedPages.removeAt(0);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Router router = host.getChildRouter(container, "android:switcher:" + container.getId() + ":" + getItemId(position));
        Bundle saved = savedPages.get(position);
        if (!router.hasRootController() && saved != null) {
            router.restoreInstanceState(saved);
            savedPages.remove(position);
        }
        router.rebindIfNeeded();
        configureRouter(router, position);
        visibleRouters.put(position, router);
        return router;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Router router = (Router) object;
        Bundle state = new Bundle();
        router.saveInstanceState(state);
        if (savedPages.size() < maxPagesToStateSave) {
            savedPages.put(position, state);
        }
        visibleRouters.remove(position);
        host.removeChildRouter(router);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        for (RouterTransaction transaction : ((Router) object).getBackstack()) {
            if (transaction.controller().getView() == view) {
                return true;
            }
        }
        return false;
    }

    /** The router of a page that is in the pager now, else null. */
    public Router getRouter(int position) {
        return visibleRouters.get(position);
    }

    public long getItemId(int position) {
        return position;
    }
}
