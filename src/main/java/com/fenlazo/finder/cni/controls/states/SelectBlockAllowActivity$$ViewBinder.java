/*
 * Connects the views of a SelectBlockAllowActivity to its public fields and listeners, and later
 * removes those connections. bind creates an InnerUnbinder. Its constructor looks up each required
 * view by id in the source, casts it to the field's type and assigns it. It also attaches a text
 * watcher to the number box that passes each finished edit to searchNumber, and a debounced click
 * listener on each tab that calls selectTab. The unbinder keeps its own references to the three
 * views that got listeners, so unbind can detach exactly those after nulling the target's fields.
 */
package com.fenlazo.finder.cni.controls.states;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.fenlazo.finder.cni.R;
import com.fenlazo.finder.cni.ui.FontedTextView;
import com.fenlazo.finder.cni.ui.TitleBar;

public class SelectBlockAllowActivity$$ViewBinder<T extends SelectBlockAllowActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the three views that carry listeners. target is nulled last in
   * unbind, and that null is how a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends SelectBlockAllowActivity> implements Unbinder {
    protected T target;

    private View enterNumberView;
    private TextWatcher searchFieldView;
    private View recentActivityTabView;
    private View pastBlocksTabView;

    protected InnerUnbinder(final T target, final Finder finder, Object source) {
      this.target = target;

      View view;
      target.titleBar = finder.findRequiredViewAsType(source, R.id.title_bar_id, "field 'titleBar'", TitleBar.class);
      target.animationContainer = finder.findRequiredViewAsType(source, R.id.animation_container, "field 'animationContainer'", LinearLayout.class);
      // The number box is fetched once as a plain View because it serves both the field cast and
      // the listener registration. The description names both uses, so a missing view reports
      // both.
      view = finder.findRequiredView(source, R.id.enter_number_text_box, "field 'searchField' and method 'searchNumber'");
      target.searchField = finder.castView(view, R.id.enter_number_text_box, "field 'searchField'");
      enterNumberView = view;
      searchFieldView = new TextWatcher() {
        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void afterTextChanged(Editable s) {
          // castParam checks that the Editable can be passed as the CharSequence parameter of
          // searchNumber. The call runs after every change, including clearing the box.
          target.searchNumber(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "searchNumber", 0));
        }
      };
      ((TextView) view).addTextChangedListener(searchFieldView);
      target.listTitle = finder.findRequiredViewAsType(source, R.id.list_header_text, "field 'listTitle'", TextView.class);
      target.tabs = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
      view = finder.findRequiredView(source, R.id.recent_activity_tab, "field 'recentActivityTab' and method 'selectTab'");
      target.recentActivityTab = finder.castView(view, R.id.recent_activity_tab, "field 'recentActivityTab'");
      recentActivityTabView = view;
      // A debounced listener swallows further taps until the current click has been handled, so a
      // quick burst of taps does not call selectTab several times.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.selectTab(v);
        }
      });
      view = finder.findRequiredView(source, R.id.past_blocks_tab, "field 'pastBlocksTab' and method 'selectTab'");
      target.pastBlocksTab = finder.castView(view, R.id.past_blocks_tab, "field 'pastBlocksTab'");
      pastBlocksTabView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.selectTab(v);
        }
      });
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
      target.emptyListMessage = finder.findRequiredViewAsType(source, R.id.empty_list_message, "field 'emptyListMessage'", TextView.class);
      target.autoCompleteList = finder.findRequiredViewAsType(source, R.id.search_activity_list, "field 'autoCompleteList'", ListView.class);
      target.noSearchResultMessage = finder.findRequiredViewAsType(source, R.id.no_activity_found_message, "field 'noSearchResultMessage'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // target stands in for a bound flag: it is set in the constructor and cleared last, so a
      // second unbind fails here before any field is touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.animationContainer = null;
      target.searchField = null;
      target.listTitle = null;
      target.tabs = null;
      target.recentActivityTab = null;
      target.pastBlocksTab = null;
      target.recyclerView = null;
      target.emptyListMessage = null;
      target.autoCompleteList = null;
      target.noSearchResultMessage = null;

      ((TextView) enterNumberView).removeTextChangedListener(searchFieldView);
      // The same watcher instance was removed from the number box just above, so dropping both
      // references leaves nothing in the binder pointing at the activity's listener.
      searchFieldView = null;
      enterNumberView = null;

      // Clearing the click listeners stops a late tap from calling selectTab on an activity whose
      // view fields are already null.
      recentActivityTabView.setOnClickListener(null);
      recentActivityTabView = null;
      pastBlocksTabView.setOnClickListener(null);
      pastBlocksTabView = null;

      this.target = null;
    }
  }
}
