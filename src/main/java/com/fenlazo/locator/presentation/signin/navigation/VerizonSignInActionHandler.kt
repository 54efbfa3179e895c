/*
 * Routes sign-in and sign-up navigation actions to screens: getActions lists six action classes,
 * and handleAction uses one if-else chain to show a view or start the sign-in activity for each,
 * then calls onNavigated. The overridden getActions returns its own set instead of calling super,
 * and every class in it has a matching branch.
 */
package com.fenlazo.locator.presentation.signin.navigation

import android.content.Context
import android.content.Intent
import com.fenlazo.android_location.WhereUtil
import com.fenlazo.locator.presentation.bottomnavigation.navigation.SkipSplashSignInAction
import com.fenlazo.locator.presentation.getstarted.GetStartedView
import com.fenlazo.ring.navigator.Action
import com.fenlazo.ring.navigator.Navigator
import com.fenlazo.signin.presentation.navigation.ExperimentalSignUpAction
import com.fenlazo.signin.presentation.navigation.SignUpAction
import com.fenlazo.signin.presentation.signin.SignInActivity
import com.fenlazo.signin.presentation.signup.signupterms.SignUpTermsView
import com.fenlazo.signin.presentation.signup.signupterms_v2.SignUpTermsV2View
import com.fenlazo.signin.presentation.terms.TermsView
import javax.inject.Inject

class VerizonSignInActionHandler @Inject constructor() : SignInActionHandler() {

    override fun getActions(): Set<Class<out Action<*>>> {
        // Adds SignUpAction, ExperimentalSignUpAction and SkipSplashSignInAction to the three
        // classes the base handler declares.
        return WhereUtil.setOf(FirstRunAction::class.java, SignInAction::class.java, SignUpAction::class.java, ExperimentalSignUpAction::class.java, TermsOfUseAction::class.java, SkipSplashSignInAction::class.java )
    }

    override fun handleAction(context: Context, action: Action<*>, actionClass: Class<out Action<*>>?, navigator: Navigator) {
        // Branches are tried in order and actionClass is never read; an action that matches none
        // falls through without showing anything or calling onNavigated.
        if (action is FirstRunAction) {
            showViewClass(context, GetStartedView::class.java)
            onNavigated(context)
        } else if (action is SignInAction || action is SkipSplashSignInAction) {
            startIntent(context, Intent(context, SignInActivity::class.java))
            onNavigated(context)
        } else if (action is SignUpAction) {
            showView(context, SignUpTermsView(action.args.shouldShowBasicPromo))
            onNavigated(context)
        } else if (action is ExperimentalSignUpAction) {
            // Passes the same promo flag as the SignUpAction branch, but to the version two terms
            // view.
            showView(context, SignUpTermsV2View(action.args.shouldShowBasicPromo))
            onNavigated(context)
        } else if(action is TermsOfUseAction) {
            showViewClass(context, TermsView::class.java)
            onNavigated(context)
        }

    }

}
