/*
 * An AutoCompleteTextView carrying a right-hand icon, with selectedIcon taking precedence over
 * defaultIcon; the package's text watcher and touch listener read these fields to show, hide or
 * act on that icon.
 */
package com.fenlazo.finder.cni.ui;

import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewWithOption extends AutoCompleteTextView {
    Drawable defaultIcon;
    Drawable selectedIcon;
    boolean clearEnabled;
    AutoCompleteTextViewOptionListener optionListener;

    /**
     * Only non-empty text moves the cursor to the end and shows the icon; null or empty text
     * leaves the icon as it was.
     */
    public void setText(String text) {
        super.setText(text);
        if (text != null && text.length() > 0) {
            setSelection(text.length());
            setCompoundDrawables(null, null, (selectedIcon != null) ? selectedIcon : defaultIcon, null);
        }
    }

    public void setMaxLength(int maxLength) {
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    protected AutoCompleteTextViewWithOption() {
        super(null);
    }

    public interface AutoCompleteTextViewOptionListener {

    }
}
