/*
 * A text field with a clear icon as its right compound drawable. The icon is shown always if the
 * styled attribute says so, otherwise only while there is text. Lifting a touch over the icon
 * empties the field and drops focus, unless a right-drawable listener is registered, in which case
 * the touch is consumed and nothing else happens. The text watcher and touch listener both read
 * the shared clearDrawable and alwaysShowDrawable fields.
 */
package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.fenlazo.finder.cni.R;

public class EditTextWithOption extends EditText {
  Drawable clearDrawable;
  boolean alwaysShowDrawable;
  EditTextOptionListener rightDrawableListener;

  public EditTextWithOption(Context context, AttributeSet attrs,
                            int defStyle) {
    this(context, attrs);
  }

  public EditTextWithOption(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Attributes are read by position within the styleable: index 0 is the always-show flag and
    // index 1 the drawable. When no drawable is given, edittext_delete is used.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EditTextWithOption, 0, 0);
    alwaysShowDrawable = a.getBoolean(0, false);
    clearDrawable = a.getDrawable(1);
    if (clearDrawable == null) {
      clearDrawable = ContextCompat.getDrawable(context, R.drawable.edittext_delete);
    }
    // Recycle the items, so that the TypedArray may be reused
    a.recycle();

    this.setBackgroundResource(R.drawable.text_field_selector);

    int leftPadding;
    int rightPadding;
    int topPadding;
    int bottomPadding;
    Rect rect = new Rect();
    // The background's own padding is used when it reports any. Otherwise the left and right
    // values come from dimension resources and there is no vertical padding. The right padding is
    // also the gap between the text and the icon.
    if (this.getBackground().getPadding(rect)) {
      leftPadding = rect.left;
      rightPadding = rect.right;
      topPadding = rect.top;
      bottomPadding = rect.bottom;
    } else {
      leftPadding = getResources().getDimensionPixelOffset(R.dimen.content_block_left_padding);
      rightPadding = getResources().getDimensionPixelOffset(R.dimen.content_block_right_padding);
      bottomPadding = 0;
      topPadding = 0;
    }
    this.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    this.setCompoundDrawablePadding(rightPadding);

    // setCompoundDrawables draws a drawable within its current bounds, so they are set to the
    // intrinsic size here. Without this the icon would have empty bounds.
    clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
    if (alwaysShowDrawable) {
      this.setCompoundDrawables(null, null, clearDrawable, null);
    }

    this.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only in auto mode does the icon follow the text: it is shown while the length is nonzero
        // and removed once the field is empty.
        if (!alwaysShowDrawable) {
          if (EditTextWithOption.this.length() != 0) {
            EditTextWithOption.this.setCompoundDrawables(null, null, clearDrawable, null);
          } else {
            EditTextWithOption.this.setCompoundDrawables(null, null, null, null);
          }
        }
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    this.setOnTouchListener(new OnTouchListener() {

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

          // The hit box covers the icon and the right padding, with 5 px of slack on each side.
          // For width 400, right padding 20 and a 40 px icon, x must lie between 335 and 405.
          boolean tappedWithinXBounds = event.getX() > v.getWidth() - v.getPaddingRight() - clearDrawable.getIntrinsicWidth() - 5 && event.getX() < v.getWidth() + 5;
          boolean tappedWithinYBounds = event.getY() > -5 && event.getY() < v.getHeight() + 5;
          // Index 2 is the right drawable, so a tap counts only while the icon is shown.
          if (EditTextWithOption.this.getCompoundDrawables()[2] != null && tappedWithinXBounds && tappedWithinYBounds) {

            // A registered listener consumes the tap; otherwise the text is cleared
            if (rightDrawableListener != null) {
              return true;
            }
            EditTextWithOption view = ((EditTextWithOption) v);

            view.setText("");
            if (!view.alwaysShowDrawable) {
              view.setCompoundDrawables(null, null, null, null);
            }

            view.clearFocus();
          }
        }

        // Returning false lets the EditText handle the touch normally, even after the text was
        // cleared.
        return false;
      }
    });
  }

  public void setRightDrawableClickListener(EditTextOptionListener option) {
    this.rightDrawableListener = option;
  }

  /**
   * This String overload moves the cursor to the end and shows the icon for non-empty text. Null
   * or empty text leaves the icon as it was.
   */
  public void setText(String text) {
    super.setText(text);
    if (text != null && text.length() > 0) {
      setSelection(text.length());
      setCompoundDrawables(null, null, clearDrawable, null);
    }
  }

  public void setMaxLength(int maxLength) {
    // Replaces every existing input filter with this one length limit.
    InputFilter[] FilterArray = new InputFilter[1];
    FilterArray[0] = new InputFilter.LengthFilter(maxLength);
    this.setFilters(FilterArray);

  }

  /**
   * Has no methods. Touch handling only checks whether a listener is registered.
   */
  public interface EditTextOptionListener {
  }

}
