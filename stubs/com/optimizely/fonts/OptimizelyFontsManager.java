// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the app's font names, sent to the editor.
package com.optimizely.fonts;

import android.graphics.Typeface;
import android.widget.TextView;

import com.optimizely.EditorModule;
import com.optimizely.Optimizely;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class OptimizelyFontsManager {
    public final Optimizely optimizely;
    private final EditorModule editorModule;
    public final Map<Typeface, String> typefaceNames;
    /** Text views whose typeface has no known name. */
    public final Map<TextView, Typeface> unsupportedFonts = new WeakHashMap<>();

    public OptimizelyFontsManager(Optimizely optimizely, EditorModule editorModule, OptimizelyFontAnalyzer analyzer) {
        this.optimizely = optimizely;
        this.editorModule = editorModule;
        this.typefaceNames = analyzer.findTypefaces();
    }

    public void sendFonts() {
        if (editorModule != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("action", "fonts");
            map.put("fonts", new ArrayList<>(typefaceNames.values()));
            editorModule.sendMap(map);
        }
    }
}
