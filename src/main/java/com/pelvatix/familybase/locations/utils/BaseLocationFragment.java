package com.pelvatix.familybase.locations.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.pelvatix.familybase.core.BaseFragment;
import com.pelvatix.familybase.locations.familyMap.model.MemberInfo;
import com.pelvatix.familybase.locations.familyMap.viewModel.SharedViewModel;

/**
 * Base of the location screens: the view model they share within their activity. It is Java, so that
 * its screens read that view model both as getSharedViewModel() and as sharedViewModel.
 */
public class BaseLocationFragment extends BaseFragment {

    /** The location screens' view model, shared by the fragments of this activity. */
    @NonNull
    public SharedViewModel getSharedViewModel() {
        return new ViewModelProvider(
                requireActivity(), new ViewModelProvider.AndroidViewModelFactory(requireActivity().getApplication())
        ).get(SharedViewModel.class);
    }

    /** Called when the selected family member's data changes; location screens override it. */
    public void onMemberInfoChanged(@NonNull MemberInfo memberInfo) {}

    /** Called when a family member is picked on a location screen; location screens override it. */
    public void onMemberClicked(@NonNull MemberInfo memberInfo) {}

    /** Called with a family member's newer location; location screens override it. */
    public void updateMember(@NonNull MemberInfo memberInfo) {}
}
