package com.fenlazo.finder.cni;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowDialog;

/** The rows of the app's list dialog (CustomAlertDialog), as a person sees and taps them. */
public final class DialogRows {
    private DialogRows() {}

    /** Taps row y of the latest dialog's list. */
    public static void tap(int y) {
        RecyclerView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(y).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the latest dialog shows. */
    public static String texts() {
        return LegacyScreens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
