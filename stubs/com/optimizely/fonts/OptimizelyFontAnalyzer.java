// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): finds the typefaces the app can use and their names.
package com.optimizely.fonts;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.optimizely.Optimizely;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class OptimizelyFontAnalyzer {
    private final Optimizely optimizely;

    public OptimizelyFontAnalyzer(Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    /** The system typefaces and each font file under the app's assets/fonts, by name. */
    Map<Typeface, String> findTypefaces() {
        Map<Typeface, String> names = new HashMap<>();
        names.put(Typeface.DEFAULT, "sans-serif");
        names.put(Typeface.DEFAULT_BOLD, "sans-serif-bold");
        names.put(Typeface.SERIF, "serif");
        names.put(Typeface.MONOSPACE, "monospace");
        if (optimizely.context != null) {
            AssetManager assets = optimizely.context.getAssets();
            try {
                String[] files = assets.list("fonts");
                for (String file : files == null ? new String[0] : files) {
                    names.put(Typeface.createFromAsset(assets, "fonts/" + file), file.replaceFirst("\\.[^.]*$", ""));
                }
            } catch (IOException | RuntimeException e) {
                optimizely.log(true, "OptimizelyFontAnalyzer", "failed to read the app's fonts: %1$s", e.getLocalizedMessage());
            }
        }
        return names;
    }
}
