package com.fenlazo.util.android;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.fenlazo.util.debug.Log;

/**
 * Reformats an EditText's phone number after each edit, as "(XXX) XXX-XXXX" for format 0 or
 * "XXX-XXX-XXXX" for format 1. When it is attached to the field, its own setText triggers
 * afterTextChanged again. The reentrant flag marks that nested pass, which only restores the
 * cursor saved in cursorPosition. configure caps the field length at the full formatted length.
 */
public class PhoneNumTextWatcher implements TextWatcher {

    public EditText editText;
    public int format;
    
    /**
     * True only between this watcher's own setText and the nested callback that setText triggers.
     */
    public boolean reentrant = false;
    /**
     * The selection start taken before reformatting; -1 until the first reformat.
     */
    public int cursorPosition = -1;
    
    public PhoneNumTextWatcher(EditText field) {
        configure(field, 0);
    }
    
    public PhoneNumTextWatcher(EditText field, int format) {
        configure(field, format);
    }
    
    public final void configure(EditText field, int format) {
        editText = field;
        this.format = format;
        
        // 14 is the length of "(222) 333-4444" and 12 is the length of "222-333-4444". The filters
        // set here replace any filters the field already had.
        int maxLength = this.format == 0 ? 14 : 12;
        InputFilter filter = new InputFilter.LengthFilter(maxLength);
        InputFilter []filters = {filter};
        editText.setFilters(filters);
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // Any other format value only logs an error and leaves the text as typed.
        if(format == 1) {
            formatWithDashes(s);
        } else if (format == 0) {
            formatWithParentheses(s);
        } else {
            Log.e("this TextWatcher phone number format not supported");
        }
    }
    
    // Formats as "(XXX) XXX-XXXX"
    public void formatWithParentheses(Editable s) {
        String currentDisplay = s.toString();
        
        // Drop a leading country code 1
        if(currentDisplay.startsWith("1")) {
            // Removes the leading "1" and writes the text back, which triggers another pass. For
            // example, "1222" becomes "222".
            editText.setText(s.replace(0, 1, ""));
            return;
        }
        
        // Second pass, triggered by our own setText: restore the cursor
        if (reentrant) {
            reentrant = false;
            
            // If the saved cursor is now past the end, it moves to the end.
            if(cursorPosition > s.length()) {
                editText.setSelection(s.length());
                
                return;
            }
            
            // <add 1 to make the selection go past each ")" and " "
            if(cursorPosition + 1 >= s.length() && (cursorPosition == 1 || cursorPosition ==10)) {
                editText.setSelection(cursorPosition + 1);
                return;
            }
            
            // <add 2 to make the selection go past each "-"
            if(cursorPosition + 2 >= s.length() && cursorPosition == 5) {
                editText.setSelection(cursorPosition + 2);
                return;
            }
            
            editText.setSelection(cursorPosition);
            return;
        }
        // The flag is set before setText so that the nested call takes the cursor branch. The
        // cursor is saved here, before the text changes.
        reentrant = true;
        cursorPosition = editText.getSelectionStart();
        
        // Keeps letters and digits and drops everything else, so the old punctuation is removed
        // before it is inserted again.
        StringBuilder sb = new StringBuilder(s.toString().replaceAll("[^\\p{L}\\p{N}]",""));
        
        // Each insert checks the length after the previous one. For example, "2223334444" becomes
        // "(2223334444", then "(222)3334444", then "(222) 3334444", then "(222) 333-4444".
        if(sb.length() > 0) {
            sb.insert(0, "(");
        }
        if(sb.length() > 4) {
            sb.insert(4, ")");
        }
        if(sb.length() > 5) {
            sb.insert(5, " ");
        }
        if(sb.length() > 9) {
            sb.insert(9, "-");
        }
        editText.setText(sb.toString());
    }

    // Formats as "XXX-XXX-XXXX"
    public void formatWithDashes(Editable s) {
        String currentDisplay = s.toString();
        
        // Drop a leading country code 1
        if(currentDisplay.startsWith("1")) {
            editText.setText(s.replace(0, 1, ""));
            return;
        }
        
        // Second pass, triggered by our own setText: restore the cursor
        if (reentrant) {
            reentrant = false;
            
            if(cursorPosition > s.length()) {
                editText.setSelection(s.length());
                
                return;
            }
            
            // <add 1 to make the selection go past each "-"
            if(cursorPosition + 1 >= s.length() && (cursorPosition == 4 || cursorPosition == 8)) {
                editText.setSelection(cursorPosition + 1);
                return;
            }
            
            editText.setSelection(cursorPosition);
            return;
        }
        reentrant = true;
        cursorPosition = editText.getSelectionStart();

        // Only dashes are removed. For example, "2223334444" becomes "222-3334444" and then
        // "222-333-4444".
        StringBuilder sb = new StringBuilder(s.toString().replaceAll("-", ""));
        if(sb.length() > 3) {
            sb.insert(3, "-");
        }
        if(sb.length() > 7) {
            sb.insert(7, "-");
        }
        editText.setText(sb.toString());
    }
    
    /**
     * Required by TextWatcher; all formatting happens in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
            
    }

    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

}
