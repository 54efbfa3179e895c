/*
 * Turns parts of a TextView's text into clickable spans that run a Callable in one of three ways.
 * It can pair existing underline spans with caller-supplied callbacks, mark one index range, or
 * make each underlined piece open its own text as a web address. Each method copies the current
 * text into a SpannableStringBuilder, adds ClickCallbackSpan spans (with color and optional bold
 * in two of them), sets the result back, and installs LinkMovementMethod so taps reach the spans.
 */
package com.fenlazo.finder.cni.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.util.android.FenlaZoApplication;
import com.fenlazo.util.debug.Log;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This class turns underlined or given ranges of a TextView's text into clickable links
 */
public class NavigationLinkUtil {

    /**
     * Resolved once from the application context when the class is first initialized.
     */
    private static final int hyperlinkColor = ContextCompat.getColor (FenlaZoApplication.getAppContext (), R.color.default_hyperlink_color);

    public static void applyNavigationLinks (TextView view, List<Callable<Void>> callbacks, boolean[] bold) {
        view.setMovementMethod (LinkMovementMethod.getInstance ());
        view.setFocusable (true);

        SpannableStringBuilder builder = new SpannableStringBuilder (view.getText ());

        // Underlines are paired with callbacks and bold flags by index in the order getSpans
        // returns them, so callbacks needs at least spans.length items and bold at least
        // spans.length entries; a shorter callbacks list makes it.next throw
        // NoSuchElementException.
        UnderlineSpan[] spans = builder.getSpans (0, builder.length () - 1, UnderlineSpan.class  );
        Iterator<Callable<Void>> it = callbacks.iterator ();
        for (int i = 0; i < spans.length; i++) {
            UnderlineSpan span = spans[i];
            int start = builder.getSpanStart (span);
            int end = builder.getSpanEnd (span);

            Callable<Void> callback = it.next ();
            builder.setSpan (new ClickCallbackSpan (callback), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan (new ForegroundColorSpan (hyperlinkColor), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            if (bold[i]) {
                builder.setSpan (new StyleSpan (Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }

        view.setText (builder);
        // Highlight color 0 is fully transparent, so a tapped link shows no highlight box.
        view.setHighlightColor (0);
    }

    /**
     * start and end index the current text and must lie within it, as setSpan requires.
     */
    public static void setClickableSpan (TextView tv, int start, int end, Callable<Void> callback, boolean bold) {
        tv.setMovementMethod (LinkMovementMethod.getInstance ());
        SpannableStringBuilder builder = new SpannableStringBuilder (tv.getText ());
        ClickableSpan clickableSpan = new ClickCallbackSpan (callback);
        ForegroundColorSpan hyperlinkSpan = new ForegroundColorSpan (hyperlinkColor);

        builder.setSpan (clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan (hyperlinkSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        if (bold) {
            builder.setSpan (new StyleSpan (Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        tv.setText (builder);
        tv.setHighlightColor (0);
    }

    public static void linkifyUnderlines (final Context context, TextView view) {
        view.setMovementMethod (LinkMovementMethod.getInstance ());
        SpannableStringBuilder builder = new SpannableStringBuilder (view.getText ());

        UnderlineSpan[] spans = builder.getSpans (0, builder.length () - 1, UnderlineSpan.class  );
        for (UnderlineSpan span : spans) {
            int start = builder.getSpanStart (span);
            int end = builder.getSpanEnd (span);
            final String url = builder.subSequence (start, end).toString ();

            Callable<Void> callback = new Callable<Void> () {
                @Override
                public Void call () throws Exception {
                    String urlWithProtocol = url;
                    if (!urlWithProtocol.startsWith ("http"))
                        urlWithProtocol = "http://" + url;

                    Intent browserIntent = new Intent (Intent.ACTION_VIEW, Uri.parse(urlWithProtocol));
                    context.startActivity(browserIntent);
                    return null;
                }
            };

            builder.setSpan (new ClickCallbackSpan (callback), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        view.setText (builder);
        view.setHighlightColor (0);
    }

    public static class ClickCallbackSpan extends ClickableSpan
    {
        private Callable<Void

        > callback;

        /**
         * The constructor is private, so only this class's methods create these spans.
         */
        private ClickCallbackSpan (Callable<Void> cb) {
            super ();
            callback = cb;
        }

        @Override
        public void onClick (final View widget) {
            try {
                // An exception from the callback is logged and not rethrown, so a failing action
                // does not propagate out of the click handling.
                callback.call ();
            } catch (Exception e) {
                Log.error ("Exception in ClickCallbackSpan Click", e);
            }
        }
    }
}
