package ui.framework.android.design.widget.heading;

/**
 * Stand-in for the design library's heading widget configuration (the library is not served):
 * the icon, background colour and button visibility a heading card shows. Screens start from a
 * base configuration and change single fields.
 */
public class HeadingView {
    /** Drawable shown in the heading. */
    public int iconId;
    /** Colour resource of the heading's background. */
    public int backgroundColorId;
    /** Whether the heading's button shows while its feature is off (e.g. the internet paused). */
    public boolean buttonVisible = true;
    /** The button's visibility (a View visibility constant) while the feature is on. */
    public int buttonVisibleIfHasInternet = android.view.View.VISIBLE;

    public HeadingView(int iconId, int backgroundColorId) {
        this.iconId = iconId;
        this.backgroundColorId = backgroundColorId;
    }
}
