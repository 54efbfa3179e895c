/*
 * Declares a view contract whose only requirement is supplying a Context.
 */
package com.fenlazo.finder.cni.settings.addfamilymember;

import android.content.Context;

public interface AddFamilyMemberInteractor {

    interface AddFamilyMemberView {

        Context getContext();
    }


}
