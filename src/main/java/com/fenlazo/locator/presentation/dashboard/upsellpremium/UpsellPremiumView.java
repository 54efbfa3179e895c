/*
 * View controller for the premium upsell card. createView inflates one of two layouts chosen by a
 * client flag, binds the purchase and dismiss controls in either one, and stores the card title
 * that the presenter reads for analytics. A dismiss click opens a confirmation dialog, and only
 * its answer forwards the dismissal. User id changes are passed on to the presenter, which is
 * built through a DaggerUpsellPremiumView_Injector.
 */
package com.fenlazo.locator.presentation.dashboard.upsellpremium;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avast.android.ui.view.card.RichCard;
import com.fenlazo.locator.R;
import com.fenlazo.locator.bizlogic.SdkProvisions;
import com.fenlazo.ring.common.dagger.ActivityScope;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.clientflags.ClientFlags;

public class UpsellPremiumView extends BaseViewController<UpsellPremiumContract.View, UpsellPremiumContract.Presenter>
        implements UpsellPremiumContract.View, SwappableUserId {

    public String upsellTitle;

    @ActivityScope
    public interface Injector {

        /**
         * Creates the presenter.
         *
         */
        UpsellPremiumPresenter createPresenter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view;
        // The flag is read on every createView. The experimental layout binds the same two actions
        // to the RichCard close icon and primary button instead of to two separate buttons.
        if (ClientFlags.get().experimentalUpsellCard) {
            view = inflater.inflate(R.layout.view_upsell_premium_experimental, container, false);
            RichCard richCard = (RichCard) view.findViewById(R.id.upsell_premium_card);
            richCard.setCloseIconListener(v -> onDismissClicked());
            richCard.setPrimaryButtonAction(v -> this.getPresenter().onPurchaseClicked());
        } else {
            view = inflater.inflate(R.layout.view_upsell_premium, container, false);
            view.findViewById(R.id.btn_purchase_premium)
                    .setOnClickListener(v -> this.getPresenter().onPurchaseClicked());
            view.findViewById(R.id.btn_dismiss)
                    .setOnClickListener(v -> onDismissClicked());
        }
        // Set only here, so getUpsellTitle returns null until the view has been created.
        upsellTitle = getString(R.string.upsell_premium_title);
        return view;
    }

    @Override
    public String getUpsellTitle(){
        return upsellTitle;
    }

    /**
     * Dismissing takes two steps: this shows the dialog and logs the click, and the card is
     * dismissed only when onDialogResult receives 1.
     */
    public void onDismissClicked() {
        // request code 1 is answered in onDialogButton
        createDialogBuilder().setTitle(R.string.upsell_premium_dismiss_dlg_title)
                .setMessage(R.string.upsell_premium_dismiss_dlg_message).setPositiveButton(R.string.ok).setNegativeButton(R.string.undo).setRequestCode(1).show();
        // The click is tracked as soon as the dialog opens, whichever button is pressed later.
        getPresenter().trackDismissClicked();
    }

    @Override
    public void onDialogResult(int requestCode) {
        // The base handling runs for every request code; only code 1, the one set by
        // onDismissClicked, reaches the presenter.
        super.onDialogResult(requestCode);
        if (requestCode == 1) {
            getPresenter().onDismissConfirmed();
        }
    }

    @Override
    public void setNewUserId(String userId) {
        // Before the presenter exists the id is dropped, so the presenter's user observable stays
        // empty and purchase and dismiss post nothing.
        if (getPresenter() != null) {
            getPresenter().setNewUserId(userId);
        }
    }

    @Override
    public UpsellPremiumContract.Presenter createPresenterInstance() {
        // A new injector is built on each call from SdkProvisions.Companion.
        return new DaggerUpsellPremiumView_Injector.Builder()
                .setSdkProvisions(SdkProvisions.Companion.get())
                .build()
                .createPresenter();
    }
}
