package com.fenlazo.locator.presentation.settings.notifications.viewholder;

/**
 * Told which row (its adapter position) was tapped.
 */
public interface ViewHolderClickListener {
    void onItemClick(int position);
}
