/*
 * Shows a single dashboard control as a clickable card, with subclasses supplying the icon, title
 * and optional description through three abstract getters. createView inflates the card and sends
 * clicks to the presenter's onCardClicked. onViewCreated then fills in the static content. The
 * presenter later pushes subtitles through setSubtitleAndStatus, which styles them according to
 * the experimentalUi flag. Every subtitle update and the initial setup rebuild the accessibility
 * description from the card title.
 */
package com.fenlazo.locator.presentation.dashboard.controls;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avast.android.ui.view.list.ActionRow;
import com.fenlazo.locator.R;
import com.fenlazo.ring.commons.base.BaseViewController;
import com.fenlazo.ring.commons.base.dashboard.SwappableUserId;
import com.fenlazo.ring.commons.clientflags.ClientFlags;

import com.avast.android.ui.enums.ColorStatus;

/**
 * Base view for various controls on the dashboard
 */
public abstract class BaseControlsView extends BaseViewController<BaseControlsContract.View, BaseControlsContract.Presenter>
    implements BaseControlsContract.View, SwappableUserId {

    /**
     * This is the card's root row; it exists only between createView and onDestroyView.
     */
    private ActionRow actionRow;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.controls_list_item, container, false);

        actionRow = (ActionRow) view.findViewById(R.id.root);
        // The presenter is looked up when the click happens, not when the listener is set.
        actionRow.setOnClickListener(clickedView ->
            getPresenter().onCardClicked()
        );

        return view;
    }

    @Override
    public void onDestroyView(View view) {
        super.onDestroyView(view);
        actionRow = null;
    }

    @Override
    public void setSubtitleAndStatus(String subtitle, int primaryColorAttrRes) {

        if (ClientFlags.get().experimentalUi) {
            // Zero selects the plain look and any other value selects the accent. For example, 0
            // gives ColorStatus.NORMAL under the flag and the inactive subtitle style without it.
            actionRow.setSubtitleStatus(primaryColorAttrRes == 0 ? ColorStatus.NORMAL : ColorStatus.ACCENT);
        } else {
            actionRow.setSubtitleTextAppearance(primaryColorAttrRes == 0 ?
                    R.style.Ring_TextAppearance_RowSubtitlesInactive : R.style.Ring_TextAppearance_RowSubtitlesActive);
        }

        actionRow.setSubtitle(subtitle);
        // The description is built only from the card title, so the new subtitle text does not
        // appear in it.
        updateContentDescription();
    }

    /**
     * The new content description is built from the card title, formatted through
     * content_desc_button.
     */
    private void updateContentDescription() {
        actionRow.setContentDescription(getFormattedString(R.string.content_desc_button,
                new Object[]{getCardTitle()}));
    }

    @Override
    public void setNewUserId(String userId) {
        // Before the presenter exists, a user id change is dropped rather than stored.
        if (getPresenter() != null) {
            getPresenter().setNewUserId(userId);
        }
    }

    public abstract int getIconResource();
    public abstract String getCardTitle();
    public abstract String getCardDescription();

    public BaseControlsView() {
    }

    public BaseControlsView(Bundle args) {
        super(args);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {

        actionRow.setIconResource(getIconResource());
        actionRow.setTitle(getCardTitle());

        // TextUtils.isEmpty treats null like "", so a subclass without a description leaves the
        // layout's default subtitle until the presenter sets one.
        if (!TextUtils.isEmpty(getCardDescription())) {
            actionRow.setSubtitle(getCardDescription());
        }
        updateContentDescription();
    }
}
