package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.util.CrashlyticsUtil;

/**
 * FontedButton.java: Custom button with shadow layer and font
 */
public class FontedButton extends AppCompatButton {

  /**
   * Shared by all buttons and loaded once per process from the first button that needs them.
   * shadowRadiusOn doubles as the "already loaded" flag.
   */
  private static Integer shadowRadiusOn, shadowRadiusOff;
  private static Integer shadowDxOn, shadowDyOn, shadowDxOff, shadowDyOff;
  private static Integer shadowColorOn, shadowColorOff;
  
  FontedViewHelper fontHelper;
  Context context;

  // Constructors

  /** 
   * Constructor for buttons created in code. No font helper is attached and
   * the shadow values are loaded lazily on the first call to setEnabled.
   */
  public FontedButton(Context context) {
    super(context);
    this.context = context;
  }

  /**
   * Button constructor called directly from layout XML
   */
  public FontedButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The font helper and shadow lookup run only on a device, not in the layout editor preview.
    if(!isInEditMode()) {
      initFromAttributes(context, attrs);
    }
  }

  /**
   * Button constructor called directly from layout XML with defined style
   */
  public FontedButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if(!isInEditMode()) {
      initFromAttributes(context, attrs);
    }
  }

  private void initFromAttributes(Context context, AttributeSet attrs) {
    this.context = context;
    // Initialize the font helper
    fontHelper = new FontedViewHelper(context, this, attrs);
    // initialize the shadow sizes and offset
    initShadowValues();
  }
  
  private void initShadowValues() {
    if(shadowRadiusOn == null) {
      Resources res = getResources();
      shadowRadiusOn = res.getDimensionPixelOffset(R.dimen.fonted_shadow_dx_on);
      shadowRadiusOff = res.getDimensionPixelOffset(R.dimen.fonted_shadow_dx_off);

      shadowDxOn = res.getDimensionPixelOffset(R.dimen.fonted_shadow_dx_on);
      shadowDyOn = res.getDimensionPixelOffset(R.dimen.fonted_shadow_dy_on);
      shadowDxOff = res.getDimensionPixelOffset(R.dimen.fonted_shadow_dx_off);
      shadowDyOff = res.getDimensionPixelOffset(R.dimen.fonted_shadow_dy_off);

      shadowColorOn = ContextCompat.getColor(getContext(), R.color.fonted_shadow_on_color);
      shadowColorOff = ContextCompat.getColor(getContext(), R.color.fonted_shadow_off_color);
    }
  }

  @Override
  public void setTypeface(Typeface typeface) {
    super.setTypeface(typeface);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);

    // make sure shadow values have been initialized
    if(shadowRadiusOn == null) {
      initShadowValues();
    }

    // The enabled and disabled states each get their own shadow radius, offset and color.
    if(enabled) {
      this.setShadowLayer(shadowRadiusOn, shadowDxOn, shadowDyOn, shadowColorOn);
    }
    else {
      this.setShadowLayer(shadowRadiusOff, shadowDxOff, shadowDyOff, shadowColorOff);
    }
  }

  // ---------------------------------------------------------------------------
  // Analytics
  // ---------------------------------------------------------------------------

  @Override
  public boolean performClick() {
    // performClick and callOnClick are separate entry points. A click reaches only one of them, so
    // each one logs the click itself.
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
    String text = getResources().getString(R.string.crashlytics_button_text);
    CrashlyticsUtil.logClickResource(this);
  }

}
