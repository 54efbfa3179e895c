package com.fenlazo.finder.cni.ui;

import android.view.MotionEvent;
import android.view.View;

class AutoCompleteTextViewWithOptionTouchListener implements View.OnTouchListener {
    AutoCompleteTextViewWithOption textView;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only finger-up is handled; every other action, and any touch off the icon, returns false
        // so normal text handling goes on.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean isSelectedIcon = (textView.selectedIcon != null);
            // defaultIcon must be set whenever selectedIcon is null, because its width is read
            // here.
            int defaultIconWidth = (isSelectedIcon) ?
                    textView.selectedIcon.getIntrinsicWidth() : textView.defaultIcon.getIntrinsicWidth();

            // are we close to the right edge? (on top of the "X")
            boolean closeToTheRight =
                    event.getX() > textView.getWidth() - textView.getPaddingRight() - defaultIconWidth - 5 &&
                            event.getX() < textView.getWidth() + 5;
            // are we in the middle of the box?
            boolean okVertically = event.getY() > -5 && event.getY() < textView.getHeight() + 5;

            // if we're on X NOW, perform appropriate action
            if (textView.getCompoundDrawables()[2] != null && closeToTheRight && okVertically) {
                // With selectedIcon the touch is consumed only if an option listener exists;
                // without it the icon clears the field.
                if (isSelectedIcon) {
                    if (textView.optionListener != null) {
                        // consume the touch when an option listener is set
                        return true;
                    }
                } else {
                    // clear the text
                    textView.setText("");
                    // hide X image
                    textView.setCompoundDrawables(null, null, null, null);
                    // lose focus
                    textView.clearFocus();
                }
            }
        }

        return false;
    }
}
