/*
 * Base class for one pager page: subclasses build the page's view in createView, normally through
 * inflate, and fill it in bind. It holds the Dialogs object only through a weak reference,
 * together with the inflater taken from it. It also records the page id the adapter assigns, so
 * the inflated root can carry that id as its tag.
 */
package com.fenlazo.finder.cni.pagecontroller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenlazo.finder.cni.util.Dialogs;

import java.lang.ref.WeakReference;

public abstract class PageViewHolder{
    public Dialogs getDialogs() {
        return dialogsRef.get();
    }

    protected WeakReference<Dialogs> dialogsRef;
    ViewGroup container;
    Integer pageId;
    public long assetId;
    protected LayoutInflater inflater;

    public PageViewHolder (Dialogs dialogs, long assetId) {
        dialogsRef = new WeakReference<Dialogs>(dialogs);
        this.assetId = assetId;
        // dialogs must be non-null here, because its layout inflater is read at once.
        this.inflater = dialogsRef.get().getLayoutInflater();
    }

    public abstract void bind();

    public final ViewGroup inflate(int resId, ViewGroup parent) {
        // Inflated without attaching; the adapter adds the stored container to the pager itself.
        container = (ViewGroup) inflater.inflate(resId, parent, false);
        if (pageId != null) {
            container.setTag(pageId);
        }
        return container;
    }


    public final int getPageId() {
        // -1 stands for an id the adapter has not yet assigned.
        return pageId == null ? -1 : pageId;
    }


    public String getString(int resId, Object... formatArgs) {
        return ((Context) dialogsRef.get()).getResources().getString(resId, formatArgs);
    }

    public abstract ViewGroup createView(ViewGroup container);

    @Override
    public String toString() {
        return this.getClass().getSimpleName() +  "@pageId=" + pageId + "@assetId=" + assetId;
    }


}
