/*
 * Base for a usage pager page: subclasses supply a Usage and must set contentView and hideViews
 * before bind, which turns each of them from VISIBLE to GONE.
 */
package com.fenlazo.finder.cni.insights.usage;

import android.view.View;

import com.fenlazo.finder.cni.pagecontroller.PageViewHolder;
import com.fenlazo.finder.cni.util.Dialogs;

public abstract class AbstractPageView extends PageViewHolder {

    AbstractPageView(Dialogs dialogs, long assetId) {
        super(dialogs, assetId);
    }

    protected abstract Usage getUsage();

    protected View contentView;

    protected View hideViews;

    @Override
    public void bind() {
        if (hideViews.getVisibility() == View.VISIBLE) {
            hideViews.setVisibility(View.GONE);
        }

        if (contentView.getVisibility() == View.VISIBLE) {
            contentView.setVisibility(View.GONE);
        }
    }
}
