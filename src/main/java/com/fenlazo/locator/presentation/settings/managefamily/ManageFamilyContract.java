package com.fenlazo.locator.presentation.settings.managefamily;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.ring.commons.entities.User;

import java.util.List;

/**
 * Contracts for the View and Presenter of Manage Family MVP.
 */
public interface ManageFamilyContract {

    /**
     * Listens for clicks on family members.
     */
    interface OnFamilyMemberClickedListener {

        /**
         * Called when a family member is clicked.
         *
         * @param viewModel - family member viewModel.
         */
        void onFamilyMemberClicked(FamilyMemberViewModel viewModel);
    }

    /**
     * Interface that represents a View in an MVP pattern
     */
    interface View extends ConductorContract.View {
        /**
         * Closes the screen.
         */
        void finish();

        /**
         * Show error
         */
        void showError();

        /**
         * Show Family members
         * @param viewModels list of FamilyMemberViewModels
         * @param canAddUser Boolean to show button to allow adding new users
         */
        void showFamilyMembers(List<FamilyMemberViewModel> viewModels, boolean canAddUser);

        /**
         * Show a family member
         * @param viewModel FamilyMemberViewModel to display details of
         */
        void showFamilyMember(FamilyMemberViewModel viewModel);

        /**
         * Display the add member screen
         */
        void showAddMember(User groupOwner);
    }

    /**
     * Interface that represents a Presenter in an MVP pattern
     */
    interface Presenter extends ConductorContract.Presenter<View>,
                                OnFamilyMemberClickedListener {

        /**
         * Called when a user taps the add member button.
         */
        void onAddMemberClicked();

    }

}
