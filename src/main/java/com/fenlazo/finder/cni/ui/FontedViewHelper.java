package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Applies the app font to a {@link TextView}. The font file is built from
 * the configured font name, a font type (like Regular) and a style
 * (like bold or italic), as read from the layout attributes.
 */
public class FontedViewHelper {
 
  /**
   * Contains the minimum font attributes -
   * the name of the font's file and an int representing 
   * the basic style
   */
  private static class TextFileInfo {
    
    // text style as ephemeral stored member
    int style;
    
    // path to text file
    String fontPath;
  }
  
  /**
   * Each key names a string resource holding one piece of the font file path, or the no_font
   * marker.
   */
  private enum INFO_PIECE_KEY {
    
    NAME(R.string.font_name),
    SUFFIX(R.string.font_suffix),
    NO_FONT(R.string.no_font),
    NORMAL(R.string.font_style_normal),
    BOLD(R.string.font_style_bold),
    ITALIC(R.string.font_style_italic),
    BOLD_ITALIC(R.string.font_style_bold_italic),
    STANDARD(R.string.font_type_standard),
    MEDIUM(R.string.font_type_medium),
    REGULAR(R.string.font_type_regular),
    LIGHT(R.string.font_type_light);
    
    private INFO_PIECE_KEY(int value) {
      this.stringId = value;
    }
    
    private int stringId;

    public final int getStringId() {
      return stringId;
    }
  }
  
  //
  // Static members
  //
  
  // Cache to hold typefaces
  protected static Map<String,Typeface> typefaceCache = new HashMap<String,Typeface>(3);

  // Cache to hold string pieces
  protected static Map<INFO_PIECE_KEY,String> stringCache = new HashMap<INFO_PIECE_KEY,String>(11);
  
  // Flag to know if fonts have been turned off
  private static boolean fontsDisabled = false;
  
  // This is used to retrieve the TextView.textStyle XML attribute name
  private static final int[] textStyleAttrs = new int[] { android.R.attr.textStyle };

  // The style filter and font info
  boolean styleOverridden = false;
  /**
   * textStyle comes from android:textStyle. fontType is index 0 of the FontedViewHelper styleable:
   * 1 medium, 2 regular, 3 light, anything else standard.
   */
  private int textStyle;
  private int fontType;
  private TextFileInfo fontInfo;
  
  private TextView textView;

  private Context context;
  
  //
  // Common use
  //
  
  /**
   * Reads the text style and font type from the attributes and applies
   * the resolved typeface to the view
   * @param tv The TextView to apply the font to
   */
  public FontedViewHelper(Context context, TextView tv, AttributeSet attrs) {
    
    this.context = context;
    this.textView = tv;
    
    // unless fonts are disabled, read typeface from attributes
    if(!fontsDisabled) {
      
      // Both arrays are recycled in the finally block. typeArray is still null if reading the text
      // style throws.
      TypedArray styleArray = context.obtainStyledAttributes(attrs, textStyleAttrs);
      TypedArray typeArray = null;
      
      try { 
        
        textStyle = styleArray.getInt(0 /* The index of the textStyle attribute */, Typeface.NORMAL);
        
        typeArray = context.obtainStyledAttributes(attrs, R.styleable.FontedViewHelper);
        fontType = typeArray.getInt(0, 0);
      } finally {
        styleArray.recycle();
        if (typeArray != null) {
          typeArray.recycle();
        }
      }
  
      // maps to enums in strings for path resolution
      fontInfo = resolveFontInfo(context, textStyle, fontType);
      
      // Checked again because resolveFontInfo turns fonts off for the whole process when the font
      // name is empty or equals no_font.
      if(!fontsDisabled) {
        // apply typeface, then apply style
        tv.setTypeface(loadTypeface(context, fontInfo.fontPath), fontInfo.style);
      }
    }
  }
  
  /**
   * Loads cached typeface, if it exists, or loads it from assets
   */
  private static Typeface loadTypeface(Context context, String filePath) {
    
    Typeface typeface = null;
    
    // A null context or an empty path yields a null typeface.
    if(context == null || filePath == null || "".equals(filePath)) {
      // nothing to load
    }
    else {
      // Keyed by asset path, so each font file is read from assets once per process.
      typeface = typefaceCache.get(filePath);
      if(typeface == null) {
        synchronized(typefaceCache) {
          typeface = Typeface.createFromAsset(context.getAssets(), filePath);
          typefaceCache.put(filePath, typeface);
        }
      } 
    }
    
    return typeface;
  }
  
  /**
   * @return The non-modified default typeface based on an empty AttributeSet
   */
  public static Typeface loadDefaultTypeface(Context context) {
    
    Typeface typeface = null;
    
    // Type 0 resolves to the STANDARD piece.
    TextFileInfo fontInfo = resolveFontInfo(context, Typeface.NORMAL, 0);
    typeface = loadTypeface(context, fontInfo.fontPath);
    
    return typeface;
  }
  
  /**
   * Use the enums to build the path to an appropriate text file
   * Uses the attributes set thru XML
   */
  private static TextFileInfo resolveFontInfo(Context context, int style, int type) {
    
    TextFileInfo fontInfo = null;

    // Once fonts are off, an empty TextFileInfo is returned, and its null path loads no typeface.
    if(fontsDisabled) {
      fontInfo = new TextFileInfo();
      fontInfo.style = style;
    }
    else {
      String fontName = lookupPieceString(context, INFO_PIECE_KEY.NAME);
      String noFontName = lookupPieceString(context, INFO_PIECE_KEY.NO_FONT);
      
      // An empty name or the no_font marker turns fonts off for every later view. Nothing in this
      // class turns them back on.
      if(fontName == null || fontName.equals("") || fontName.equals(noFontName)) {
        // Turn fonts off for the rest of this execution
        fontsDisabled = true;
        fontInfo = null;
      } else {
        fontInfo = new TextFileInfo();
        String fontSuffix = lookupPieceString(context, INFO_PIECE_KEY.SUFFIX);
        INFO_PIECE_KEY styleKey;
        String styleString = null;
        switch(style) {
        case Typeface.BOLD: {
          styleKey = INFO_PIECE_KEY.BOLD;
          break;
        }
        case Typeface.ITALIC: {
          styleKey = INFO_PIECE_KEY.ITALIC;
          break;
        }
        case Typeface.BOLD_ITALIC: {
          styleKey = INFO_PIECE_KEY.BOLD_ITALIC;
          break;
        }
        // NORMAL and default cases
        default: { 
          styleKey = INFO_PIECE_KEY.NORMAL;
          break;
        }
        }
        // modify to account for NO_FONT and apply style manually
        styleString = lookupPieceString(context, styleKey);
        // A style piece equal to no_font means the family has no file for that style. The NORMAL
        // piece then names the file, and the requested style is passed on to be synthesized.
        if(styleString.equals(noFontName)) {
          fontInfo.style = style;
          styleString = lookupPieceString(context, INFO_PIECE_KEY.NORMAL);
        } else {
          // otherwise set style standard to pick up known styles in text file
          fontInfo.style = Typeface.NORMAL;
        }
        
        INFO_PIECE_KEY typeKey;
        // Matches the fontType attribute values; unknown values fall back to STANDARD.
        switch(type) {
        case 1: { typeKey = INFO_PIECE_KEY.MEDIUM; break; }
        case 2: { typeKey = INFO_PIECE_KEY.REGULAR; break; }
        case 3: { typeKey = INFO_PIECE_KEY.LIGHT; break; }
        // STANDARD and default cases
        default: { typeKey = INFO_PIECE_KEY.STANDARD; break; }
        }
        String typeString = lookupPieceString(context, typeKey);
        // A type whose piece is no_font falls back to STANDARD.
        if(typeString.equals(noFontName)) {
          // if we got no font but font enabled, treat this as standard
          typeKey = INFO_PIECE_KEY.STANDARD;
          typeString = lookupPieceString(context, typeKey);
        }
        // For Roboto, bold and bold italic under any type but REGULAR drop the style piece, and
        // the style is synthesized instead.
        if(fontName.equals("Roboto") && typeKey != INFO_PIECE_KEY.REGULAR && styleKey != INFO_PIECE_KEY.NORMAL && styleKey != INFO_PIECE_KEY.ITALIC) {
          // Roboto bold styles outside Regular use the plain file with the style applied
          styleString = "";
          fontInfo.style = style;
        }
        
        // With name N, type piece T, style piece S and suffix X the path is "fonts/N-TS.X". An
        // empty style piece gives "fonts/N-T.X".
        fontInfo.fontPath = "fonts/" + fontName + "-" + typeString + styleString + "." + fontSuffix;
      }
    }
    
    return fontInfo;
  }
  
  private static String lookupPieceString(Context context, INFO_PIECE_KEY pieceKey) {
    
    // Pieces are cached once per process, so a later configuration change does not reach them.
    String pieceString = stringCache.get(pieceKey);
    if(pieceString == null) {
      // lookup the string and save it for later
      pieceString = context.getResources().getString(pieceKey.getStringId());
      stringCache.put(pieceKey, pieceString);
    }
    
    return pieceString;
  }
  
  // used to catch cases where style is applied manually
  // keeping track of this allows us to only apply a style
  // filter when fonts are enabled
  public final void applyStyle(int style) {
    // The flag is set before the callback, so the view's setTypeface override hands the result to
    // super instead of calling back here.
    styleOverridden = true;
    fontInfo = resolveFontInfo(context, style, fontType);
    textView.setTypeface(loadTypeface(context, fontInfo.fontPath), fontInfo.style);
  }
  
}
