/*
 * Builds an about screen with a title from an optional intent extra, then one inflated row for
 * each entry of two parallel string arrays, headers and bodies. The first body is formatted with
 * the app version before any rows are made. Back press just finishes, and touch events are not
 * consumed here.
 */
package com.fenlazo.finder.cni.settings;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.TitleBar;
import com.fenlazo.finder.cni.util.Dialogs;
import com.fenlazo.util.android.FenlaZoApplication;

public class AboutActivity extends Dialogs {
    private static int counter = 0;

    @BindView(R.id.title_bar_id)
    protected TitleBar titleBar;

    @BindView(R.id.about_text_container)
    protected ViewGroup textContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.about);
        // Without EXTRA_TITLE_RESID the default about title is used.
        int titleId = getIntent().getIntExtra("EXTRA_TITLE_RESID", R.string.about);

        String title = getString(titleId);
        titleBar.setTitleAndSubtitle(title, null);

        setTitle(title);

        Resources resources = getResources();
        String[] headers = resources.getStringArray(R.array.about_headers);
        String[] bodies = resources.getStringArray(R.array.about_bodies);
        // The first body holds a format placeholder
		bodies[0] = String.format(bodies[0], FenlaZoApplication.getVersion());

        LayoutInflater inflater = LayoutInflater.from(this);

        // The loop is bounded by headers, so bodies needs at least as many entries, and any extra
        // bodies are ignored.
        for (int i = 0; i < headers.length; i++) {
            // The row is not attached on inflate; it is added to the container at the end of the
            // loop.
            View child = inflater.inflate(R.layout.about_item, textContainer, false);
            TextView headerView = (TextView) child.findViewById(R.id.header_text);
            TextView bodyView = (TextView) child.findViewById(R.id.body_text);

            // A null or empty entry leaves the view's layout text in place.
            if ((headers[i] != null) && (headers[i].length() != 0)) {
                headerView.setText(headers[i]);
            }

            if ((bodies[i] != null) && (bodies[i].length() != 0)) {
                bodyView.setText(bodies[i]);
            }
            textContainer.addView(child);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }


}
