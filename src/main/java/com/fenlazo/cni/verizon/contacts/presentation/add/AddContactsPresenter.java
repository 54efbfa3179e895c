/*
 * Adds a phone number as a blocked or trusted contact for one user in one group. validateNumber
 * runs on the typed text. It rejects a 911 prefix and family numbers in block mode, and overlong
 * input in any mode; otherwise it reformats the text and toggles the save button. addContact
 * normalizes the number and looks it up, then creates a contact, shows a duplicate error, or
 * prompts to switch the existing contact's state. updateContact performs that switch.
 * getContactState derives the target state from contactsType, and only the add path goes through
 * onContactSaved.
 */
package com.fenlazo.cni.verizon.contacts.presentation.add;

import android.text.TextUtils;

import com.fenlazo.cni.verizon.contacts.analytics.ContactAnalytics;
import com.fenlazo.cni.verizon.contacts.presentation.list.ContactsType;
import com.fenlazo.locator.bizlogic.contacts.UsageControlsContactsService;
import com.fenlazo.locator.bizlogic.user.UserFinderService;
import com.fenlazo.ring.common.locator.rx2.Rx2Schedulers;
import com.fenlazo.ring.common.locator.util.FinderPhoneNumberUtil;
import com.fenlazo.ring.common.logging.Log;
import com.fenlazo.ring.commons.base.BasePresenter;
import com.fenlazo.ring.commons.cni.models.UsageControlsContact;
import com.fenlazo.ring.commons.cni.models.UsageControlsContactState;
import com.fenlazo.ring.commons.entities.trustcontact.TrustContactCardPrefUtil;
import com.fenlazo.ring.commons.ui.feedback.FeedbackEvent;
import com.fenlazo.ring.commons.ui.feedback.FeedbackService;
import com.fenlazo.util.android.FormatUtil;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

/**
 * The Presenter component of the Add Contacts screen.
 */
public class AddContactsPresenter extends BasePresenter<AddContactsContract.View> implements
        AddContactsContract.Presenter {

    public final String userId;
    public final String groupId;
    public final ContactsType contactsType;
    public final UsageControlsContactsService usageControlsContactsService;
    public final UserFinderService userFinderService;
    public final ContactAnalytics contactAnalytics;
    public final FeedbackService feedbackService;

    @Inject
    public AddContactsPresenter(String userId,
                                String groupId,
                                String contactsType,
                                UsageControlsContactsService usageControlsContactsService,
                                UserFinderService userFinderService,
                                ContactAnalytics contactAnalytics,
                                FeedbackService feedbackService) {
        this.userId = userId;
        this.groupId = groupId;
        // The screen type arrives as a string. valueOf throws IllegalArgumentException if it is
        // not an exact ContactsType constant name.
        this.contactsType = ContactsType.valueOf(contactsType);
        this.usageControlsContactsService = usageControlsContactsService;
        this.userFinderService = userFinderService;
        this.contactAnalytics = contactAnalytics;
        this.feedbackService = feedbackService;
    }


    @Override
    public void addContact(String number) {
        // Analytics fire on every attempt, before the lookup, even when it ends in an error.
        // KIDS_PLANS_TRUSTED tracks nothing here.
        switch (contactsType) {
            case BLOCKED:
                // block a contact
                contactAnalytics.trackBlock();
                break;
            case TRUSTED:
                // trust a contact
                contactAnalytics.trackTrust();
                break;
            default:
                break;
        }
        // The normalized number serves both as the lookup key and as the new contact's name and
        // mdn.
        String modifiedNumber = FinderPhoneNumberUtil.normalize(number);
        addDisposable(usageControlsContactsService.getContact(modifiedNumber)
                                      .flatMapCompletable(contact -> {
                                          // A BLOCKED contact maps to EXISTING_MDN_BLOCK. Every
                                          // other state, including null, maps to
                                          // EXISTING_MDN_TRUSTED.
                                          AddContactsErrorType error = contact.getState() ==
                                                  UsageControlsContactState.BLOCKED ?
                                                  AddContactsErrorType.EXISTING_MDN_BLOCK :
                                                  AddContactsErrorType.EXISTING_MDN_TRUSTED;
                                          return Completable.error(
                                                  new AddContactsError(contact, error));
                                      })
                                      .compose(bindCompletableDefault())
                                      .subscribe(() -> {
                                          // No contact name is known at this point, so the number
                                          // doubles as the name.
                                          UsageControlsContact newContact = new UsageControlsContact();
                                          newContact.setName(modifiedNumber);
                                          newContact.setMdn(modifiedNumber);
                                          newContact.setState(getContactState());

                                          // Saving runs on the io scheduler. A failure is only
                                          // logged, so the view gets neither an error nor a
                                          // completion.
                                          addDisposable(usageControlsContactsService.addContact(groupId,
                                                                           userId,
                                                                           newContact)
                                                                        .subscribeOn(Rx2Schedulers.io())
                                                                        .compose(bindCompletableDefault())
                                                                        .subscribe(this::onContactSaved,
                                                                                   error -> Log.debug("Adding contact failed: %s",
                                                                                                      error.getMessage()))
                                          );
                                      }, throwable -> {
                                          // Throwables other than AddContactsError, such as lookup
                                          // failures, end here without any visible effect.
                                          if (throwable instanceof AddContactsError) {

                                              AddContactsError addContactsError = (AddContactsError) throwable;
                                              // If the existing state equals the target state, the
                                              // add is a duplicate. For example, on a BLOCKED
                                              // screen a number already blocked shows
                                              // EXISTING_MDN_BLOCK. On a TRUSTED screen, a blocked
                                              // number falls to the else branch and gets the
                                              // prompt.
                                              if (addContactsError.getContact().getState() == getContactState()) {
                                                  trackErrorMessage(addContactsError.getErrorType().getMessage());
                                                  getView().showError(addContactsError.getErrorType());
                                              }
                                              else {
                                                  UsageControlsContact contact = addContactsError.getContact();
                                                  UsageControlsContactState existingState = contact.getState();
                                                  // A contact with no state gets neither an error nor
                                                  // a prompt.
                                                  if (existingState != null) {
                                                      // The user's display name is needed for the prompt
                                                      // text. If no user is emitted, nothing is shown.
                                                      addDisposable(userFinderService.getUser(userId)
                                                                         .compose(bindMaybeDefault())
                                                                         .subscribe(user -> {
                                                                             switch (contactsType) {
                                                                                 case BLOCKED:
                                                                                     // block override
                                                                                     contactAnalytics.trackBlockOverrideView();
                                                                                     break;
                                                                                 case TRUSTED:
                                                                                     // trust override
                                                                                     contactAnalytics.trackTrustOverrideView();
                                                                                     break;
                                                                                 default:
                                                                                     break;
                                                                             }
                                                                             getView().showExistingContact(user.getDisplayName(),
                                                                                                           contact);
                                                                         }));

                                                  }
                                              }
                                          }
                                      }));

    }

    @Override
    public void validateNumber(String input) {
        // The check runs on the raw text, so it matches only input whose first three characters
        // are 911.
        if (contactsType == ContactsType.BLOCKED && input.startsWith("911")) {
            trackErrorMessage(AddContactsErrorType.EMERGENCY_NUMBER.getMessage());
            getView().showError(AddContactsErrorType.EMERGENCY_NUMBER);
            getView().setButtonEnabled(false);
            return;
        }
        // Input of 18 or more characters is rejected before normalization, and the error is shown
        // with 18 as the length.
        if (input.length() > 17) {
            trackErrorMessage(AddContactsErrorType.MAX_INPUT_SIZE.getMessage());
            getView().showErrorWithMaxLength(AddContactsErrorType.MAX_INPUT_SIZE, 18);
            getView().setButtonEnabled(false);
            return;
        }
        String phoneNumber = FinderPhoneNumberUtil.normalize(input);
        Log.debug("Input is %s, normalized is %s", input, phoneNumber);

        if (contactsType == ContactsType.BLOCKED) {
            // A number that belongs to a family member cannot be blocked
            addDisposable(userFinderService.findUserByPhoneNumber(phoneNumber)
                               .flatMapSingleElement(user -> Single.just(true))
                               .toSingle(false)
                               .observeOn(Rx2Schedulers.ui())
                               .subscribe(isFamily -> {
                                   if (isFamily) {
                                       trackErrorMessage(AddContactsErrorType.FAMILY_MDN.getMessage());
                                       getView().showError(AddContactsErrorType.FAMILY_MDN);
                                       getView().setButtonEnabled(false);
                                   }
                                   else {
                                       // Formatting uses the raw input, not the normalized number.
                                       formatAndShowNumber(input);
                                   }
                               }));

        }
        else {
            formatAndShowNumber(input);
        }

    }

    @Override
    public void updateContact(UsageControlsContact newContact) {
        switch (contactsType) {
            case BLOCKED:
                // block override cta
                contactAnalytics.trackBlockOverrideCta();
                break;
            case TRUSTED:
                // trust override cta
                contactAnalytics.trackTrustOverrideCta();
                break;
            default:
                break;
        }
        UsageControlsContactState contactState = getContactState();
        // On success this calls the view directly, bypassing the presenter's onContactSaved. An
        // override therefore tracks no feedback events and dismisses no trust card.
        addDisposable(usageControlsContactsService.setContactState(groupId, userId, newContact, contactState)
                                      .compose(bindSingleDefault())
                                      .subscribe(contact -> getView().onContactSaved(),
                                                 error -> Log.debug("Updating contact state failed: %s",
                                                                    error.getMessage()))
        );
    }

    /**
     * Digit-only input is formatted only at exactly 10 digits; other digit-only lengths are left
     * as typed. Input containing non-digits is reduced to its digits unless it is 12 characters
     * and a valid phone number. For example, "555-12" is shown as "55512". The button then enables
     * on raw length above 2: "12" leaves it disabled and "123" enables it.
     */
    public final void formatAndShowNumber(String input) {
        if (TextUtils.isDigitsOnly(input)) {
            if (input.length() == 10) {
                String modifiedNumber = FinderPhoneNumberUtil.formatNumber(input);
                getView().showFormattedNumber(modifiedNumber);
            }
        }
        else {
            if (input.length() != 12 || !FormatUtil.isValidPhoneNumber(input)) {
                String modifiedNumber = FormatUtil.keepDigits(input);
                getView().showFormattedNumber(modifiedNumber);
            }
        }

        // Enable the button if the new number is of size > 2.
        getView().setButtonEnabled(input.length() > 2);
    }

    /**
     * Every error message goes to trackBlockError, including errors on trusted screens.
     */
    public final void trackErrorMessage(int messageId) {
        String message = getString(messageId);
        contactAnalytics.trackBlockError(message);
    }

    /**
     * Runs only after a new contact is added. A KIDS_PLANS_TRUSTED save both dismisses the trust
     * card and tracks TRUST_A_CONTACT_SAVE. onBlockedContactAdded is called for every contact
     * type.
     */
    public final void onContactSaved() {
        // Dismiss the trust card for this user.
        if (contactsType == ContactsType.KIDS_PLANS_TRUSTED && TrustContactCardPrefUtil.hasNotDismissedFor(userId)) {
            TrustContactCardPrefUtil.setDismissed(userId);
        }
        // Feedback event for saving a blocked contact
        if (contactsType == ContactsType.BLOCKED) {
            feedbackService.trackEvent(getContext(), FeedbackEvent.BLOCK_A_NUMBER_SAVE);
        }
        // Feedback event for saving a trusted contact
        if (contactsType == ContactsType.TRUSTED || contactsType == ContactsType.KIDS_PLANS_TRUSTED) {
            feedbackService.trackEvent(getContext(), FeedbackEvent.TRUST_A_CONTACT_SAVE);
        }
        // The feedback check runs after the event for this save has been tracked.
        feedbackService.onBlockedContactAdded(getContext());
        getView().onContactSaved();
    }

    /**
     * BLOCKED maps to BLOCKED, and both trusted types map to TRUSTED. Any other type yields null,
     * which addContact would store as the new contact's state.
     */
    public final UsageControlsContactState getContactState() {
        UsageControlsContactState state = null;
        switch (contactsType) {
            case BLOCKED:
                state = UsageControlsContactState.BLOCKED;
                break;
            case KIDS_PLANS_TRUSTED:
            case TRUSTED:
                state = UsageControlsContactState.TRUSTED;
                break;
            default:
                break;
        }
        return state;
    }
}
