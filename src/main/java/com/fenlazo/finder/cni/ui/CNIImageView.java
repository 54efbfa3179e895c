/*
 * Both click entry points, performClick and callOnClick, pass through reportClick before the
 * normal click handling, so each user or programmatic click is logged with this view as the
 * clicked resource.
 */
package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.util.CrashlyticsUtil;

/**
 * Custom image view that reports clicks to CrashLytics.
 */
public class CNIImageView extends AppCompatImageView {
    public CNIImageView(Context context) {
        super(context);
    }

    public CNIImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CNIImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean performClick() {
        reportClick();

        // The log is written first, so it is recorded even if a click listener throws.
        return super.performClick();
    }

    @Override
    public boolean callOnClick() {
        reportClick();

        return super.callOnClick();
    }

    private void reportClick() {
        getResources().getString(R.string.crashlytics_imageview_text);
        CrashlyticsUtil.logClickResource(this);
    }
}
