/*
 * Text view that takes its typeface from FontedViewHelper and keeps an accessibility content
 * description that, while the view is clickable, ends with "; " and a link suffix. Typeface
 * changes are routed to the helper, which resolves the font file for the requested style and calls
 * back into setTypeface with a flag set so that the second call reaches TextView. The suffix is
 * reapplied whenever a click listener or a new suffix is set.
 */
package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.util.CrashlyticsUtil;

/**
 * Extension to {@link TextView} that applies the app font through
 * {@link FontedViewHelper}. When clickable, a suffix is appended to the
 * content description for accessibility.
 */
public class FontedTextView extends TextView {
  
  FontedViewHelper fontHelper;
  
  Context context;
  
  String clickableContentDescription;
  
  /**
   * Views created in code get no font helper, so setTypeface passes straight to TextView, and the
   * suffix is always the default string resource.
   */
  public FontedTextView(Context context) {
    super(context);
    this.context = context;
    clickableContentDescription = context.getResources().getString(R.string.link_suffix_content_desc);
  }

  public FontedTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initFromAttributes(context, attrs);
  }
  
  public FontedTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initFromAttributes(context, attrs);
  }

  // Common use
  private void initFromAttributes(Context context, AttributeSet attrs) {
    this.context = context;

    // Skipped in the layout editor, where fontHelper then stays null. The helper's constructor
    // calls setTypeface on this view before the field is assigned, so that first call goes
    // straight to TextView.
    if(!isInEditMode()) {
      // pass the attributes to FontHelper for font application
      fontHelper = new FontedViewHelper(context, this, attrs);
    }

    // for accessibility
    clickableContentDescription = readClickableContentDescription(attrs);
    // For a clickable view whose text is Help, the description becomes Help, then "; ", then the
    // suffix.
    if (isClickable()) {
      setContentDescription(getText());
    }
  }

  private String readClickableContentDescription(AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontedViewHelper);
    String contentDesc = null;
    try {
      // Index 1 of the FontedViewHelper styleable holds the suffix, while index 0 is the font type
      // that the helper reads.
      contentDesc = a.getString(1);
    } finally {
      a.recycle();
    }
    if (contentDesc == null) {
      contentDesc = context.getResources().getString(R.string.link_suffix_content_desc);
    }
    return contentDesc;
  }

  @Override
  public void setOnClickListener(View.OnClickListener l) {
    super.setOnClickListener(l);
    // Setting a listener makes the view clickable, so the description is rebuilt to gain the
    // suffix.
    updateContentDescription();
  }

  @Override
  public void setContentDescription(CharSequence contentDescription) {
    // Every description passed in gets the suffix only while the view is clickable, and an
    // existing suffix is not checked for, so passing a result back in appends it again.
    if (isClickable()) {
      super.setContentDescription(contentDescription + "; " + clickableContentDescription);
    } else {
      super.setContentDescription(contentDescription);
    }
  }

  public final void updateContentDescription() {
    CharSequence contentDescription = getText();
    // fall back to the hint when there is no text
    if (TextUtils.isEmpty(contentDescription) && getHint() != null && getHint().length() > 0) {
      contentDescription = getHint();
    }
    setContentDescription(contentDescription);
  }

  public void setClickableContentDescription(String clickableContentDescription) {
    this.clickableContentDescription = clickableContentDescription;
    updateContentDescription();
  }

  /**
   * A resource that yields null text becomes an empty suffix.
   */
  public void setClickableContentDescription(int clickableContentDescription) {
    final CharSequence description = context.getResources().getText(clickableContentDescription);
    setClickableContentDescription(description != null ? description.toString() : "");
  }

  public String getClickableContentDescription() {
    return clickableContentDescription;
  }
  
  // Style changes are routed through the helper, which calls back here
  // with the resolved typeface; that second call is passed to the super class.
  @Override
  public void setTypeface(Typeface tf) {
    if(fontHelper == null) {
      super.setTypeface(tf);
    }
    else {
      // With the flag clear, the helper resolves a font for the requested style, sets the flag and
      // calls back through the two-argument setTypeface, which hands the typeface to TextView and
      // clears the flag. A null typeface counts as NORMAL.
      if (!fontHelper.styleOverridden) {
        fontHelper.applyStyle(tf != null ? tf.getStyle() : Typeface.NORMAL);
      } else {
        super.setTypeface(tf);
        fontHelper.styleOverridden = false;
      }
    }
  }

  @Override
  public void setTypeface(Typeface tf, int style) {
    if(fontHelper == null) {
      super.setTypeface(tf, style);
    }
    else {
      if (!fontHelper.styleOverridden) {
        fontHelper.applyStyle(style);
      } else {
        super.setTypeface(tf, style);
        fontHelper.styleOverridden = false;
      }
    }
  }
  
  public FontedViewHelper getFontedViewHelper() {
    return fontHelper;
  }

  // ---------------------------------------------------------------------------
  // Analytics
  // ---------------------------------------------------------------------------

  @Override
  public boolean performClick() {
    reportCrashlyticsClick();
    return super.performClick();
  }

  @Override
  public boolean callOnClick() {
    reportCrashlyticsClick();
    return super.callOnClick();
  }

  @SuppressWarnings("unused")
  private void reportCrashlyticsClick() {
    String text = getResources().getString(R.string.crashlytics_textview_text);
    CrashlyticsUtil.logClickResource(this);
  }

}
