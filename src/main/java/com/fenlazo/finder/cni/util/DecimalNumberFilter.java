/*
 * Accepts an edit only if the whole resulting text, built from the text before the edit point, the
 * inserted characters and the text after it, matches pattern, which must be set before the first
 * edit.
 */
package com.fenlazo.finder.cni.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input filter that rejects edits which would make the text stop matching the pattern
 */
public class DecimalNumberFilter implements InputFilter {
    Pattern pattern;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence inserted = source.subSequence(start, end);
        String newVal = dest.subSequence(0, dstart).toString() + inserted +
                dest.subSequence(dend, dest.length());

        Matcher matcher = pattern.matcher(newVal);
        if (matcher.matches()) {
            return null;
        }
        // A rejected deletion returns the removed text so it stays; a rejected insertion returns
        // an empty string so nothing is added.
        return (source.length() == 0) ? dest.subSequence(dstart, dend) : "";
    }
}
