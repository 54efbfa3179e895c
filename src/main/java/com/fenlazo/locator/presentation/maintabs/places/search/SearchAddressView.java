/*
 * Provides the screen where the user types an address, sees geocoded matches and picks one to
 * return to the calling activity. The Bundle constructor reads an optional starting query into a
 * SearchAddressModule, which createPresenterInstance hands to the generated injector. Options-menu
 * setup routes the SearchView's text through a debounce and a length filter into
 * presenter.searchAddress, and showAddresses fills the RecyclerView. Choosing a match puts it into
 * an Intent under the same extra key used for input, sets RESULT_OK and finishes the activity.
 */
package com.fenlazo.locator.presentation.maintabs.places.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding3.appcompat.RxSearchView;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.common.geo.GeocodeAddress;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.commons.base.BaseToolbarController;
import com.fenlazo.util.ui.ViewUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchAddressView extends BaseToolbarController<SearchAddressContract.View, SearchAddressContract.Presenter>
        implements SearchAddressContract.View, SearchResultAdapter.OnAddressClickListener {
    /**
     * Only the Bundle constructor assigns this. After the no-argument constructor it stays null,
     * and setSearchAddressModule in createPresenterInstance then throws NullPointerException.
     */
    public SearchAddressModule searchAddressModule;
    public RecyclerView recyclerView;
    public SearchResultAdapter adapter;
    public Disposable textChangeDisposable;
    public String addressQuery;

    public SearchAddressView() {}

    public SearchAddressView(Bundle args) {
        super(args);
        // When args is non-null, the extra must be present because toString is called on its
        // value; null args give a null query, and the presenter skips the initial search.
        addressQuery = args != null ? args.get("stallone.ADDRESS_EXTRA").toString() : null;
        searchAddressModule = new SearchAddressModule(addressQuery);
    }

    @Override
    public int getMenuResource() {
        return R.menu.menu_search_address;
    }

    /**
     * The presenter injector.
     */
    @ActivityScope
    public interface Injector {

        /**
         * Creates the presenter with depdencies.
         */
        SearchAddressPresenter presenter();
    }

    @Override
    public SearchAddressContract.Presenter createPresenterInstance() {
        return new DaggerSearchAddressView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .setSearchAddressModule(searchAddressModule)
                .build()
                .presenter();
    }

    @Override
    public android.view.View createView(LayoutInflater inflater, ViewGroup container) {
        android.view.View view = inflater.inflate(R.layout.recycler_view_with_toolbar, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        AppBarLayout appBarLayout = view.findViewById(R.id.appbar_layout);
        // FOCUS_AFTER_DESCENDANTS lets the SearchView inside the app bar take focus first; the app
        // bar gets focus only when no child wants it.
        appBarLayout.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        return view;
    }


    @Override
    public void onDestroyView(android.view.View view) {
        // Ends the text-change subscription so that debounced queries cannot reach the presenter
        // after the view is gone.
        if (textChangeDisposable != null && !textChangeDisposable.isDisposed()) {
            textChangeDisposable.dispose();
        }
        super.onDestroyView(view);
        // Clearing the adapter here makes the next showAddresses build a new adapter for the new
        // RecyclerView instead of updating one attached to a destroyed view.
        recyclerView = null;
        adapter = null;
    }

    @Override
    public void showAddresses(List<GeocodeAddress> geocodeAddressList) {
        // The first result list creates the adapter and attaches it; later lists only replace its
        // data.
        if (adapter == null) {
            adapter = new SearchResultAdapter(geocodeAddressList, this);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setAddresses(geocodeAddressList);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The cast requires the action_search item in menu_search_address to declare an appcompat
        // SearchView as its action view.
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setSubmitButtonEnabled(false);
        // Calling setIconified(false) together with setIconifiedByDefault(false) shows the text
        // field expanded at once instead of as a search icon.
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        searchView.setQueryHint(getString(R.string.search_address_hint));
        if (!TextUtils.isEmpty(addressQuery)) {
            // Passing false fills in the text without submitting it; the presenter has already
            // searched this address in onStart.
            searchView.setQuery(addressQuery, false);
        }
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // When focus leaves the field, the close button stays visible only while there is text in
        // it.
        searchView.setOnQueryTextFocusChangeListener((view, hasFocus) -> {
            if (!hasFocus) {
                setCloseButtonVisible(searchView, !TextUtils.isEmpty(searchView.getQuery()));
            }
        });

        android.view.View closeButton = findCloseButton(searchView);
        if (closeButton != null) {
            // Clears the text without submitting it; the resulting text event reaches doOnNext
            // below and hides the close button.
            closeButton.setOnClickListener(v -> {
                searchView.setQuery("", false);
            });
        }

        // 1. listen for query changes
        // 2. update the close button visibility
        // 3. limit rate of calling search
        textChangeDisposable = RxSearchView.queryTextChangeEvents(searchView)
                .doOnNext(queryTextEvent -> {
                    // Runs for every event before the debounce, so the close button reacts
                    // immediately while searches wait.
                    setCloseButtonVisible(searchView, !TextUtils.isEmpty(queryTextEvent.getQueryText()));
                })
                .debounce(500L, TimeUnit.MILLISECONDS)
                .map(queryTextEvent -> {
                    // Example: typing "m", "ma", "mai", "main" with gaps under 500 ms emits only
                    // "main", once 500 ms pass with no change; a quiet pause on "ma" is dropped by
                    // the filter, which needs at least three characters.
                    return queryTextEvent.getQueryText().toString();
                })
                .filter(query -> query.length() > 2)
                .observeOn(Rx2Schedulers.ui())
                .subscribe(query -> {
                    // An emptied field never reaches this point because of the length filter, so
                    // clearing the text leaves the previous results on screen.
                    getPresenter().searchAddress(query);
                });
    }

    @Override
    public void onAddressClick(GeocodeAddress geocodeAddress) {
        Intent intent = new Intent();
        // Uses the same extra key the Bundle constructor reads its starting query from.
        intent.putExtra("stallone.ADDRESS_EXTRA", geocodeAddress);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    /**
     * Finds the close button of the SearchView.
     *
     * @return the close button or null when it is not found
     */
    public final android.view.View findCloseButton(SearchView searchView) {
        // Returns null if the SearchView layout has no view with the appcompat close button id.
        android.view.View close = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        return close;
    }

    /**
     * Sets the close button visibility if the close button exists.
     */
    public final void setCloseButtonVisible(SearchView searchView, boolean visible) {
        // Repeats the lookup in findCloseButton and does nothing when the button is missing.
        android.view.View closeButton = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        if (closeButton != null) {
            ViewUtils.setVisible(visible, closeButton);
        }
    }
}
