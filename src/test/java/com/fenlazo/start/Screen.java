/*
 * Reads what an activity or dialog window shows: the texts of its visible TextViews, collected by
 * a depth-first walk from the window's decor view. texts only returns the list, while both show
 * overloads pass the decor view and the owner's class name to one private show. That show prints
 * the texts and, when the view has a size, also writes a PNG rendering.
 */
package com.fenlazo.start;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** What a person sees on an activity's screen: the visible views' texts, and a PNG of it. */
public final class Screen {
    /**
     * Only static helpers; no instances.
     */
    private Screen() {}

    /**
     * Returns the texts in tree order without printing anything or writing a file.
     */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** As {@link #show(Activity, String)}, for a dialog's window. */
    public static List<String> show(android.app.Dialog dialog, String name) throws Exception {
        // The printed title is the dialog's class name.
        return show(dialog.getWindow().getDecorView(), dialog.getClass().getName(), name);
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Null or empty texts are left out.
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, so a TextView's own text comes before any of
            // its descendants' texts.
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Prints the texts and writes target/screens/NAME.png; returns the texts. */
    public static List<String> show(Activity activity, String name) throws Exception {
        return show(activity.getWindow().getDecorView(), activity.getClass().getName(), name);
    }

    private static List<String> show(View root, String title, String name) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + title);
        for (String t : texts) System.out.println("  " + t.replace('\n', ' '));
        // A window that was never laid out has a zero size and cannot back a bitmap, so in that
        // case only the texts are printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; mkdirs is a no-op if the directory
            // already exists.
            File dir = new File("target/screens");
            dir.mkdirs();
            File png = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  screenshot: " + png.getPath());
        }
        return texts;
    }
}
