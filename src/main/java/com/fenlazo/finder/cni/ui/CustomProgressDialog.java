/*
 * Shows a dialog with only a spinner and a message, using a custom theme and inflated layout. It
 * hides any view with the title id, and reports its message to accessibility services with an
 * "alert, " prefix.
 */
package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;

/**
 * Custom progress dialog with simple interface. No title, just a spinner and message.
 */
public class CustomProgressDialog extends CNIDialog {
  public Context context;
  public LinearLayout contentView = null;
  public TextView messageText;
  
  private CustomProgressDialog(Context context)  {
    super(context ,R.style.progress_dialog_theme);
    
    this.context = context;
    LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    contentView = (LinearLayout)inflater.inflate(R.layout.custom_progress_dialog, null);
    setContentView(contentView);
    View title = findViewById(R.id.title);
    if (title != null) {
      title.setVisibility(View.GONE);
    }
  }

  /**
   * The flag argument is not read. This constructor only delegates to the private one.
   */
  public CustomProgressDialog(Context context, byte flag) {
    this(context);
  }
  
  
  @Override
  public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
    // When the window state changes, the event text gets "alert, " plus the message view's content
    // description (for "Loading", that is "alert, Loading"). Returning true skips the default
    // population.
    if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
        messageText = (TextView) contentView.findViewById(R.id.dialog_message);
        String contentDescription = "alert, " + messageText.getContentDescription().toString();
        event.getText().add(contentDescription);
        return true;
    }
    return super.dispatchPopulateAccessibilityEvent(event);
  }
}
