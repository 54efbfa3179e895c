/*
 * Defines how the sign-up conflict screen is split: an injector supplies the presenter, the
 * presenter submits sign-up, and the view exposes the callbacks that the presenter drives.
 */
package com.fenlazo.signin.presentation.signup.conflicts.list;

import com.fenlazo.ring.commons.base.ConductorContract;
import com.fenlazo.signin.dagger.annotations.ActivityScope;
import com.fenlazo.signin.presentation.signup.conflicts.list.model.ConflictViewModel;

import java.util.List;

public interface ConflictListContract {

    @ActivityScope
    interface Injector {
        ConflictListPresenter providePresenter();
    }

    interface Presenter extends ConductorContract.Presenter<View> {
        /**
         * The view calls this once the user confirms, and the outcome comes back through
         * openSelectMember or showSignUpError.
         */
        void submitSignUp();
    }

    interface View extends ConductorContract.View {
        void bindAdapter();

        void showConflicts(List<ConflictViewModel> conflicts);

        void showSignUpError();

        void openSelectMember();
    }
}
