/*
 * Presents the usage-control contacts of one state, such as blocked or trusted, for a group and a
 * user. On attach it checks connectivity and then fetches the list. For blocked contacts it also
 * fetches the call-block preferences and zips both into one ContactsViewModel. That model is
 * cached in viewModel: loadContacts reuses it, removal edits its list, and the private-numbers
 * switch replaces it before the server confirms. Clicks, removal and cancel record analytics and
 * feedback events that depend on the state, and trust analytics are skipped when the trusted flag
 * is set.
 */
package com.fenlazo.cni.verizon.contacts.presentation.list;

import com.fenlazo.cni.verizon.contacts.analytics.ContactAnalytics;
import com.fenlazo.locator.bizlogic.contacts.UsageControlsContactsService;
import com.fenlazo.ring.common.locator.rx2.Rx2Functions;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.locator.util.ConnectivityHelper;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.cni.models.CallBlockPreferences;
import com.fenlazo.ring.commons.cni.models.UsageControlsContact;
import com.fenlazo.ring.commons.cni.models.UsageControlsContactState;
import com.fenlazo.ring.commons.ui.feedback.FeedbackEvent;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;

import io.reactivex.Single;
import io.reactivex.internal.functions.Functions;

import java.util.List;

import javax.inject.Inject;

public class ContactsListPresenter extends BasePresenter<ContactsListContract.View> implements ContactsListContract.Presenter {

    /**
     * The cached model, set by toViewModel during each successful fetch; it is null until the
     * first fetch succeeds.
     */
    public ContactsViewModel viewModel;

    public final UsageControlsContactState contactState;
    public final String groupId;
    public final String userId;
    public final UsageControlsContactsService usageControlsContactsService;
    public final ContactAnalytics analytics;
    public final FeedbackService feedbackService;
    /**
     * When true, the state is forced to TRUSTED and every trust-specific analytics call is
     * skipped.
     */
    public final boolean trusted;

    @Inject
    public ContactsListPresenter(String groupId,
                          String userId,
                          String contactState,
                          boolean trusted,
                          UsageControlsContactsService usageControlsContactsService,
                          ContactAnalytics analytics,
                          FeedbackService feedbackService) {
        this.groupId = groupId;
        this.userId = userId;
        this.usageControlsContactsService = usageControlsContactsService;
        this.trusted = trusted;
        // Example: with trusted true, the contactState string is ignored; with trusted false,
        // "BLOCKED" gives BLOCKED. Enum.valueOf throws IllegalArgumentException for a name with no
        // matching constant and NullPointerException for null.
        if (trusted) {
            this.contactState = UsageControlsContactState.valueOf("TRUSTED");
        } else {
            this.contactState = UsageControlsContactState.valueOf(contactState);
        }
        this.analytics = analytics;
        this.feedbackService = feedbackService;
    }

    @Override
    public void loadContacts() {
        // With a cached model, no request is made. The model is replayed on the UI thread, so
        // onContactsLoaded runs on the UI thread on both paths.
        if (viewModel != null) {
            addDisposable(Single.just(viewModel).observeOn(Rx2Schedulers.ui())
                    .subscribe(this::onContactsLoaded));
        } else {
            addDisposable(fetchContacts()
                    .observeOn(Rx2Schedulers.ui())
                    .subscribe(this::onContactsLoaded));
        }
    }

    @Override
    public void onMoreInfoClicked() {
        // States other than BLOCKED and TRUSTED record no analytics, but the view still shows more
        // info.
        switch (contactState) {
            case BLOCKED:
                analytics.trackBlockMoreInfo();
                break;
            case TRUSTED:
                if (!trusted) {
                    analytics.trackTrustMoreInfo();
                }
                break;
        }
        getView().showMoreInfo();
    }

    @Override
    public void onContactClicked(UsageControlsContact contact) {
        switch (contactState) {
            case BLOCKED:
                analytics.trackBlockDelete();
                break;
            case TRUSTED:
                if (!trusted) {
                    analytics.trackTrustDelete();
                }
                break;
        }
        // The state name is lowercased for the view; for example, BLOCKED becomes "blocked".
        getView().showContactDetail(contactState.name().toLowerCase(), contact);
    }

    @Override
    public void removeContact(UsageControlsContact contact) {
        switch (contactState) {
            case BLOCKED:
                analytics.trackBlockDeleteConfirm();
                break;
            case TRUSTED:
                if (!trusted) {
                    analytics.trackTrustDeleteConfirm();
                }
                break;
        }
        // The local list changes only after the server delete completes. The contact is then
        // removed from the cached model's list and the view is redrawn.
        addDisposable(usageControlsContactsService.deleteContact(userId, groupId, contact)
                .compose(bindCompletableDefault())
                .subscribe(() -> {
                    switch (contactState) {
                        case BLOCKED:
                            feedbackService.trackEvent(getContext(), FeedbackEvent.BLOCK_A_NUMBER_REMOVE);
                            break;
                        case TRUSTED:
                            feedbackService.trackEvent(getContext(), FeedbackEvent.TRUST_A_CONTACT_REMOVE);
                            break;
                    }
                    // onBlockedContactEdited is called for every state, after any state-specific
                    // feedback event.
                    feedbackService.onBlockedContactEdited(getContext());
                    viewModel.getContacts().remove(contact);
                    renderView();
                }));
    }

    @Override
    public void onPrivateNumbersSwitched() {
        // Worked example: blocking of restricted calls is on (true), so the request carries false.
        // The view redraws with false at once, and on success trackBlockPrivateOff fires. On
        // error, the saved copy puts true back.
        CallBlockPreferences requestedState = new CallBlockPreferences(false,
                !viewModel.getCallBlockPreferences().getBlockRestrictedCalls());
        // The copy keeps the same contacts list and the old preferences, so a failed update can
        // roll back.
        final ContactsViewModel originalViewModel = new ContactsViewModel(viewModel.getContacts(),
                viewModel.getCallBlockPreferences());
        viewModel = new ContactsViewModel(viewModel.getContacts(), requestedState);
        renderView();
        addDisposable(usageControlsContactsService
                .setCallBlockPreferences(groupId, userId, requestedState)
                .compose(bindCompletableDefault())
                .observeOn(Rx2Schedulers.ui())
                .subscribe(
                        () -> {
                            Log.debug("updateCallBlockPreferences success");
                            if (requestedState.getBlockRestrictedCalls()) {
                                analytics.trackBlockPrivateOn();
                            } else {
                                analytics.trackBlockPrivateOff();
                            }
                        },
                        (e) -> {
                            Log.e(e, "onPrivateNumbersSwitched updateCallBlockPreferences error");
                            // On failure viewModel goes back to the earlier preferences. The view
                            // is redrawn and the error is shown.
                            viewModel = originalViewModel;
                            renderView();
                            getView().showUpdateError(e);
                        })
        );
    }

    @Override
    public void onCancel() {
        // Only BLOCKED and TRUSTED send a cancel feedback event; other states do nothing here.
        switch (contactState) {
            case BLOCKED:
                feedbackService.trackEvent(getContext(), FeedbackEvent.BLOCK_A_NUMBER_CANCEL);
                break;
            case TRUSTED:
                feedbackService.trackEvent(getContext(), FeedbackEvent.TRUST_A_CONTACT_CANCEL);
                break;
        }
    }

    /**
     * The cache is set as a side effect, so every successful fetch also replaces viewModel.
     */
    public final ContactsViewModel toViewModel(List<UsageControlsContact> contacts, CallBlockPreferences preferences) {
        viewModel = new ContactsViewModel(contacts, preferences);
        return viewModel;
    }

    public final void onContactsLoaded(ContactsViewModel contactsViewModel) {
        // With 20 or more contacts, the load-more control is shown. With fewer, it is hidden and
        // the call-to-action analytics are recorded. Example: 19 contacts hide it, and 20 show it.
        if (contactsViewModel.getContacts().size() < 20) {
            switch (contactState) {
                case BLOCKED:
                    analytics.trackBlockCta();
                    break;
                case TRUSTED:
                    if (!trusted) {
                        analytics.trackTrustCta();
                    }
                    break;
            }
            getView().hideLoadMore();
        } else {
            getView().showLoadMore();
        }
    }

    @Override
    public void onViewAttached() {
        super.onViewAttached();

        // When offline, only the no-connection state is shown and no fetch starts.
        if (!ConnectivityHelper.isConnected(getContext())) {
            getView().showNoConnection();
            return;
        }

        getView().showLoading();
        // The success consumer is empty because fetchContacts already pushes the data to the view;
        // only errors are handled here.
        addDisposable(fetchContacts()
                .observeOn(Rx2Schedulers.ui())
                .subscribe(Functions.emptyConsumer(), this::onContactsError));
    }

    public final Single<ContactsViewModel> fetchContacts() {
        Single<List<UsageControlsContact>> contacts = usageControlsContactsService
                .listUsageControlsContacts(groupId, userId, contactState);
        // Only BLOCKED fetches preferences; for other states the model carries null preferences.
        // Single.zip fails if either source fails, so a preferences error fails the whole load.
        return (contactState == UsageControlsContactState.BLOCKED ?
                Single.zip(
                        contacts,
                        usageControlsContactsService.getCallBlockPreferences(groupId, userId),
                        this::toViewModel)
                : contacts.map(contactList -> toViewModel(contactList, null)))
                .compose(this.<ContactsViewModel>bindSingleDefault())
                .observeOn(Rx2Schedulers.ui())
                .doOnSuccess(contactsViewModel -> {
                    // These success callbacks come after observeOn(ui), so the analytics and
                    // setData run on the UI thread, while the request is subscribed on the
                    // computation scheduler.
                    int size = contactsViewModel.getContacts().size();
                    switch (contactState) {
                        case BLOCKED:
                            analytics.trackBlockView(size);
                            break;
                        case TRUSTED:
                            if (!trusted) {
                                analytics.trackTrustView(size);
                            }
                            break;
                    }
                })
                .doOnSuccess(contactsViewModel -> getView().setData(contactsViewModel))
                .subscribeOn(Rx2Schedulers.computation());
    }

    @Override
    public void refreshView() {
        Rx2Functions.run(this::renderView);
    }

    /**
     * Redraws from the cached model; if no fetch has succeeded yet, it passes null.
     */
    public final void renderView() {
        getView().setData(viewModel);
    }

    /**
     * Handles the error for when loading contacts fails
     *
     * @param error an error returned from loading contacts
     */
    public final void onContactsError(Throwable error) {
        Log.e(error, "Contacts error");
        getView().showLoadError(error);
    }
}
