/*
 * Renders the dashboard card for a user without protection and forwards its clicks to the
 * presenter. The experimentalCardsEnabled client flag, read separately in each method, chooses
 * between two layouts: an experimental one holding a Card or a RichCard, and a classic one built
 * from separate title, image, button and dismiss views. Each show method sets the title, button
 * text and image for one presenter-chosen state and makes the card visible. setNewUserId hides the
 * card first and passes the new id on, so the card stays hidden until the presenter picks a state.
 * The presenter comes from the injector's Builder over SdkProvisions.Companion.get().
 */
package com.fenlazo.locator.presentation.dashboard.unprovisioned;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.avast.android.ui.view.card.Card;
import com.avast.android.ui.view.card.RichCard;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.locator.presentation.dashboard.unprovisioned.UnprovisionedContract.Presenter;
import com.fenlazo.locator.presentation.dashboard.unprovisioned.UnprovisionedContract.View;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.clientflags.ClientFlags;
import com.fenlazo.ring.navigator.Action;

/**
 * Card that is shown on the Dashboard for an unprovisioned user.
 */
public class UnprovisionedView extends BaseViewController<View, Presenter> implements View, SwappableUserId {

    /**
     * Classic-layout views. They are assigned only in createView when experimentalCardsEnabled is
     * off, and stay null in the experimental layout.
     */
    public android.view.View dismissView;
    public TextView titleView;
    public ImageView upsellImage;
    public android.view.View cardView;
    public Button addProtectionButton;
    public Button pairButton;
    public TextView pairTitleView;

    /**
     * Experimental-layout views. Each helper uses card when it is non-null and otherwise falls
     * back to richCard.
     */
    public Card card;
    public RichCard richCard;

    /**
     * Classic layout only: shows the add-protection title and button and hides the pair title and
     * button, the reverse of showDirectPair.
     */
    public final void showAddProtectionLayout() {
        addProtectionButton.setVisibility(android.view.View.VISIBLE);
        titleView.setVisibility(android.view.View.VISIBLE);
        pairTitleView.setVisibility(android.view.View.GONE);
        pairButton.setVisibility(android.view.View.GONE);
    }

    public final void setPrimaryButtonText(final String newText) {
        if (card != null) {
            card.setPrimaryButtonText(newText);
        } else {
            richCard.setPrimaryButtonText(newText);
        }
    }

    private void setCardVisibility(final boolean visible) {
        if (card != null) {
            card.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        } else {
            richCard.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }

    /**
     * The experimental layout uses the raw display name as the title. The classic layout formats
     * it into the secondary title string and centers it; setTitle later resets the gravity to
     * START.
     */
    private void setSecondaryTitle(final String displayName) {
        if (ClientFlags.get().experimentalCardsEnabled) {
            setTitle(displayName);
        } else {
            titleView.setText(getString(R.string.secondary_unprovisioned_title, displayName));
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    @Override
    public void onDestroyView(android.view.View view) {
        super.onDestroyView(view);
        this.upsellImage = null;
        this.titleView = null;
        this.dismissView = null;
    }

    @Override
    public android.view.View createView(LayoutInflater inflater, ViewGroup container) {
        final android.view.View view;
        // The flag chooses both the inflated layout and which fields get assigned. It must
        // therefore read the same in the later show methods, which touch only the views of their
        // branch.
        if (ClientFlags.get().experimentalCardsEnabled) {
            view = inflater.inflate(R.layout.view_unprovisioned_experimental, container, false);

            card = view.findViewById(R.id.unprovisioned_card);
            richCard = view.findViewById(R.id.unprovisioned_richcard);
            // Listeners go to whichever card view the layout contains, and look up the presenter
            // at click time, not at creation.
            if (card != null) {
                card.setPrimaryButtonAction(v -> getPresenter().onPrimaryActionClicked());
                card.setCloseIconListener(v -> getPresenter().onCloseClicked());
            } else {
                richCard.setPrimaryButtonAction(v -> getPresenter().onPrimaryActionClicked());
                richCard.setCloseIconListener(v -> getPresenter().onCloseClicked());
            }
        } else {
            view = inflater.inflate(R.layout.view_unprovisioned, container, false);

            cardView = view.findViewById(R.id.unprovisioned_card);
            upsellImage = (ImageView) view.findViewById(R.id.upsell_image);
            titleView = (TextView) view.findViewById(R.id.title_add_protection);
            pairTitleView = (TextView) view.findViewById(R.id.title_pair);
            dismissView = (android.view.View) view.findViewById(R.id.btn_dismiss);
            addProtectionButton = (Button) view.findViewById(R.id.btn_add_protection);
            pairButton = (Button) view.findViewById(R.id.btn_pair);

            // Both buttons trigger the same primary action; the presenter decides between pairing
            // and content filters.
            addProtectionButton.setOnClickListener(v -> getPresenter().onPrimaryActionClicked());
            pairButton.setOnClickListener(v -> getPresenter().onPrimaryActionClicked());
            dismissView.setOnClickListener(v -> getPresenter().onCloseClicked());
        }
        return view;
    }

    @Override
    public Presenter createPresenterInstance() {

        // Builds a fresh injector on each call, so every view gets its own presenter with a new
        // DashboardAnalytics.
        return new DaggerUnprovisionedView_Injector.Builder().setProvisions(SdkProvisions.Companion.get()).build().createPresenter();
    }

    @Override
    public void showUnprovisioned(String user) {
        setTitle(getString(R.string.unprovisioned_title, user));
        // In the experimental layout only a RichCard receives an image, so a plain Card shows
        // none.
        if (ClientFlags.get().experimentalCardsEnabled) {
            setPrimaryButtonText(getString(R.string.setup_phone_button));
            setCardVisibility(true);
            if (richCard != null) {
                richCard.setImageResource(R.drawable.img_secondary_unprovisioned_upsell);
            }
        } else {
            // Unlike the other upsell variants, the classic button here reads send_invite_button
            // rather than setup_phone_button.
            addProtectionButton.setText(R.string.send_invite_button);
            upsellImage.setImageResource(R.drawable.img_unprovisioned_upsell);
            dismissView.setVisibility(android.view.View.VISIBLE);
            showAddProtectionLayout();
            cardView.setVisibility(android.view.View.VISIBLE);
        }
    }
    @Override
    public void showSecondaryCopy(String user) {
        setTitle(getString(R.string.unprovisioned_title, user));
        // As in showUnprovisioned, in the experimental layout only richCard gets an image.
        if (ClientFlags.get().experimentalCardsEnabled) {
            setPrimaryButtonText(getString(R.string.setup_phone_button));
            setCardVisibility(true);
            if (richCard != null) {
                richCard.setImageResource(R.drawable.img_secondary_unprovisioned_upsell);
            }
        } else {
            addProtectionButton.setText(R.string.setup_phone_button);
            upsellImage.setImageResource(R.drawable.img_secondary_unprovisioned_upsell);
            dismissView.setVisibility(android.view.View.VISIBLE);
            showAddProtectionLayout();
            cardView.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void showSecondaryTitleUpsell(String user) {
        setSecondaryTitle(user);
        // Same as showSecondaryCopy, but with the secondary title.
        if (ClientFlags.get().experimentalCardsEnabled) {
            setPrimaryButtonText(getString(R.string.setup_phone_button));
            setCardVisibility(true);
            if (richCard != null) {
                richCard.setImageResource(R.drawable.img_secondary_unprovisioned_upsell);
            }
        } else {
            addProtectionButton.setText(R.string.setup_phone_button);
            upsellImage.setImageResource(R.drawable.img_secondary_unprovisioned_upsell);
            dismissView.setVisibility(android.view.View.VISIBLE);
            showAddProtectionLayout();
            cardView.setVisibility(android.view.View.VISIBLE);
        }
    }
    @Override
    public void showSecondaryUpsell(String user) {
        // Same as showSecondaryTitleUpsell except for the image: img_unprovisioned_upsell in both
        // layouts.
        setSecondaryTitle(user);
        if (ClientFlags.get().experimentalCardsEnabled) {
            setPrimaryButtonText(getString(R.string.setup_phone_button));
            setCardVisibility(true);
            if (richCard != null) {
                richCard.setImageResource(R.drawable.img_unprovisioned_upsell);
            }
        } else {
            addProtectionButton.setText(R.string.setup_phone_button);
            upsellImage.setImageResource(R.drawable.img_unprovisioned_upsell);
            dismissView.setVisibility(android.view.View.VISIBLE);
            showAddProtectionLayout();
            cardView.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void showDismissDialog(String user) {
       // The negative button is registered with result code 1, the value onDialogResult treats as
       // confirmation. The button labelled negative is therefore the one that dismisses the card.
       dialogBuilder()
                .setTitle(R.string.unprovisioned_dismiss_dlg_title)
                .setMessage(getString(R.string.unprovisioned_dismiss_dlg_message, user))
                .setPositiveButton(R.string.unprovisioned_dismiss_positive_btn)
                .setNegativeButton(R.string.unprovisioned_dismiss_negative_btn, 1).show();
    }

    @Override
    public void showDirectPair(String displayName) {
        if (ClientFlags.get().experimentalCardsEnabled) {
            setTitle(getString(R.string.direct_pair_unprovisioned_title, displayName));
            setPrimaryButtonText(getString(R.string.setup_phone_button, displayName));
            setCardVisibility(true);
            if (richCard != null) {
                richCard.setImageResource(R.drawable.img_dashboard_pair);
            }
        } else {
            // The classic layout switches to the pair title and pair button. addProtectionButton
            // gets new text but is hidden.
            pairTitleView.setText(getString(R.string.direct_pair_unprovisioned_title, displayName));

            addProtectionButton.setText(R.string.pair_now);
            pairTitleView.setVisibility(android.view.View.VISIBLE);
            pairButton.setVisibility(android.view.View.VISIBLE);
            addProtectionButton.setVisibility(android.view.View.GONE);
            titleView.setVisibility(android.view.View.GONE);
            dismissView.setVisibility(android.view.View.VISIBLE);
            upsellImage.setImageResource(R.drawable.img_dashboard_pair);
            cardView.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void showInvitedState(boolean isPremium, boolean isEnrolledDevice) {
        if (isPremium) {
            setTitle(getString(R.string.invited_premium));
        } else {
            setTitle(getString(R.string.invited_basic));
        }

        // An enrolled device, which is the presenter's tablet-member check, gets the view-activity
        // label; otherwise the label is setup_phone_button.
        int buttonTextId = isEnrolledDevice ? R.string.view_activity_button : R.string.setup_phone_button;
        if (ClientFlags.get().experimentalCardsEnabled) {
            setPrimaryButtonText(getString(buttonTextId));
            setCardVisibility(true);
        } else {
            addProtectionButton.setText(buttonTextId);
            // INVISIBLE rather than GONE keeps the dismiss control's space in the layout while
            // leaving the invited card with no visible close control.
            dismissView.setVisibility(android.view.View.INVISIBLE);
            showAddProtectionLayout();
            cardView.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void showPairingAction(final Action<?> action) {
        // Navigation goes through the base controller with the Action resolved by the presenter's
        // two-step pairing flow.
        navigate(action);
    }

    @Override
    public void setTitle(final String title) {
        if (ClientFlags.get().experimentalCardsEnabled) {
            if (card != null) {
                card.setTitle(title);
            } else {
                richCard.setTitle(title);
            }
        } else {
            titleView.setText(title);
            // Classic titles are left-aligned here, which undoes the centering applied by
            // setSecondaryTitle.
            titleView.setGravity(Gravity.START);
        }
    }

    // Dialog Listeners
    @Override
    public void onDialogResult(int option) {
       super.onDialogResult(option);
       // Only result code 1, set on the dismiss dialog's negative button, confirms dismissal.
       // Other results go only to the base class.
       if (option == 1) {
           getPresenter().onDismissConfirmed();
       }
   }

    @Override
    public void setNewUserId(final String userId) {
        // Hides the card before the new user's state is known, so the previous user's card does
        // not linger. A show method makes it visible again.
        if (ClientFlags.get().experimentalCardsEnabled) {
            setCardVisibility(false);
        } else {
            cardView.setVisibility(android.view.View.GONE);
        }
        // If the presenter does not exist yet, the id is not forwarded.
        if(getPresenter() != null) {
            getPresenter().setNewUserId(userId);
        }
    }

    @ActivityScope
    public interface Injector {
        UnprovisionedPresenter createPresenter();
    }
}
