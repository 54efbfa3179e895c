package com.fenlazo.finder.cni.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.activation.MoreHelp;
import com.fenlazo.finder.cni.api.ActivationTextManager;
import com.fenlazo.finder.cni.util.NavigationLinkUtil;
import com.fenlazo.finder.cni.util.analytics.Analytics;

import java.util.concurrent.Callable;

/**
 * A numbered help row whose title toggles an answer section underneath it. Expanding a row assumes
 * the hosting context is MoreHelp.
 */
public class CustomExpandableTextView extends LinearLayout {
  LinearLayout answerLayout;
  Context context;
  ImageView caretTop;
  ImageView caretBottom;
  TextView numberText;    // The text number found in the row title
  OnClickListener toggleListener = new OnClickListener() {  // Clicking on the row or caret toggles visibility
    @Override
    public void onClick(View v) {
      // Collapsing uses GONE so the answer takes no space. The carets use INVISIBLE so the title
      // row keeps its size. caretBottom is only set by addAnswerEntry, so at least one entry must
      // be added before the first toggle.
      if (answerLayout.getVisibility() == View.VISIBLE) {
        caretBottom.setVisibility(View.INVISIBLE);
        caretTop.setVisibility(View.VISIBLE);
        answerLayout.setVisibility(View.GONE);
      } else {
        caretBottom.setVisibility(View.VISIBLE);
        caretTop.setVisibility(View.INVISIBLE);
        answerLayout.setVisibility(View.VISIBLE);

        // Scroll to the open row
        final int selectedArrow = Integer.parseInt(numberText.getText().subSequence(0, 1).toString());
        // Any context other than MoreHelp throws ClassCastException here.
        final MoreHelp moreHelp = (MoreHelp) context;
        final Analytics analytics = moreHelp.analytics;
        // Row numbers start at 1, indexes start at 0
        final int index = selectedArrow - 1;
        // Only the first character of the row number was parsed, so the number must start with a
        // digit. An index outside 0-5 sends no analytics event.
        switch (index) {
        case 0:
          analytics.trackEvent("More Help",
              "Button Press",
              "Find the CNI text message (Option 1)");
          break;
        case 1:
          analytics.trackEvent("More Help",
              "Button Press",
              "Open text (Option 2)");
          break;
        case 2:
          analytics.trackEvent("More Help",
              "Button Press",
              "Tap the link in the text (Option 3)");
          break;
        case 3:
          analytics.trackEvent("More Help",
              "Button Press",
              "Give permission (Option 4)");
          break;
        case 4:
          analytics.trackEvent("More Help",
              "Button Press",
              "Install Sparkle (Option 5)");
          break;
        case 5:
          analytics.trackEvent("More Help",
              "Button Press",
              "Open Sparkle (Option 6)");
          break;
        }
        // index must be within helpViews. Posting defers the scroll until after the newly visible
        // answer has been laid out.
        moreHelp.helpViews[index].post(moreHelp.new ScrollRunnable(moreHelp.helpViews[index]));
      }
    }
  };
  private RelativeLayout titleLayout;
  private LayoutInflater inflater;
  private TextView titleText;


  public CustomExpandableTextView(Context context, String number) {
    super(context);
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // getView() assigns titleLayout, numberText, caretTop and answerLayout, so it must run before
    // the lines below use them.
    this.addView(getView());

    numberText.setText(number);
    titleLayout.setOnClickListener(toggleListener);
    // Listener will be called when the caret is clicked to make sure we scroll to the open row
    caretTop.setOnClickListener(toggleListener);
    // Tapping an open answer also collapses it.
    answerLayout.setOnClickListener(toggleListener);
  }

  public void setTitle(String title) {
    titleText.setText(title);
  }

  /**
   * Add a row to the expanded section
   *
   * @param text       The string value
   * @param actionable If true, this entry will be an actionable link
   * @param beginIndex Length of the link at the end of the text
   */
  public final void addAnswerEntry(String text, boolean actionable, int beginIndex) {
    // layout for details row
    View detailRow = inflater.inflate(R.layout.expandable_layout_entry, null);

    // Set the text and make it a link if applicable
    TextView detailText = (TextView) detailRow.findViewById(R.id.tvAnswer);
    detailText.setText(text);

    if (actionable) {

      // Specify what happens when they click the link
      final Callable<Object> startComponent = new Callable<Object>() {

        @Override
        public Object call() throws Exception {
          // Outside MoreHelp the link does nothing.
          if (context instanceof MoreHelp) {
            final MoreHelp doc = (MoreHelp) context;
            new ActivationTextManager().startActivation(doc.resultCallback,
                doc.childId);
            doc.analytics.trackEvent("More Help",
                "Button Press",
                "Resend SMS from More Help (Option 1)");
          }
          return null;
        }
      };

      // Make the link actionable
      int offSet = (beginIndex == detailText.getText().length() ? 0 : 1);
      // offSet keeps the last character out of the link unless the link covers the whole text.
      // Example: length 20 and beginIndex 5 give a link over 14-19. beginIndex 20 gives 0-20.
      NavigationLinkUtil.setClickableSpan(detailText, detailText.getText().length() - beginIndex - offSet,
          detailText.getText().length() - offSet, (java.util.concurrent.Callable) startComponent, false);

    }
    answerLayout.addView(detailRow);

    // The following line is for the parent view's caret for detecting when the expanded view's caret is clicked
    caretBottom = (ImageView) detailRow.findViewById(R.id.iv_carat_bottom);
  }

  private View getView() {
    // Cache view components
    View v = inflater.inflate(R.layout.expandable_layout, null);
    titleLayout = (RelativeLayout) v.findViewById(R.id.rlTitle);
    numberText = (TextView) v.findViewById(R.id.tvNumber);
    titleText = (TextView) v.findViewById(R.id.tvTitle);
    answerLayout = (LinearLayout) v.findViewById(R.id.llAnswer);
    // Rows start collapsed.
    answerLayout.setVisibility(View.GONE);
    caretTop = (ImageView) v.findViewById(R.id.iv_carat_top);
    return v;
  }

}
