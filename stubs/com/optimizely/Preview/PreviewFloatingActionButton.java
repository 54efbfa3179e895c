// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): in preview mode, a button over each resumed app screen that opens the preview screen
// (PreviewExpsActivity).
package com.optimizely.Preview;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.optimizely.EditorModule;
import com.optimizely.Optimizely;
import com.optimizely.PreviewExpsActivity;
import com.optimizely.ViewModule;

public final class PreviewFloatingActionButton {
    private static Optimizely optimizely;

    private PreviewFloatingActionButton() {
    }

    public static void attach(Optimizely opt, ViewModule viewModule, EditorModule editorModule) {
        optimizely = opt;
    }

    public static void onActivityResumed(final Activity activity) {
        if (optimizely == null || Optimizely.getRunningMode() != Optimizely.OptimizelyRunningMode.PREVIEW) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.findViewById(R.id.optimizely_preview_button) != null) {
            return;
        }
        Button button = new Button(activity);
        button.setId(R.id.optimizely_preview_button);
        button.setText(R.string.preview_button_label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, PreviewExpsActivity.class));
            }
        });
        content.addView(button, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    public static void onActivityPaused(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View button = content == null ? null : content.findViewById(R.id.optimizely_preview_button);
        if (button != null) {
            content.removeView(button);
        }
    }
}
